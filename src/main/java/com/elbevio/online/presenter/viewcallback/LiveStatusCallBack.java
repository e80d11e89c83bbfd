package com.elbevio.online.presenter.viewcallback;

import android.view.SurfaceView;

import com.elbevio.online.view.costom.CLiveStatusView;

public interface LiveStatusCallBack extends BaseCallBack {

    void resetStatus();

    /**
     * The varargs may be empty, so implementations must not read message[0] or flag[0] without
     * checking the length.
     */
    void showStatus(CLiveStatusView.STATUS status, String... message);

    void showMessage(String... flag);

    void clearStatus();

    void updateStatus(CLiveStatusView.STATUS newStatus, String...flag);

    void startLive();

    void stopLive();

    boolean isPlaying();

    SurfaceView getSurfaceView();

    void setMobEnableClick(boolean enable);
}
