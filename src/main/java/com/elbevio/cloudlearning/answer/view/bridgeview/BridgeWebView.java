package com.elbevio.cloudlearning.answer.view.bridgeview;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The WebView side of the JS bridge. The page calls native handlers that registerHandler names,
 * and callHandler calls the page's handlers; either side may answer through a callback. The page
 * side is assets/bridgeview/WebViewJavascriptBridge.js, put into each page when it has loaded;
 * it hands its messages (a JSON array of BridgeMessage) to the "AndroidBridge" interface.
 */
public class BridgeWebView extends WebView {

    public static final String JS_INTERFACE = "AndroidBridge";
    private static final String BRIDGE_SCRIPT = "bridgeview/WebViewJavascriptBridge.js";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private final Map<String, ResponseCallback> callbacks = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultBridgeHandler();
    private long uniqueId = 0;
    /**
     * Calls made before the page and its bridge script have loaded wait here.
     */
    private List<BridgeMessage> startupMessages = new ArrayList<>();

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(this, JS_INTERFACE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                evaluateJavascript(readAsset(BRIDGE_SCRIPT), null);
                List<BridgeMessage> waiting = startupMessages;
                startupMessages = null;
                for (BridgeMessage message : waiting == null ? new ArrayList<BridgeMessage>() : waiting) {
                    dispatch(message);
                }
            }
        });
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * Calls the page's handler; the page's answer, if any, comes back through the callback.
     */
    public void callHandler(String handlerName, String data, ResponseCallback callback) {
        BridgeMessage message = new BridgeMessage();
        message.setHandlerName(handlerName);
        message.setData(data);
        if (callback != null) {
            String callbackId = "java_cb_" + (++uniqueId);
            callbacks.put(callbackId, callback);
            message.setCallbackId(callbackId);
        }
        dispatch(message);
    }

    /**
     * What the page sends: a JSON array of messages, each a call of a native handler or the
     * answer to a callHandler. Arrives on the page's thread, handled on the main thread.
     */
    @JavascriptInterface
    public void send(final String messages) {
        post(new Runnable() {
            @Override
            public void run() {
                for (BridgeMessage message : BridgeMessage.parseMessages(messages)) {
                    handleMessage(message);
                }
            }
        });
    }

    private void handleMessage(final BridgeMessage message) {
        if (message.getResponseId() != null) {
            ResponseCallback callback = callbacks.remove(message.getResponseId());
            if (callback != null) {
                callback.respond(message.getResponseData());
            }
            return;
        }
        BridgeHandler handler = handlers.get(message.getHandlerName());
        ResponseCallback respond = new ResponseCallback() {
            @Override
            public void respond(String data) {
                if (message.getCallbackId() != null) {
                    BridgeMessage response = new BridgeMessage();
                    response.setResponseId(message.getCallbackId());
                    response.setResponseData(data);
                    dispatch(response);
                }
            }
        };
        (handler != null ? handler : defaultHandler).handle(message.getData(), respond);
    }

    private void dispatch(BridgeMessage message) {
        if (startupMessages != null) {
            startupMessages.add(message);
            return;
        }
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + JSONObject.quote(message.toJson()) + ");", null);
    }

    private String readAsset(String name) {
        try (InputStream in = getContext().getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }
}
