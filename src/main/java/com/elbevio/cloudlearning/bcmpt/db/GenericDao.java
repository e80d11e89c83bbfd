/*
 * Typed data-access helper over one ORMLite DAO taken from the AppDatabase singleton. Maps of
 * column name to value become equality conditions joined by AND for query, delete and update, and
 * an empty or null map means no condition. The transaction methods run a delete, an update or a
 * batch insert in TransactionManager on the singleton's connection source, reporting the outcome
 * as a boolean. Table helpers create, drop or clear tables.
 */
package com.elbevio.cloudlearning.bcmpt.db;

import com.j256.ormlite.dao.BaseDaoImpl;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

public class GenericDao<T> {
    /**
     * Stays null if getDao threw; every later call on this object then throws
     * NullPointerException.
     */
    protected BaseDaoImpl<T, Object> dao;

    public GenericDao(Class clazz) {
        try {
            dao = (BaseDaoImpl) AppDatabase.getInstance().getDao(clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public boolean tableExists() throws SQLException {
        return dao.isTableExists();
    }

    /**
     * Only builds the query; pass the result to query() to run it. For example, {a:1, b:2} becomes
     * "a = 1 AND b = 2", in the map's iteration order. A null or empty map adds no WHERE, so every
     * row matches.
     */
    public QueryBuilder buildQuery(Map<String, Object> fieldsProperty) throws SQLException {
        QueryBuilder<T, Object> builder = dao.queryBuilder();
        if (fieldsProperty != null && !fieldsProperty.isEmpty()) {
            Where<T, Object> where = builder.where();
            Set<String> keys = fieldsProperty.keySet();
            List<String> list = new ArrayList<>();
            list.addAll(keys);
            for (int i = 0; i < list.size(); i++) {
                // ORMLite needs and() between clauses, so only the first eq is added without it.
                if (i == 0) {
                    where.eq(list.get(i), fieldsProperty.get(list.get(i)));
                } else {
                    where.and().eq(list.get(i), fieldsProperty.get(list.get(i)));
                }
            }
        }

        return builder;
    }

    public boolean hasRecord(String wFieldName, String curId) throws SQLException {
        QueryBuilder<T, Object> queryBuilder = dao.queryBuilder();
        // Loads every matching row just to test that at least one exists.
        List<T> recodNum = queryBuilder.where().eq(wFieldName, curId).query();
        return (recodNum != null && recodNum.size() != 0);
    }

    public List<T> query(QueryBuilder builder) throws SQLException {
        PreparedQuery preparedQuery = builder.prepare();
        return (List<T>) dao.query(preparedQuery);
    }


    //update one column where
    public int updateColumn(Map<String,Object> fields,String updateFName, Object updateFValue) throws SQLException{
        // Wraps the single column and value into a map and reuses update().
        Map<String,Object> fieldsPair = new HashMap<>();
        fieldsPair.put(updateFName,updateFValue);
        return update(fields,fieldsPair);
    }

    /**
     * A null or empty map puts no WHERE on the delete, so it removes every row; the return value
     * is the deleted row count.
     */
    public int deleteWhere(Map<String, Object> fields) throws SQLException {
        DeleteBuilder<T, Object> builder = dao.deleteBuilder();
        if (fields != null && !fields.isEmpty()) {
                Where<T, Object> where = builder.where();
                Set<String> keys = fields.keySet();
                List<String> list = new ArrayList<>();
                list.addAll(keys);
                for(int i = 0; i < list.size(); ++i) {
                    if (i == 0) {
                        where.eq(list.get(i), fields.get(list.get(i)));
                    } else {
                        where.and().eq(list.get(i), fields.get(list.get(i)));
                    }
                }
        }
        return dao.delete(builder.prepare());
    }

    public int update(Map<String, Object> wFields, Map<String, Object> updateFields) throws SQLException {
        UpdateBuilder<T, Object> builder = dao.updateBuilder();
        // Stays -1 when no column to set is given, and then no statement runs.
        int result = -1;
        if (updateFields != null && !updateFields.isEmpty()) {
            Set<String> updateKeys = updateFields.keySet();
            Iterator i = updateKeys.iterator();

            while (i.hasNext()) {
                String key = (String) i.next();
                builder.updateColumnValue(key, updateFields.get(key));
            }
            // Builds the same AND chain as buildQuery; with no conditions, every row is updated.
            if (wFields != null && !wFields.isEmpty()) {
                Where<T, Object> where = builder.where();
                Set<String> keys = wFields.keySet();
                List<String> list = new ArrayList<>();
                list.addAll(keys);
                for (int j = 0; j < list.size(); j++) {
                    if (j == 0) {
                        where.eq(list.get(j), wFields.get(list.get(j)));
                    } else {
                        where.and().eq(list.get(j), wFields.get(list.get(j)));
                    }
                }

            }
            result = dao.update(builder.prepare());
        }
        return result;
    }


    public boolean saveAll(List<T> list) throws SQLException {
        // An empty list inserts nothing and returns true.
        return createInTransaction(list);
    }

    public boolean deleteInTransaction(final Map<String, Object> wFields) throws SQLException {
        // TransactionManager rolls back only when the callable throws. Because a failed delete is
        // caught and turned into false, the transaction commits instead.
        boolean result = TransactionManager.callInTransaction(AppDatabase.getInstance().getConnectionSource(), new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    deleteWhere(wFields);
                } catch (SQLException e) {
                    return false;
                }
                return true;
            }
        });
        return result;
    }

    public boolean updateInTransaction(final Map<String,Object> wFields, final String updateFName, final Object updateFValue) throws SQLException{
        // A failed update is likewise caught, printed and reported as false, and the transaction
        // commits rather than rolls back.
        boolean result = TransactionManager.callInTransaction(AppDatabase.getInstance().getConnectionSource(), new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                try {
                    updateColumn(wFields,updateFName, updateFValue);
                } catch (SQLException e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
        });
        return result;
    }

    private boolean createInTransaction(final List<T> list) throws SQLException {
        boolean result;
        try {
            // Any failing create throws out of the callable, which rolls back every insert of this
            // batch; the outer catch then reports false.
            result = TransactionManager.callInTransaction(AppDatabase.getInstance().getConnectionSource(), new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    for (T t : list) {
                        dao.create(t);
                    }
                    return true;
                }
            });
        } catch (SQLException e) {
            return false;
        }
        return result;
    }

    public void dropTable() throws SQLException {
        // The true flag tells ORMLite to ignore errors while dropping, such as the table not
        // existing.
        TableUtils.dropTable(dao, true);
    }

    public void createTable() throws SQLException {
        TableUtils.createTable(dao);
    }

    /**
     * Clears the table of the given class, which need not be this DAO's type; a failure is
     * printed, not thrown.
     */
    public void clearTable(Class clazz) {
        try {
            AppDatabase.getInstance().clearTable(clazz);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
