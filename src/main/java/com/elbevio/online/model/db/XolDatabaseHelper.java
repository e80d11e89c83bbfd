/*
 * Manages the ormlite_xol.db database as a singleton built on the application context. onCreate
 * adds the user table after the base setup, an upgrade drops that table, and getDao caches each
 * DAO so repeated lookups return the same object.
 */
package com.elbevio.online.model.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.elbevio.bclib.database.DatabaseHelper;
import com.elbevio.online.model.bean.UserInfoBean;
import com.elbevio.online.presenter.helper.CloudLog;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class XolDatabaseHelper extends DatabaseHelper {

    private static final String DB_NAME = "ormlite_xol.db";
    private static final int DB_VERSION = 1;
    private static XolDatabaseHelper instance;
    private Map<String, Dao> daoMap = new HashMap<>();

    public XolDatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Registers nothing here. The user table is created directly in onCreate instead.
     */
    @Override
    public void registerTables(List<Class> list) {

    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        super.onCreate(sqLiteDatabase, connectionSource);
        try {
            // An existing table is left unchanged. A failure is logged and not rethrown.
            TableUtils.createTableIfNotExists(connectionSource, UserInfoBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
            CloudLog.logError(e.getMessage());
        }
    }

    @Override
    public void upgradeTables(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, UserInfoBean.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
            CloudLog.logError(e.getMessage());
        }
    }

    public static synchronized XolDatabaseHelper getInstance(Context context) {
        // Keeps only the application context, so the singleton does not hold on to an Activity.
        Context appContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new XolDatabaseHelper(appContext);
                }
            }
        }
        return instance;
    }

    // DAOs are cached by the simple name of their entity class
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {
        String className = clazz.getSimpleName();
        Dao dao = null;
        if (daoMap.containsKey(className)) {
            dao = daoMap.get(className);
        }
        // A missing key or a stored null both lead to a new DAO from the base helper, which is
        // then cached.
        if (dao == null) {
            dao = super.getDao(clazz);
            daoMap.put(className, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        // Closes the base helper. The cached DAOs stay in the map.
        super.close();
        for (String key : daoMap.keySet()) {
            Dao dao = daoMap.get(key);
        }
    }
}
