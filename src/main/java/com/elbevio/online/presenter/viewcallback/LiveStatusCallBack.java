package com.elbevio.online.presenter.viewcallback;

import android.view.SurfaceView;

import com.elbevio.online.view.costom.CLiveStatusView;

public interface LiveStatusCallBack extends BaseCallBack {

    void resetStatus();

    /**
     * The varargs may be empty, so implementations must not read message[0] or text[0] without
     * checking the length.
     */
    void showStatus(CLiveStatusView.STATUS status, String... message);

    void showMessage(String... text);

    void clearStatus();

    void updateStatus(CLiveStatusView.STATUS newStatus, String...text);

    void startLive();

    void stopLive();

    boolean isPlaying();

    SurfaceView getSurfaceView();

    void setMobEnableClick(boolean enable);
}
