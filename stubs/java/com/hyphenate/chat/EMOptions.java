/*
 * Stand-in for the Hyphenate chat SDK, which no registry serves: the client settings.
 */
package com.hyphenate.chat;

public class EMOptions {

    private boolean autoLogin = true;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
