/*
 * Handles integer route codes. Code 1 sends the user back to login: GodLoginManager's return when
 * AppConfig.adminMode is set, otherwise a restart of the login activity. Every other code is
 * ignored, and init does nothing.
 */
package com.elbevio.cloudlearning.login.service;

import android.content.Context;

import com.elbevio.cloudlearning.bcmpt.config.AppConfig;
import com.elbevio.cloudlearning.login.godauth.GodLoginManager;
import com.elbevio.cloudlearning.login.godauth.LoginHelper;
import com.elbevio.cloudlearning.viewtools.callback.IntRouteCallback;

public class LoginActionHandler implements IntRouteCallback {

    @Override
    public void onRoute(int route) {
        switch (route) {
            case 1:
                //返回登录
                if (AppConfig.adminMode) {
                    GodLoginManager.returnToGodLogin();
                } else {
                    LoginHelper.restartLoginActivity();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void init(Context context) {

    }
}
