/*
 * Wraps the ORMLite DAO for UserInfoBean, taken from the shared XolDatabaseHelper, and offers
 * insert, delete-all and query-all. Each method catches every exception and returns a fallback
 * instead of throwing: -1 for the counts and null for the list.
 */
package com.elbevio.online.model.db;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.elbevio.online.model.bean.UserInfoBean;
import com.elbevio.online.presenter.helper.CloudLog;

import java.util.List;

public class UserInfoDao {
    private Dao<UserInfoBean, Integer> dao;
    private XolDatabaseHelper dbHelper;

    /**
     * If getting the helper or the DAO fails, dao stays null. Each later call then fails inside
     * its own try and returns its fallback.
     */
    public UserInfoDao(Context context) {
        try {
            dbHelper = XolDatabaseHelper.getInstance(context);
            dao = dbHelper.getDao(UserInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int insert(UserInfoBean userInfoBean) {
        int result = -1;
        try {
            result = dao.create(userInfoBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public int deleteAll() {
        int result = -1;
        try {
            // Reads every row first and then deletes that collection, so the result is the number
            // of rows removed.
            result = dao.delete(queryAll());
        } catch (Exception e) {
            e.printStackTrace();
            CloudLog.logError("deleteAll---" + e);
        }
        return result;
    }

    public List<UserInfoBean> queryAll() {
        List<UserInfoBean> list = null;
        try {
            list = dao.queryForAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
