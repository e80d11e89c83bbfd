/*
 * Stand-in for the Hyphenate chat SDK, which no registry serves: the listener that EMClient
 * tells about connects and disconnects.
 */
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
