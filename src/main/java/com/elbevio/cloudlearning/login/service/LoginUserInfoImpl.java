/*
 * Exposes the saved login's user name and password through LoginUserInfo. Each getter calls
 * LoginHelper.readSavedLogin again. When no login is saved (a null bean), both getters return an
 * empty string instead of null, and init does nothing.
 */
package com.elbevio.cloudlearning.login.service;

import android.content.Context;

import com.elbevio.cloudlearning.bcmpt.route.service.LoginUserInfo;
import com.elbevio.cloudlearning.login.bean.UserNamePwdBean;
import com.elbevio.cloudlearning.login.godauth.LoginHelper;

public class LoginUserInfoImpl implements LoginUserInfo {

    @Override
    public String getUserName() {
        UserNamePwdBean userNamePwdBean = LoginHelper.readSavedLogin();
        if (userNamePwdBean != null) {
            return userNamePwdBean.userName;
        } else {
            return "";
        }
    }

    @Override
    public String getUserPassword() {
        UserNamePwdBean userNamePwdBean = LoginHelper.readSavedLogin();
        if (userNamePwdBean != null) {
            return userNamePwdBean.userPassword;
        } else {
            return "";
        }
    }

    @Override
    public void init(Context context) {

    }
}
