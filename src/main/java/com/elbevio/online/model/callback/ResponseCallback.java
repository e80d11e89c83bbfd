/*
 * Delivers login, login time, lesson list and notice responses to one listener. Failures go
 * through the onError it inherits from BaseCallback.
 */
package com.elbevio.online.model.callback;

import com.elbevio.online.model.response.ClassTemplateResponse;
import com.elbevio.online.model.response.LoginDateResponse;
import com.elbevio.online.model.response.LoginResponse;
import com.elbevio.online.model.response.NoticeResponse;

public interface ResponseCallback extends BaseCallback {
    void onLogin(LoginResponse loginUserBean);
    void onLoginDate(LoginDateResponse loginDateResponse);

    void onClassTemplate(ClassTemplateResponse classTemplateResponse);
    void onNotice(NoticeResponse noticeResponse);
}
