/*
 * Keeps one login's names, passwords and remember flag as public fields. Being Serializable, it
 * can be written and read with Java serialization.
 */
package com.elbevio.cloudlearning.login.bean;

import java.io.Serializable;

public class GodUserNamePwdBean implements Serializable {
    public String godUserName;
    public String godUserPassword;
    public String studentUserPassword;
    /**
     * Set only through the constructor here; being public, any holder can change the fields later.
     */
    public boolean isRememberPwd;


    public GodUserNamePwdBean(String godUserName, String godUserPassword, String studentUserPassword, boolean isRememberPwd) {
        this.godUserName = godUserName;
        this.godUserPassword = godUserPassword;
        this.studentUserPassword = studentUserPassword;
        this.isRememberPwd = isRememberPwd;
    }
}
