/*
 * Unlike a pomelo client, which speaks pomelo's binary packet protocol with a handshake
 * acknowledgement and heartbeats, this stub sends JSON text frames with neither, so it only works
 * with a server that answers the same JSON.
 */
package com.zvidia.pomelo.c;

import com.zvidia.pomelo.a.a_2;
import com.zvidia.pomelo.exception.PomeloException;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URI;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the pomelo WebSocket client (not served), under the names its caller uses. It
 * speaks JSON frames over a WebSocket: a handshake on connect, requests answered by id, and
 * pushes by route. Handlers run on the socket's thread.
 */
public class g {

    private final Socket socket;
    private e handshakeHandler;
    private d errorHandler;
    private b closeHandler;
    private f disconnectHandler;
    private c dataHandler;
    private final AtomicInteger lastId = new AtomicInteger();
    private final Map<Integer, c> callbacks = new ConcurrentHashMap<>();
    private final Map<Integer, String> routes = new ConcurrentHashMap<>();
    private volatile boolean opened;
    private volatile boolean closing;

    public g(URI uri) {
        socket = new Socket(uri);
    }

    public void a(e handler) {
        handshakeHandler = handler;
    }

    public void a(d handler) {
        errorHandler = handler;
    }

    public void a(b handler) {
        closeHandler = handler;
    }

    public void a(f handler) {
        disconnectHandler = handler;
    }

    /**
     * The handler of pushes.
     */
    public void a(c handler) {
        dataHandler = handler;
    }

    /**
     * Connects; the handshake handler is told once the server accepts.
     */
    public void a() {
        socket.connect();
    }

    /**
     * Closes the connection.
     */
    public void b() {
        closing = true;
        socket.close();
    }

    /**
     * Whether the connection is open.
     */
    public boolean c() {
        return socket.isOpen();
    }

    /**
     * Sends a request; its answer goes to the callback.
     */
    public void a(String route, String msg, c callback) throws PomeloException, JSONException {
        if (!socket.isOpen()) {
            throw new PomeloException("not connected: " + route);
        }
        int id = lastId.incrementAndGet();
        routes.put(id, route);
        callbacks.put(id, callback);
        socket.send(new JSONObject().put("type", "request").put("id", id).put("route", route)
                .put("body", new JSONObject(msg)).toString());
    }

    private class Socket extends WebSocketClient {

        Socket(URI uri) {
            super(uri);
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            opened = true;
            try {
                send(new JSONObject().put("type", "handshake")
                        .put("sys", new JSONObject().put("type", "java-websocket")).toString());
            } catch (JSONException e) {
                onError(e);
            }
        }

        @Override
        public void onMessage(String text) {
            try {
                JSONObject message = new JSONObject(text);
                String type = message.getString("type");
                JSONObject body = message.optJSONObject("body");
                if ("handshake".equals(type)) {
                    if (message.getInt("code") != 200) {
                        throw new PomeloException("handshake refused: " + text);
                    }
                    if (handshakeHandler != null) {
                        handshakeHandler.a(g.this, message);
                    }
                } else if ("response".equals(type)) {
                    int id = message.getInt("id");
                    c callback = callbacks.remove(id);
                    String route = routes.remove(id);
                    if (callback != null) {
                        callback.a(new a_2.a_3(route, body));
                    }
                } else if ("push".equals(type) && dataHandler != null) {
                    dataHandler.a(new a_2.a_3(message.getString("route"), body));
                }
            } catch (Exception e) {
                onError(e);
            }
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            if (closeHandler != null) {
                closeHandler.a(code, reason, remote);
            }
            if (opened && !closing && disconnectHandler != null) {
                disconnectHandler.a();
            }
        }

        @Override
        public void onError(Exception ex) {
            if (errorHandler != null) {
                errorHandler.a(ex);
            }
        }
    }
}
