package com.elbevio.cloudlearning.login.listener;

import com.hyphenate.EMConnectionListener;

import org.greenrobot.eventbus.EventBus;

public class DisconnectListener implements EMConnectionListener {


    @Override
    public void onConnected() {
      // 已经登录
    }

    /**
     * Any other error code is ignored. For the listed codes, "closeCamera" is passed before
     * "openKickDialog".
     */
    @Override
    public void onDisconnected(int error) {
        // For these disconnect error codes, close the camera and show the kick dialog
        if(error == 207 || error == 206
                || error == 214 || error == 216 || error == 4) {
            EventBus.getDefault().post("closeCamera");
            EventBus.getDefault().post("openKickDialog");
        }
    }

}
