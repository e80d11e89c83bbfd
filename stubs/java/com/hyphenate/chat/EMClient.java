/*
 * Stand-in for the Hyphenate chat SDK, which no registry serves. The real client signs in to
 * the chat service; this plain stand-in only keeps the signed-in user in memory, answers the
 * callbacks at once, and lets a caller report a disconnect to the connection listeners.
 */
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMClient {

    /** Error code given to EMCallBack.onError when the user name or password is empty. */
    public static final int ERROR_INVALID_ACCOUNT = 1;

    private static final EMClient instance = new EMClient();

    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private String currentUser;

    public static EMClient getInstance() {
        return instance;
    }

    /** There is no service to connect to, so there is nothing to set up. */
    public void init(Context context, EMOptions options) {
    }

    public void setDebugMode(boolean debugMode) {
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public synchronized boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public void login(String user, String password, EMCallBack callback) {
        if (TextUtils.isEmpty(user) || TextUtils.isEmpty(password)) {
            callback.onError(ERROR_INVALID_ACCOUNT, "user name or password is empty");
            return;
        }
        synchronized (this) {
            currentUser = user;
        }
        callback.onSuccess();
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    public void logout(boolean unbindToken, EMCallBack callback) {
        synchronized (this) {
            currentUser = null;
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /** Tells every connection listener that the connection was lost with this error code. */
    public void notifyDisconnected(int errorCode) {
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(errorCode);
        }
    }
}
