/*
 * A single ORMLite-backed SQLite helper shared by the app, storing the QuestionInfo table in a
 * file named "<name>_ips_app.db" or "_ips_app.db". Static getters create or return the shared
 * instance, and getNamedInstance replaces it when a different name is asked for. getDao caches
 * DAOs by class simple name. close releases the database and clears the static instance, so the
 * next getter builds a new helper.
 */
package com.elbevio.cloudlearning.bcmpt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.elbevio.bclib.database.DatabaseHelper;
import com.elbevio.cloudlearning.bcmpt.base.AppInitializer;
import com.elbevio.cloudlearning.bcmpt.bean.QuestionInfo;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class AppDatabase extends DatabaseHelper {


    private static AppDatabase instance;
    /**
     * Incremented by every getNamedInstance and getDefaultInstance call.
     */
    private static final AtomicInteger openCount = new AtomicInteger(0);
    /**
     * Keys are simple class names, so entity classes are told apart only by simple name.
     */
    private Map<String, Dao> daoCache = new HashMap<>();

    public static AppDatabase getInstance() {
        return !TextUtils.isEmpty("") ? getNamedInstance(AppInitializer.application, "")
                : getDefaultInstance(AppInitializer.application);
    }


    /**
     * The current name's prefix before the first "_" is compared with the requested name. For
     * example, "u1_ips_app.db" has the prefix "u1", so asking for "u2" builds a new instance. The
     * default file "_ips_app.db" has the prefix "", so any non-empty name replaces it. The suffix
     * always contains "_", so indexOf never returns -1 here.
     */
    public static synchronized AppDatabase getNamedInstance(Context context, String name) {
        if (instance == null) {
            instance = new AppDatabase(context, name);
        } else {
            String currDB = instance.getDatabaseName();
            if (currDB != null && name != null) {
                String curName = currDB.substring(0, currDB.indexOf("_"));
                if (!name.equals(curName)) {
                    instance = new AppDatabase(context, name);
                }
            }
        }

        openCount.incrementAndGet();
        return instance;
    }

    /**
     * Returns whatever instance exists, even one created under a name.
     */
    public static synchronized AppDatabase getDefaultInstance(Context context) {
        if (instance == null) {
            instance = new AppDatabase(context);
        }

        openCount.incrementAndGet();
        return instance;
    }

    private AppDatabase(Context context) {
        super(context, "_ips_app.db", null, 1);
    }

    private AppDatabase(Context context, String dbName) {
        super(context, dbName + "_ips_app.db", null, 1);
    }

    @Override
    public void registerTables(List<Class> tables) {
        try {
            // Adds QuestionInfo to the list of entity classes this helper handles.
            tables.add(QuestionInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void upgradeTables(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {

    }


    public void clearTable(Class clazz) throws SQLException {
        // Deletes all rows but keeps the table and its schema.
        TableUtils.clearTable(this.connectionSource, clazz);
    }

    @Override
    public Dao getDao(Class clz) throws SQLException {
        Dao dao = null;
        String className = clz.getSimpleName();
        // A cache hit skips super.getDao; a miss asks the base helper and stores the result for
        // later calls.
        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        super.close();
        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
        // With daoCache null, getDao on this closed object would throw NullPointerException.
        // Callers must fetch a fresh helper through a getter.
        daoCache = null;
        instance = null;
    }
}
