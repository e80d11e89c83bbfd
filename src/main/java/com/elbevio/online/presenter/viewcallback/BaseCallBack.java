/*
 * Common base for the view callbacks shown here, which all extend it so that a presenter can push
 * a loading or result State to its view.
 */
package com.elbevio.online.presenter.viewcallback;

/**
 * 公共回调接口
 */

public interface BaseCallBack {
    void onStateChanged(State state);

    enum State  {
        NoData, Error, LastPage, Success, Lodding
    }
}
