/*
 * Keeps a user name, password and remember flag as public fields set by the constructor, and can
 * be passed on with Java serialization.
 */
package com.elbevio.cloudlearning.login.bean;

import java.io.Serializable;

public class UserNamePwdBean implements Serializable {
    public String userName;
    public String userPassword;
    public boolean isRememberPwd;

    public UserNamePwdBean(String userName, String userPassword, boolean isRememberPwd) {
        this.userName = userName;
        this.userPassword = userPassword;
        this.isRememberPwd = isRememberPwd;
    }
}
