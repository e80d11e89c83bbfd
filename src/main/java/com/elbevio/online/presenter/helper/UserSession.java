package com.elbevio.online.presenter.helper;

import android.util.Base64;

import com.elbevio.online.model.bean.UserInfoBean;
import com.elbevio.online.model.db.UserInfoDao;

import java.util.List;

/**
 * UserSession
 * - holds the current user info, cached in memory and in the local store
 */

public class UserSession {

    private static UserSession instance = new UserSession();
    public String userId;

    public static UserSession getInstance() {
        return instance;
    }

    private UserInfoBean userInfo;

    UserInfoDao userStore;

    private UserSession() {
        userStore = new UserInfoDao(AppHelper.application);
    }

    /**
     * set user info, and replace the local store content
     */
    public void setUserInfo(UserInfoBean user) {
        if (user == null) {
            userInfo = null;
            userId = null;
            userStore.deleteAll();
        } else {
            userInfo = null;
            userStore.deleteAll();
            userInfo = user;
            userId = userInfo.user_id;
            userStore.insert(userInfo);
        }
    }

    /**
     * get current user info
     *  first look in session
     *   if no session, look local store
     */
    public UserInfoBean getUserInfo() {
        if (userInfo == null) {
            List<UserInfoBean> list = userStore.queryAll();
            if (list != null && list.size() != 0) {
                userInfo = list.get(0);
            } else {
                userInfo = null;
            }
        }
        return userInfo;
    }

    /**
     * base64 encode "user_id:value" as encryptuid, and send it to store
     */
    public void saveEncryptUid(long chapterStartTime) {
        userInfo = getUserInfo();
        if (userInfo != null) {

            String data = userInfo.user_id + ":" + chapterStartTime;

            String encryptuid = new java.lang.String(Base64.encode(data.getBytes(), Base64.DEFAULT));
            userInfo.encryptuid = encryptuid;
            userStore.deleteAll();
            setUserInfo(userInfo);
        }
    }

}
