/*
 * Keeps two socket connections, a primary one and a second one, each reached in two hops: a gate
 * server is asked through gate.gateHandler.queryEntry for a host and port, then a socket to that
 * address sends connector.entryHandler.enter. The resulting clients are held in static fields, and
 * every socket shares the same error, status and push callbacks, which post to the main thread and
 * fan out to static listener lists. getInstance starts both connections once; release calls b() on
 * both clients and clears them and the instance, so the next getInstance connects again while
 * registered listeners stay.
 */
package com.elbevio.online.presenter.helper;

import android.os.Handler;
import android.os.Looper;

import com.elbevio.online.presenter.listener.ConnectStateListener;
import com.elbevio.online.presenter.listener.ErrorListener;
import com.elbevio.online.presenter.listener.KickListener;
import com.elbevio.online.presenter.listener.MessageListener;
import com.zvidia.pomelo.exception.PomeloException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class PomeloClient {
  private static PomeloClient instance;
  /**
   * The callbacks below post each listener notification through this handler, so listeners run on
   * the main thread rather than the socket thread.
   */
  private Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Guards only the creation step in getInstance.
   */
  private static Object lock = new Object();
  /**
   * Set by connectAndEnter once the primary connector callback fires; null before then and after
   * release.
   */
  private static com.zvidia.pomelo.c.g client;
  /**
   * Same as client but for the connection started with second set to true.
   */
  private static com.zvidia.pomelo.c.g secondClient;
  /**
   * Listener lists are static, so they survive release and apply to the next instance as well;
   * each is walked by index on the main thread.
   */
  private static List<MessageListener> messageListeners = new ArrayList<>();
  private static List<ErrorListener> errorListeners = new ArrayList<>();
  private static List<ConnectStateListener> connectListeners = new ArrayList<>();
  private static List<KickListener> kickListeners = new ArrayList<>();
  /**
   * Shared by every socket, so it holds whatever state the most recent status callback from any of
   * them reported.
   */
  private static boolean connected;

  /**
   * Holds the data of the latest onChat push, assigned on the main thread.
   */
  private org.json.JSONObject lastChatMessage;

  /**
   * Arguments are used only when no instance exists; later calls ignore them and return the
   * existing one.
   */
  public static PomeloClient getInstance(final String host, String port,
                                         final org.json.JSONObject params, final org.json.JSONObject bodyParams,
                                         final String secondHost, String secondPort,
                                         final org.json.JSONObject secondParams, final org.json.JSONObject secondBodyParams) {
    if (instance == null) {
      synchronized (lock) {
        if (instance == null) {
          try {
            // If the constructor lets a URISyntaxException escape, it is printed and null is
            // returned; other throwables propagate to the caller.
            instance = new PomeloClient(host, port, params, bodyParams, secondHost, secondPort,
                secondParams, secondBodyParams);
          } catch (URISyntaxException e) {
            e.printStackTrace();
          }
        }
      }
    }
    return instance;
  }

  private PomeloClient(String host, String port,
                       final org.json.JSONObject params, final org.json.JSONObject bodyParams,
                       final String secondHost, final String secondPort,
                       final org.json.JSONObject secondParams, final org.json.JSONObject secondBodyParams)
      throws URISyntaxException {
    // Primary first: if it throws, the second connection is never attempted.
    connectAndQueryEntry(host, port, params, bodyParams, false);
    connectAndQueryEntry(secondHost, secondPort, secondParams, secondBodyParams, true);
  }

  private void connectAndQueryEntry(String host, String port, final org.json.JSONObject params,
                                    final org.json.JSONObject bodyParams, final boolean second) {
    try {
      // A host or port that forms an invalid URI makes new URI throw, which sneakyThrow rethrows
      // out of this method unchanged.
      final com.zvidia.pomelo.c.g socket = new com.zvidia.pomelo.c.g(new URI("ws://" + host + ":" + port));
      socket.a(new com.zvidia.pomelo.c.e() {
        @Override
        public void a(final com.zvidia.pomelo.c.g gateClient, org.json.JSONObject jsonObject) {
          try {
            // The gate receives params, while bodyParams are kept for the connector step.
            gateClient.a("gate.gateHandler.queryEntry", params.toString(), new com.zvidia.pomelo.c.c() {
              @Override
              public void a(com.zvidia.pomelo.a.a_2.a_3 message) {
                org.json.JSONObject gateMessage = message.e();
                CloudLog.logError("gatemessage--->" + gateMessage.toString());
                try {
                  // gateClient.b() runs before the reply is read, so it runs even when the code is
                  // not 200 or a field is missing.
                  gateClient.b();
                  // Any code other than 200 ends this side's attempt silently apart from the log
                  // line, leaving its client field null.
                  if (gateMessage.getInt("code") == 200) {
                    String newhost = gateMessage.getString("host");
                    String newPort = gateMessage.getString("port");
                    // A bad host or port from the gate surfaces here as URISyntaxException and is
                    // only logged.
                    connectAndEnter(newhost, newPort, bodyParams, second);
                  }
                } catch (JSONException e) {
                  CloudLog.logError(e.toString());
                } catch (URISyntaxException e) {
                  CloudLog.logError(e.toString());
                }
              }
            });
          } catch (PomeloException e) {
            CloudLog.logError(e.toString());
          } catch (JSONException e) {
            CloudLog.logError(e.toString());
          }
        }
      });
      // These listener fields are already set when the constructor calls this, because instance
      // field initializers run before a constructor body; all sockets share them.
      socket.a(errorListener);
      socket.a(connectStatusListener);
      socket.a(disconnectListener);
      socket.a();
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  private void connectAndEnter(String host, String port, final org.json.JSONObject params,
                               final boolean second) throws URISyntaxException {
    try {
      com.zvidia.pomelo.c.g socket = new com.zvidia.pomelo.c.g(new URI("ws://" + host + ":" + port));
      socket.a(new com.zvidia.pomelo.c.e() {
        @Override
        public void a(com.zvidia.pomelo.c.g connectorClient, org.json.JSONObject jsonObject) {
          CloudLog.logError("JSONObject--->" + jsonObject.toString());
          // second decides which static field the connector client fills.
          if (second) {
            secondClient = connectorClient;
          } else {
            client = connectorClient;
          }
          // chatCallback is both registered on the client and passed as the enter request's
          // callback, so the enter reply passes through the same switch as pushes.
          connectorClient.a(chatCallback);

          try {
            connectorClient.a("connector.entryHandler.enter", params.toString(), chatCallback);
          } catch (PomeloException e1) {
            e1.printStackTrace();
          } catch (JSONException e1) {
            e1.printStackTrace();
          }
        }
      });

      socket.a(errorListener);
      socket.a(connectStatusListener);
      socket.a(disconnectListener);
      socket.a();
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Adding the same listener twice makes it fire twice; removal drops one occurrence.
   */
  public static void addMessageListener(MessageListener listener) {
    messageListeners.add(listener);
  }
  public static void addKickListener(KickListener listener) {
    kickListeners.add(listener);
  }
  public static void addErrorListener(ErrorListener listener) {
    errorListeners.add(listener);
  }
  public static void addConnectStateListener(ConnectStateListener listener) {
    connectListeners.add(listener);
  }

  /**
   * Only clients that finished the enter step are touched; a connection still at the gate stage is
   * not referenced here and can still set client later.
   */
  public static void release() {
    if (client != null) {
      client.b();
      client = null;
    }
    if (secondClient != null) {
      secondClient.b();
      secondClient = null;
    }

    instance = null;
  }

  public static void removeMessageListener(MessageListener listener) {
    messageListeners.remove(listener);
  }

  public static void removeKickListener(KickListener listener) {
    kickListeners.remove(listener);
  }
  public static void removeErrorListener(ErrorListener listener) {
    errorListeners.remove(listener);
  }
  public static void removeConnectStateListener(ConnectStateListener listener) {
    connectListeners.remove(listener);
  }

  public static boolean isReady() {
    return secondClient != null && client != null &&
        !connected && secondClient.c() && client.c();
  }
  /**
   * False while the second connector client does not yet exist.
   */
  public static boolean isLiveConnected() {
    return secondClient == null ? false : secondClient.c();
  }
  /**
   * False while the primary connector client does not yet exist.
   */
  public static boolean isPrimaryConnected() {
    return client == null ? false : client.c();
  }

  /**
   * Errors from all sockets, gate and connector alike, reach the same listeners, with the
   * exception passed through unchanged.
   */
  private com.zvidia.pomelo.c.d errorListener = new com.zvidia.pomelo.c.d() {
    @Override
    public void a(final Exception e) {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          for (int i = 0; i < errorListeners.size(); i++) {
            errorListeners.get(i).onError(e);
          }
        }
      });
    }
  };

  /**
   * A null message is ignored; data is read on the socket thread and handed to the main thread.
   */
  private com.zvidia.pomelo.c.c chatCallback = new com.zvidia.pomelo.c.c() {
    @Override
    public void a(final com.zvidia.pomelo.a.a_2.a_3 message) {
      if (message != null) {
        final org.json.JSONObject data = message.e();
        CloudLog.logDebug(data.toString());
        mainHandler.post(new Runnable() {
          @Override
          public void run() {
            // The string from c() selects the case: onChat goes to message listeners, onKick to
            // kick listeners, and any other value, including the enter reply, is dropped.
            switch (message.c()) {
              case "onChat":
                // Listeners receive the data of this push.
                lastChatMessage = data;
                // A second post means message listeners run in a later main-thread message, after
                // lastChatMessage already holds this data.
                mainHandler.post(new Runnable() {
                  @Override
                  public void run() {
                    for (int i = 0; i < messageListeners.size(); i++) {
                      messageListeners.get(i).onMessage(data);
                    }
                  }
                });
                break;
              case "onKick":
                mainHandler.post(new Runnable() {
                  @Override
                  public void run() {
                    for (int i = 0; i < kickListeners.size(); i++) {
                      kickListeners.get(i).onKick();
                    }
                  }
                });
                break;
            }
          }
        });
      }
    }
  };

  /**
   * Each time a socket invokes this callback, every kick listener gets onKick on the main thread.
   */
  private com.zvidia.pomelo.c.f disconnectListener = new com.zvidia.pomelo.c.f() {
    @Override
    public void a() {
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          for (int i = 0; i < kickListeners.size(); i++) {
            kickListeners.get(i).onKick();
          }
        }
      });
    }
  };

  private com.zvidia.pomelo.c.b connectStatusListener = new com.zvidia.pomelo.c.b() {
    @Override
    public void a(int code, final String reason, final boolean state) {
      CloudLog.logError("");
      mainHandler.post(new Runnable() {
        @Override
        public void run() {
          for (int i = 0; i < connectListeners.size(); i++) {
            // Listeners receive the boolean state; the code and reason arguments are not passed
            // on.
            connectListeners.get(i).onStateChanged(state);
          }
        }
      });
      // Assigned on the socket thread right away, before the posted listener loop runs.
      connected = state;
    }
  };

  private Runnable deliverChatRunnable = new Runnable() {
    @Override
    public void run() {
      for (int i = 0; i < messageListeners.size(); i++) {
        messageListeners.get(i).onMessage(lastChatMessage);
      }
    }
  };

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
    // The cast to T is unchecked, so the original throwable, checked or not, is thrown as is; the
    // RuntimeException return type lets callers write throw sneakyThrow(e) so the compiler sees
    // the path end.
    throw (T) throwable;
  }
}
