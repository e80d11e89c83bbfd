/*
 * ARouter provider contract through which callers read a user name and a password as strings.
 */
package com.elbevio.cloudlearning.bcmpt.route.service;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface LoginUserInfo extends IProvider{

	String getUserName();
	String getUserPassword();

}
