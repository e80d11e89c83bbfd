/*
 * Base ORMLite helper that creates every table a subclass registers and runs the subclass's
 * upgrade step before re-creating any missing tables. Subclasses fill the list in registerTables
 * and alter existing tables in upgradeTables. onUpgrade always calls onCreate afterwards, so a
 * table registered in a newer version gets created without extra upgrade code.
 */
package com.elbevio.bclib.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public abstract class DatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Cleared and refilled on each onCreate, so registerTables can append without checking for
     * earlier entries.
     */
    private List<Class> tableClasses = new ArrayList<>();

    public DatabaseHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    abstract public void registerTables(List<Class> tables);     //注册表结构

    abstract public void upgradeTables(SQLiteDatabase sqlDb, ConnectionSource connectionSource, int oldVersion, int newVersion);    //升级表结构

    // 创建表结构
    @Override
    public void onCreate(SQLiteDatabase sqlDb, ConnectionSource connectionSource) {
        try {
            tableClasses.clear();
            registerTables(tableClasses);
            for (Class tClazz : tableClasses) {
                // Tables that already exist are left as they are, so rerunning this from onUpgrade
                // creates only the missing ones.
                TableUtils.createTableIfNotExists(connectionSource, tClazz);
            }
        } catch (SQLException e) {
            // A failure stops at that table and is rethrown, so the open fails and the database
            // version is not recorded.
            e.printStackTrace();
            throw new android.database.SQLException(e.getMessage(), e);
        }
    }

    // sqlDb：数据库对象
    // connectionSource：可以用于连接数据库的对象
    // oldVersion：旧版本号
    // newVersion：新版本号
    //升级数据库表结构
    @Override
    public void onUpgrade(SQLiteDatabase sqlDb, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        // Runs first, so the subclass can alter or drop tables before the next call creates any
        // that are missing.
        upgradeTables(sqlDb, connectionSource, oldVersion, newVersion);
        onCreate(sqlDb, connectionSource);
    }
}
