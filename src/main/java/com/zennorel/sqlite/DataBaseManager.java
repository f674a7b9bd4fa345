/*
 * Wraps one SQLite database behind a process-wide shared instance: getDbManager creates it and
 * opens the file through DatabaseHelper, the data methods then read or write through the shared db
 * handle, and closeDB releases it and clears the instance. Most writes go through SQLiteStatement
 * objects compiled once per SQL text and cached in mStatements. Each call binds them fresh and
 * runs them in a transaction that commits only when setTransactionSuccessful is reached. Reads run
 * rawQuery, copy each row into a data object such as Order, ColumnItem, OperatingLog, TrainInfo,
 * Flight, Personal or CreditCard, and close the cursor on the normal path or in the finally block.
 * Most failures are caught and logged and come back as false, null or a partial result rather than
 * an exception.
 */
package com.zennorel.sqlite;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.zennorel.data.ColumnItem;
import com.zennorel.data.CreditCard;
import com.zennorel.data.Flight;
import com.zennorel.data.OperatingLog;
import com.zennorel.data.Order;
import com.zennorel.data.Personal;
import com.zennorel.data.TrainInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds one open connection at a time. A caller must have opened it through getDbManager or openDB
 * before calling any data method, since those methods dereference db directly.
 */
public class DataBaseManager {
    private static final String DB_NAME = "travel.db";
    /**
     * Context handed to DatabaseHelper when openDB runs; it is kept so the database can be opened
     * some time after construction.
     */
    private Context mContext = null;
    public static final String GROUPID = "GroupID";
    public static final String MSGID = "MsgID";
    public static final String MSGSTATE = "MsgState";
    public static final String MSGTIME = "MsgTime";
    private DatabaseHelper dbHelper;
    /**
     * Handle set by openDB and closed by closeDB. It is public, so code outside this class can run
     * SQL on the same connection and inside the same transactions.
     */
    public SQLiteDatabase db;
    /**
     * Shared instance returned by getDbManager. closeDB sets it back to null, so the next
     * getDbManager call builds and opens a new instance.
     */
    private static DataBaseManager dataBaseManager = null;
    /**
     * Compiled statements keyed by their exact SQL text. Two calls with the same string share one
     * SQLiteStatement and its bindings, so every user rebinds all placeholders before executing.
     */
    HashMap<String, SQLiteStatement> mStatements = new HashMap<String, SQLiteStatement>();

    /**
     * Returns the cached statement for sql and compiles it against the current db on first use.
     * For example, the first insertOrder call compiles its REPLACE INTO orderList text and stores
     * it, and later calls get that same object back without compiling again.
     */
    private SQLiteStatement getSQLiteStatement(String sql) {
        SQLiteStatement statement = mStatements.get(sql);
        if (statement == null) {
            statement = db.compileStatement(sql);
            mStatements.put(sql, statement);
        }
        return statement;
    }

    /**
     * Only stores the context; db stays null until openDB is called.
     */
    public DataBaseManager(Context context) {
        mContext = context;
    }

    /**
     * Creates the shared instance and opens travel01.db on the first call only. Later calls return
     * that same instance and ignore their context argument; after closeDB, the next call opens the
     * file again.
     */
    public static DataBaseManager getDbManager(Context context) {
        if (null == dataBaseManager) {
            dataBaseManager = new DataBaseManager(context);
            dataBaseManager.openDB("travel01.db");
        }

        return dataBaseManager;
    }

    /**
     * Builds a helper for dbName and takes its writable database as db. It returns this, so
     * construction and opening can be chained as getDbManager does.
     */
    public DataBaseManager openDB(String dbName) {
        dbHelper = new DatabaseHelper(this.mContext, dbName);
        this.db = dbHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the database and then its helper, and drops the shared instance so getDbManager
     * reopens on its next call. Any later call on this same object finds db closed.
     */
    public void closeDB() {
        db.close();
        dbHelper.close();
        dataBaseManager = null;
    }

    /**
     * 描述：获取当天所有交易金额
     * 输入参数：无
     * 输出参数：交易金额之和
     * <p>
     */
    public String getData_StatisticsTheDay() {
        // Every read method follows this cursor pattern: the cursor is closed and set to null on
        // success, so the finally block only closes it when an exception skipped that step.
        Cursor cursor = null;
        String result = null;
        try {
            // Sums account for rows stamped after the start of the current day. SQLite evaluates
            // 'now' in UTC, so the day begins at UTC midnight. sum() returns one row even when
            // nothing matches, and that row holds NULL, so the method then returns null rather
            // than "0".
            String sql = "select sum(account) from dataStatistics where timeStamp > datetime('now','start of day')";
            cursor = this.db.rawQuery(sql, null);
            // The aggregate yields a single row, so the loop runs once and the result is the sum
            // read back as text.
            while ((cursor != null) && cursor.moveToNext()) {
                result = cursor.getString(0);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 描述：获取订单
     * 输入参数：id=-2时获取已支付未上传的订单，id=-1时获取全部，否则按类型查询
     * 输出参数：订单vector
     * <p>
     */
    public Vector<Order> getOrder(int id) {
        // Rows are copied in cursor order into new Order objects.
        Vector<Order> orders = new Vector<Order>();
        Cursor cursor = null;
        Order order;
        try {
            String sql;
            // Three cases by id: -2 selects rows with pay 'true' and isUploading 'false', -1
            // selects every row, and any other value is compared as text with orderType. For
            // example, getOrder(3) ends with where orderType = '3'.
            if (id == -2) {
                sql = "select orderId,userId,orderType,orderTime,count,price,description,pay,isUploading from orderList where pay = 'true' and isUploading = 'false';";
            } else {
                if (id == -1) {
                    sql = "select orderId,userId,orderType,orderTime,count,price,description,pay,isUploading from orderList;";
                } else {
                    sql = "select orderId,userId,orderType,orderTime,count,price,description,pay,isUploading from orderList where orderType = '"
                            + id + "' ;";
                }

            }
            cursor = this.db.rawQuery(sql, null);
            while ((cursor != null) && cursor.moveToNext()) {
                order = new Order();
                order.orderId = cursor.getString(cursor
                        .getColumnIndex("orderId"));
                order.userId = cursor.getString(cursor
                        .getColumnIndex("userId"));
                order.orderType = cursor.getString(cursor
                        .getColumnIndex("orderType"));
                order.orderTime = cursor.getString(cursor
                        .getColumnIndex("orderTime"));
                order.count = cursor.getInt(cursor.getColumnIndex("count"));
                order.price = cursor.getString(cursor.getColumnIndex("price"));
                order.description = cursor.getString(cursor.getColumnIndex("description"));
                // pay and isUploading are stored as the strings "true" and "false". Any other
                // value, including NULL, reads as false.
                String tpay = cursor.getString(cursor.getColumnIndex("pay"));
                if ("true".equals(tpay)) {
                    order.pay = true;
                } else {
                    order.pay = false;
                }
                String tupload = cursor.getString(cursor.getColumnIndex("isUploading"));
                if ("true".equals(tupload)) {
                    order.isUploading = true;
                } else {
                    order.isUploading = false;
                }
                orders.add(order);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // An empty result becomes null rather than an empty vector, so callers must null-check
        // before iterating.
        if (orders.size() == 0) {
            return null;
        }
        return orders;
    }

    /**
     * Looks up one order by a bound orderId. It starts from a blank Order, so when no row matches
     * the caller gets an Order with default fields instead of null. If several rows match, the
     * last one read wins.
     */
    public Order getOrderSingle(String id) {
        Order order = new Order();
        Cursor cursor = null;
        try {
            String sql = "select orderId,userId,orderType,orderTime,count,price,description,pay,isUploading from orderList where orderId = ? ;";
            cursor = this.db.rawQuery(sql, new String[]{id});
            while ((cursor != null) && cursor.moveToNext()) {
                order = new Order();
                order.orderId = cursor.getString(cursor
                        .getColumnIndex("orderId"));
                order.userId = cursor.getString(cursor
                        .getColumnIndex("userId"));
                order.orderType = cursor.getString(cursor
                        .getColumnIndex("orderType"));
                order.orderTime = cursor.getString(cursor
                        .getColumnIndex("orderTime"));
                order.count = cursor.getInt(cursor.getColumnIndex("count"));
                order.price = cursor.getString(cursor.getColumnIndex("price"));
                order.description = cursor.getString(cursor
                        .getColumnIndex("description"));
                String tpay = cursor.getString(cursor
                        .getColumnIndex("pay"));
                if ("true".equals(tpay)) {
                    order.pay = true;
                } else {
                    order.pay = false;
                }
                String tupload = cursor.getString(cursor
                        .getColumnIndex("isUploading"));
                if ("true".equals(tupload)) {
                    order.isUploading = true;
                } else {
                    order.isUploading = false;
                }
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return order;
    }

    /**
     * 描述：获取当月所有交易金额
     * 输入参数：无
     * 输出参数：交易金额之和
     * <p>
     */
    public String getData_StatisticsTheMonth() {
        Cursor cursor = null;
        String result = null;
        try {
            // Same as the daily sum, but the range starts on the first day of the current month,
            // again in UTC; it returns null when no row falls in the range.
            String sql = "select sum(account) from dataStatistics where timeStamp > datetime('now','start of month')";
            cursor = this.db.rawQuery(sql, null);
            while ((cursor != null) && cursor.moveToNext()) {
                result = cursor.getString(0);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 描述：保存属性
     *
     * @param nodeId  导航节点ID
     *                输入参数：无
     *                输出参数：总是返回false
     */
    public boolean insertProps(HashMap<Integer, String> props, String nodeId) {
        // Writes one proptable row per map entry, all with the same nodeId, through the cached
        // REPLACE statement. REPLACE first removes any row that conflicts on a unique constraint.
        Iterator<Map.Entry<Integer, String>> iter = props.entrySet().iterator();
        String sql = "REPLACE INTO proptable(nodeId,PropID,PropValue) values (?,?,?)";
        boolean isInsert = false;
        SQLiteStatement statement = getSQLiteStatement(sql);//复用
        if (statement == null) return isInsert;
        // No transaction wraps this loop, so each entry is committed on its own. An exception,
        // such as bindString rejecting a null value, stops the loop, keeps the entries already
        // written and propagates to the caller.
        while (iter.hasNext()) {
            Map.Entry<Integer, String> entry = iter.next();
            statement.bindString(1, nodeId);
            statement.bindLong(2, entry.getKey());
            statement.bindString(3, entry.getValue());
            statement.executeInsert();
        }
        return isInsert;
    }

    /**
     * 描述：将数据存入数据库表columnTable中
     *
     * @param items 数据集合
     *              输入参数：需要写入数据库的ColumnItem对象，为空时直接返回true
     *              输出参数:成功返回true，否则返回false
     */
    public boolean insertColumnItems(Vector<ColumnItem> items) {
        boolean isInsert = false;
        if (items == null || items.size() < 1) {
            return true;
        }
        // One millisecond timestamp is taken before the loop and bound as getDataTime on every
        // row, so the whole batch ages together. deleteOldColunmItems later removes these rows
        // once the value is more than three hours old.
        double currenttime = System.currentTimeMillis(); // 取得当前时间戳
        int ncount = items.size();
        String sql = "REPLACE INTO columnTable(nodeType,nodeId,nodeName,description,date,parentId,bigLogoName,url,startupParameters,nodeVersion,getDataTime,columnIndex) values (?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement statement = getSQLiteStatement(sql);
        if (statement == null) return isInsert;
        // All rows of the call commit together. If any item fails, for instance because bindString
        // rejects a null field, the rows bound earlier in this call are rolled back and the method
        // returns false.
        db.beginTransaction();//辅助事务，提高执行速度
        try {
            for (int i = 0; i < ncount; i++) {
                ColumnItem item = items.get(i);
                // Bind positions follow the column list in the SQL. Adding a column means adding a
                // placeholder and a bind at the matching index.
                statement.bindString(1, item.nodeType);
                statement.bindString(2, item.nodeId);
                statement.bindString(3, item.nodeName);
                statement.bindString(4, item.description);
                statement.bindString(5, item.date);
                statement.bindString(6, item.parentId);
                statement.bindString(7, item.bigLogoName);
                statement.bindString(8, item.url);
                statement.bindString(9, item.startupParameters);
                statement.bindString(10, item.nodeVersion);
                statement.bindDouble(11, currenttime);
                // columnIndex is the sort key that getColumnsByParentId orders children by.
                statement.bindLong(12, item.columnIndex);
                statement.executeInsert();
            }
            db.setTransactionSuccessful();
            isInsert = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();//必须要放在finally里
        }

        return isInsert;
    }

    /**
     * 描述：将数据存入数据库表dataStatistics中
     *
     * @param item account对象
     *             输入参数：需要写入交易金额，不能为空
     *             输出参数:成功返回true，否则返回false
     */
    public boolean insertData_Statistic(String item) {
        boolean isInsert = false;
        if (item == null) {
            return isInsert;
        }

        String sql = "INSERT INTO dataStatistics(account) values (?)";
        SQLiteStatement statement = getSQLiteStatement(sql);//复用
        if (statement == null) return isInsert;
        db.beginTransaction();//辅助事务，提高执行速度
        try {
            // item is already a String, so toString returns the same text. This insert sets only
            // account; it writes no timeStamp, which is the column the daily and monthly sums
            // filter on.
            statement.bindString(1, item.toString());
            statement.executeInsert();
            db.setTransactionSuccessful();//设置事务成功完成
            isInsert = true;
        } catch (Exception ex) {
            Log.e("insertData_Statistic", ex.toString());
            Log.e("insertData_Statistic", "insertDB fail");
        } finally {
            db.endTransaction();//必须要放在finally里
        }
        return isInsert;
    }


    /**
     * 描述：未实现，不写入数据库
     *
     * @param item ColumnItem对象
     *             输出参数:总是返回false
     */
    public boolean insertCommonuseTable(ColumnItem item, int clickcount) {
        return false;
    }

    /**
     * 描述：将数据存入数据库表orderList中
     *
     * @param item Order对象
     *             输入参数：需要写入数据库的Order对象，不能为空
     *             输出参数:成功返回true，否则返回false
     */
    public boolean insertOrder(Order item) {
        boolean isInsert = false;
        if (item == null) {
            return isInsert;
        }

        // REPLACE removes any row that conflicts on a unique constraint before inserting. Saving
        // an order again can therefore overwrite the stored row, including its flags.
        String sql = "REPLACE INTO orderList(orderId,userId,orderType,orderTime,count,price,description,isUploading,pay) values (?,?,?,?,?,?,?,?,?);";
        SQLiteStatement statement = getSQLiteStatement(sql);//复用
        if (statement == null) return isInsert;
        db.beginTransaction();//辅助事务，提高执行速度
        try {
            statement.bindString(1, item.orderId);
            statement.bindString(2, item.userId);
            statement.bindString(3, item.orderType);
            statement.bindString(4, item.orderTime);
            // count is bound as an integer and every other field as text. Each text field must be
            // non-null, since bindString rejects null; the catch then rolls back and returns false
            // with nothing written.
            statement.bindLong(5, item.count);
            statement.bindString(6, item.price);
            statement.bindString(7, item.description);
            // Positions 8 and 9 are isUploading and pay, and both are always written as "false"
            // whatever the Order holds. getOrder(-2) does not return the row while pay stays
            // "false".
            statement.bindString(8, "false");
            statement.bindString(9, "false");
            statement.executeInsert();
            db.setTransactionSuccessful();//设置事务成功完成
            isInsert = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("onFling", ex.toString());
            Log.e("onFling", "insertDB fail");
        } finally {
            db.endTransaction();//必须要放在finally里
        }
        return isInsert;
    }

    /**
     * 描述：更新订单
     *
     * @param newid,oldid 订单ID
     * @return 成功返回true，否则返回false
     */
    public boolean updateOrder(String newid, String oldid) {
        boolean result = false;
        if (newid == null || oldid == null) {
            return result;
        }
        try {
            // Changes orderId from oldid to newid on every matching row. Zero matches still return
            // true, because only an exception leaves result false.
            String sql = "update orderList set orderId = ? where orderId = ?;";
            SQLiteStatement statement = getSQLiteStatement(sql);//复用
            if (statement == null) return result;
            db.beginTransaction();//辅助事务，提高执行速度
            statement.bindString(1, newid);
            statement.bindString(2, oldid);
            statement.execute();
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("onFling", ex.toString());
            Log.e("onFling", "insertDB fail");
        } finally {
            db.endTransaction();//必须要放在finally里
        }
        return result;
    }

    /**
     * 描述:获取未提交订单
     *返回。
     */
    public Vector<Order> getOrder(int id, String orderuid) {
        Vector<Order> orders = new Vector<Order>();
        Cursor cursor = null;
        Order order;
        try {
            String sql;
            String[] args = null;
            if (id == -2) {
                sql = "select orderId,userId,orderType,orderTime,count,price,description,pay,isUploading from orderList where pay = 'true' and isUploading = 'false';";
            } else {
                if (id == -1) {
                    sql = "select orderId,userId,orderType,orderTime,count,price,description,pay,isUploading from orderList;";
                } else {
                    // For ids other than -1 and -2, the filter is widened with OR. For example,
                    // getOrder(3, "A1") returns the orders of type '3' plus the order whose id is
                    // A1. For -1 and -2, args stays null and orderuid is ignored.
                    sql = "select orderId,userId,orderType,orderTime,count,price,description,pay,isUploading from orderList where orderType = '" + id
                            + "' " + "OR orderId = ?;";
                    args = new String[]{orderuid};
                }

            }
            cursor = this.db.rawQuery(sql, args);
            while ((cursor != null) && cursor.moveToNext()) {
                order = new Order();
                order.orderId = cursor.getString(cursor
                        .getColumnIndex("orderId"));
                order.userId = cursor.getString(cursor
                        .getColumnIndex("userId"));
                order.orderType = cursor.getString(cursor
                        .getColumnIndex("orderType"));
                order.orderTime = cursor.getString(cursor
                        .getColumnIndex("orderTime"));
                order.count = cursor.getInt(cursor.getColumnIndex("count"));
                order.price = cursor.getString(cursor.getColumnIndex("price"));
                order.description = cursor.getString(cursor.getColumnIndex("description"));
                String tpay = cursor.getString(cursor.getColumnIndex("pay"));
                if ("true".equals(tpay)) {
                    order.pay = true;
                } else {
                    order.pay = false;
                }
                String tupload = cursor.getString(cursor.getColumnIndex("isUploading"));
                if ("true".equals(tupload)) {
                    order.isUploading = true;
                } else {
                    order.isUploading = false;
                }
                orders.add(order);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // As in getOrder(int), no match yields null.
        if (orders.size() == 0) {
            return null;
        }
        return orders;
    }

    /**
     * 描述:根据标题查询到
     */
    public Vector<Order> searchByDescription(String keyword) {
        Vector<Order> orders = new Vector<Order>();
        Cursor cursor = null;
        Order order;
        try {
            String sql;

            sql = "select orderId,userId,orderType,orderTime,count,price,description,pay,isUploading from orderList where description like ?;";
            Log.d("Tang", "SQL---->" + sql);

            // The keyword is wrapped in % wildcards, so "air" matches any description containing
            // it. SQLite's LIKE ignores ASCII case by default, and any % or _ inside the keyword
            // also acts as a wildcard. A null keyword becomes the text "null" through string
            // concatenation.
            cursor = this.db.rawQuery(sql, new String[]{"%" + keyword + "%"});
            while ((cursor != null) && cursor.moveToNext()) {
                order = new Order();
                order.orderId = cursor.getString(cursor
                        .getColumnIndex("orderId"));
                order.userId = cursor.getString(cursor
                        .getColumnIndex("userId"));
                order.orderType = cursor.getString(cursor
                        .getColumnIndex("orderType"));
                order.orderTime = cursor.getString(cursor
                        .getColumnIndex("orderTime"));
                order.count = cursor.getInt(cursor.getColumnIndex("count"));
                order.price = cursor.getString(cursor.getColumnIndex("price"));
                order.description = cursor.getString(cursor.getColumnIndex("description"));
                String tpay = cursor.getString(cursor.getColumnIndex("pay"));
                if ("true".equals(tpay)) {
                    order.pay = true;
                } else {
                    order.pay = false;
                }
                String tupload = cursor.getString(cursor.getColumnIndex("isUploading"));
                if ("true".equals(tupload)) {
                    order.isUploading = true;
                } else {
                    order.isUploading = false;
                }
                orders.add(order);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        if (orders.size() == 0) {
            return null;
        }
        return orders;
    }


    /**
     * 描述：获取所有订单(最新订单或者最多订单)
     * 输入参数：无
     * 输出参数：订单vector
     * <p>
     */
    public Vector<Order> getOrderList(int orderType, String clause) {
        Vector<Order> orders = new Vector<Order>();
        Cursor cursor = null;
        Order order;
        try {
            // clause 为附加的排序/限制子句
            String sql = "select orderId,userId,orderType,orderTime,count,price,description,pay,isUploading from orderList where orderType = '" + orderType + "'"+ " "+ clause +";";

            // clause is spliced in verbatim after the type filter and a space. getOrderList(2,
            // "order by orderTime desc limit 5") runs ... where orderType = '2' order by orderTime
            // desc limit 5. An empty clause leaves just the filter, and a malformed clause throws
            // inside the try, which makes the result null.
            cursor = this.db.rawQuery(sql, null);
            while ((cursor != null) && cursor.moveToNext()) {
                order = new Order();
                order.orderId = cursor.getString(cursor
                        .getColumnIndex("orderId"));
                order.userId = cursor.getString(cursor
                        .getColumnIndex("userId"));
                order.orderType = cursor.getString(cursor
                        .getColumnIndex("orderType"));
                order.orderTime = cursor.getString(cursor
                        .getColumnIndex("orderTime"));
                order.count = cursor.getInt(cursor.getColumnIndex("count"));
                order.price = cursor.getString(cursor.getColumnIndex("price"));
                order.description = cursor.getString(cursor.getColumnIndex("description"));
                String tpay = cursor.getString(cursor.getColumnIndex("pay"));
                if ("true".equals(tpay)) {
                    order.pay = true;
                } else {
                    order.pay = false;
                }
                String tupload = cursor.getString(cursor.getColumnIndex("isUploading"));
                if ("true".equals(tupload)) {
                    order.isUploading = true;
                } else {
                    order.isUploading = false;
                }
                orders.add(order);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        if (orders.size() == 0) {
            return null;
        }
        return orders;
    }

    /**
     * 描述：删除order
     *
     * @param OrderId 订单ID
     *                输入参数：无
     *                输出参数：成功返回true，否则返回false
     *                <p>
     */
    public boolean deleteOrder(String OrderId) {
        // Returns true whenever the statement runs, even when no row has that orderId; only an
        // SQLException gives false.
        boolean result = false;
        try {
            String sql = "delete from orderList where orderId = ?;";
            this.db.execSQL(sql, new Object[]{OrderId});
            result = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 描述：将数据存入数据库表LogSeverlet中
     *
     * @param item OperatingLog对象
     *             输入参数：需要写入数据库的OperatingLog对象，不能为空
     *             输出参数:成功返回true，否则返回false
     */
    public boolean insertLogSeverlet(OperatingLog item) {
        boolean isInsert = false;
        if (item == null) {
            return isInsert;
        }

        String sql = "REPLACE INTO LogSeverlet(logType,logTime,errorDetail,version,columnId,price,grade,star,beginPoint,endPoint,beginTime,endTime,nearby) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement statement = getSQLiteStatement(sql);//复用
        if (statement == null) return isInsert;
        db.beginTransaction();//辅助事务，提高执行速度
        try {
            // logType is the only integer bind. getLogSeverlet filters on it, and
            // deleteLogSeverlet uses it to decide which rows survive.
            statement.bindLong(1, item.getLogType());
            statement.bindString(2, item.getLogTime());
            statement.bindString(3, item.getErrorDetail());
            statement.bindString(4, item.getVersion());
            statement.bindString(5, item.getColumnId());
            statement.bindString(6, item.getPrice());
            statement.bindString(7, item.getGrade());
            statement.bindString(8, item.getStar());
            statement.bindString(9, item.getBeginPoint());
            statement.bindString(10, item.getEndPoint());
            statement.bindString(11, item.getBeginTime());
            statement.bindString(12, item.getEndTime());
            statement.bindString(13, item.getNearby());
            statement.executeInsert();
            db.setTransactionSuccessful();//设置事务成功完成
            isInsert = true;
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("onFling", ex.toString());
            Log.e("onFling", "insertDB fail");
        } finally {
            db.endTransaction();//必须要放在finally里
        }
        return isInsert;
    }

    /**
     * 描述：查询并获取所有LogSeverlet对象集合
     *
     * @param type ,type=-1时查询全部，否则按类型查询
     *             输入参数：无
     *             输出参数：OperatingLog集合
     */
    public Vector<OperatingLog> getLogSeverlet(int type) {
        Vector<OperatingLog> logs = new Vector<OperatingLog>();
        OperatingLog item = null;
        Cursor cursor = null;
        try {

            String sql;
            if (type == -1) {
                sql = "select logType,logTime,errorDetail,version,columnId,price,grade,star,beginPoint,endPoint,beginTime,endTime,nearby from LogSeverlet;";
            } else {
                // Any type other than -1 is matched numerically; type 2 gives where logType = 2.
                sql = "select logType,logTime,errorDetail,version,columnId,price,grade,star,beginPoint,endPoint,beginTime,endTime,nearby from LogSeverlet where logType = " + type + ";";
            }
            cursor = this.db.rawQuery(sql, null);
            while ((cursor != null) && cursor.moveToNext()) {
                item = new OperatingLog();
                // Values are read by position, so the order of these setters must follow the
                // select list above.
                item.setLogType(cursor.getInt(0));
                item.setLogTime(cursor.getString(1));
                item.setErrorDetail(cursor.getString(2));
                item.setVersion(cursor.getString(3));
                item.setColumnId(cursor.getString(4));
                item.setPrice(cursor.getString(5));
                item.setGrade(cursor.getString(6));
                item.setStar(cursor.getString(7));
                item.setBeginPoint(cursor.getString(8));
                item.setEndPoint(cursor.getString(9));
                item.setBeginTime(cursor.getString(10));
                item.setEndTime(cursor.getString(11));
                item.setNearby(cursor.getString(12));
                logs.add(item);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        // An empty result becomes null, as in the order queries.
        if (logs.size() == 0) {
            return null;
        }
        return logs;
    }

    /**
     * 描述：删除LogSeverlet 除了insert-logType=1
     *
     *              输入参数：无
     *              输出参数：成功返回true，否则返回false
     *              <p>
     */
    public boolean deleteLogSeverlet() {
        boolean result = false;
        try {
            // Keeps rows whose logType is 1. Rows whose logType is NULL also stay, since NULL <> 1
            // is not true in SQL.
            String sql = "delete from LogSeverlet where logType <> 1";
            this.db.execSQL(sql);
            result = true;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 描述：更新常用导航表字段clickcount
     *
     * @param item ColumnItem对象
     *             输入参数：需要写入数据库的ColumnItem对象，不能为空
     *             输出参数:成功返回true，否则返回false
     */
    public boolean updateCommonuseTable(ColumnItem item, int clickcount) {
        boolean isInsert = false;
        if (item == null) {
            return isInsert;
        }
        try {
            // Only updates an existing commonuseTable row for this nodeId. When no row exists,
            // nothing is written, yet the method still returns true.
            String strSQL = "update commonuseTable set  clickcount=? where nodeId=?";
            this.db.execSQL(strSQL,
                    new Object[]{clickcount, item.nodeId});
            isInsert = true;
        } catch (Exception ex) {
            Log.e("onFling", ex.toString());
            Log.e("onFling", "insertDB fail");
            return isInsert;
        }
        return isInsert;
    }

    /**
     * 获取某个导航项目的点击次数
     */
    public int getClickcount(ColumnItem item) {
        int result = 0;
        Cursor cursor = null;
        try {

            // Returns 0 when no row matches, and also when item is null, because the
            // NullPointerException from item.nodeId is raised inside the try and caught. With
            // several rows, the last one read wins.
            String sql = "select clickcount  from commonuseTable where nodeId =?";
            cursor = this.db.rawQuery(sql, new String[]{item.nodeId});
            while (cursor.moveToNext()) {
                result = cursor.getInt(0);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();

            }
        }
        return result;
    }


    /**
     * 描述：查询获常用导航并获取ColumnItem的集合
     * 输入参数：无
     * 输出参数：ColumnItem集合	 * <p>
     */
    public Vector<ColumnItem> getCommonuse() {
        Vector<ColumnItem> items = new Vector<ColumnItem>();
        //未完成
        return items;
    }

    /**
     * 描述：检查某项目是否被收藏
     * 输入参数：无
     * 输出参数：收藏状态值	 * <p>
     */
    public int isCollected(String nodeId) {
        int isSelected = 0;
        Cursor cursor = null;
        try {

            // Reads property 1004, which setColunmCollectedState writes as '1' or deletes. The
            // result is therefore 1 when the node is collected and 0 when the row is absent;
            // getInt converts the stored text to a number.
            String sql = "select PropValue from proptable where nodeId=? and propid=1004";
            cursor = this.db.rawQuery(sql, new String[]{nodeId});
            while (cursor.moveToNext()) {
                isSelected = cursor.getInt(0);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return isSelected;
    }

    /**
     * Empties nodetable. Any error is swallowed, so the caller cannot tell whether rows were
     * removed.
     */
    public void truncateNodes() {
        String sql = "delete from nodetable";

        try {
            this.db.execSQL(sql);
        } catch (Exception e) {
        }
    }

    public Vector<ColumnItem> getColumnsByParentId(String parentid) {
        Vector<ColumnItem> items = new Vector<ColumnItem>();
        Cursor cursor = null;
        ColumnItem item = null;
        try {
            // Returns the children of parentid in ascending columnIndex order, but columnIndex
            // itself is not copied back. Values are read by position from this select list, so the
            // item fields follow its order, not the table's order.
            String sql = "select nodeId,nodeType,nodeName,description,getDataTime,parentId,bigLogoName,url,startupParameters,nodeVersion,date from columnTable where parentId=?"
                    + " order by columnIndex";
            cursor = this.db.rawQuery(sql, new String[]{parentid});
            while ((cursor != null) && cursor.moveToNext()) {
                item = new ColumnItem();
                item.nodeId = cursor.getString(0);
                item.nodeType = cursor.getString(1);
                item.nodeName = cursor.getString(2);
                item.description = cursor.getString(3);
                // getDataTime comes back as the millisecond double written by insertColumnItems or
                // setColumnItemGetDataTime.
                item.getDataTime = cursor.getDouble(4);
                item.parentId = cursor.getString(5);
                item.bigLogoName = cursor.getString(6);
                item.url = cursor.getString(7);
                item.startupParameters = cursor.getString(8);
                item.nodeVersion = cursor.getString(9);
                item.date = cursor.getString(10);
                items.add(item);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        // No children yields null rather than an empty vector.
        if (items.size() == 0) {
            return null;
        }
        return items;
    }

    public Vector<ColumnItem> getNewsColumnsByParentId(String parentid) {
        Vector<ColumnItem> items = new Vector<ColumnItem>();
        Cursor cursor = null;
        ColumnItem item = null;
        try {
            // Same mapping as getColumnsByParentId, but newest first by date. The dates are
            // compared as stored, so text dates sort by time only when they share one fixed-width
            // format, such as yyyy-MM-dd HH:mm.
            String sql = "select nodeId,nodeType,nodeName,description,getDataTime,parentId,bigLogoName,url,startupParameters,nodeVersion,date from columnTable where parentId=?"
                    + " order by date DESC";
            cursor = this.db.rawQuery(sql, new String[]{parentid});
            while ((cursor != null) && cursor.moveToNext()) {
                item = new ColumnItem();
                item.nodeId = cursor.getString(0);
                item.nodeType = cursor.getString(1);
                item.nodeName = cursor.getString(2);
                item.description = cursor.getString(3);
                item.getDataTime = cursor.getDouble(4);
                item.parentId = cursor.getString(5);
                item.bigLogoName = cursor.getString(6);
                item.url = cursor.getString(7);
                item.startupParameters = cursor.getString(8);
                item.nodeVersion = cursor.getString(9);
                item.date = cursor.getString(10);
                items.add(item);
            }
            cursor.close();
            cursor = null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }

        // No children yields null here too.
        if (items.size() == 0) {
            return null;
        }
        return items;
    }

    /*
     * 设置装修状态
     * select=1:已装修 0取消装修
     */
    public void setColunmSelectState(String nodeId, int select) {
        String strSQL = "";
        try {
            // A select of 1 stores property 1000 with value '1' for the node. Any other value, not
            // just 0, deletes that property row.
            if (select == 1) {
                strSQL = "REPLACE INTO proptable(nodeId,PropID,PropValue) values(?,1000,'1')";
            } else {
                strSQL = "delete from proptable where nodeId=? and propId=1000";
            }
            this.db.execSQL(strSQL, new Object[]{nodeId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置位置，越小越靠前（从0开始）
     */
    public void setColumnPosIndex(String nodeId, int pos) {
        // Stores pos as text under property 1003. Unlike the neighbouring setters it has no catch,
        // so an SQLException reaches the caller.
        String strSQL = "REPLACE INTO proptable(nodeId,PropID,PropValue) values(?,1003,?)";
        db.execSQL(strSQL, new Object[]{nodeId, String.valueOf(pos)});
    }

    /*
     * 设置收藏状态
     * select=1:已收藏0:取消收藏
     */
    public void setColunmCollectedState(String nodeId, int select) {
        String strSQL = "";
        try {
            // A select of 1 writes property 1004 as '1', which isCollected reads back as 1. Any
            // other value deletes the row, so isCollected then returns 0.
            if (select == 1) {
                strSQL = "REPLACE INTO proptable(nodeId,PropID,PropValue) values(?,1004,'1')";
            } else {
                strSQL = "delete from proptable where nodeId=? and propId=1004";
            }
            this.db.execSQL(strSQL, new Object[]{nodeId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void setColunmHaveRead(String nodeId) {
    }

    public Vector<ColumnItem> setDefaultDatas() {
        Vector<ColumnItem> items = null;
        try {

            items = new Vector<ColumnItem>();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * 删除单个
     */
    public void deleteColumnItem(String nodeId) {
        String sql;
        try {
            // Removes the node and then all of its proptable rows, using two separate statements.
            // When deleteOldColunmItems calls this method, both statements belong to that method's
            // transaction and commit or roll back with it.
            sql = "delete from columnTable where nodeId=?";
            this.db.execSQL(sql, new String[]{nodeId});
            //删除属性表
            sql = "delete from proptable where nodeId=?";
            this.db.execSQL(sql, new String[]{nodeId});
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //根据父节点提出所有子节点
    public void deleteColumnItemByParID(String ParentId) {
        String sql;
        try {
            // Removes only the children's columnTable rows and leaves their proptable rows in
            // place, unlike deleteColumnItem.
            sql = "delete from columnTable where parentId=?";
            if (this.db == null) {

                Log.e("dd", "dbnull");
            }
            this.db.execSQL(sql, new String[]{ParentId});

        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 删除过期数据
     */
    public void deleteOldColunmItems() {
        String sql;
        Cursor cursor = null;
        ColumnItem item = null;
        // The transaction wraps the query and every per-node delete, so the purge commits at once.
        // An exception that escapes the loop skips setTransactionSuccessful, and the deletes made
        // so far are rolled back.
        db.beginTransaction();
        try {
            // 3 * 60 * 60 * 1000 = 10,800,000 ms. With currenttime at 50,000,000, oldtime is
            // 39,200,000, and every node whose getDataTime is below that is deleted together with
            // its properties.
            double second3H = 3 * 60 * 60 * 1000; // 3小时
            double currenttime = System.currentTimeMillis(); // 取得当前时间戳
            double oldtime = currenttime - second3H;
            // oldtime is concatenated as a Java double, so 39,200,000 appears as 3.92E7, which
            // SQLite still parses as a number.
            sql = "select nodeId from columnTable c where getDataTime<" + oldtime;
            cursor = this.db.rawQuery(sql, null);
            while ((cursor != null) && cursor.moveToNext()) {
                item = new ColumnItem();
                item.nodeId = cursor.getString(0);
                // The ColumnItem only carries the id read from column 0 into deleteColumnItem.
                deleteColumnItem(item.nodeId);
            }
            db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            db.endTransaction();
        }
    }

    public void setColumnItemGetDataTime(String nodeId, double time) {
        // Overwrites the timestamp that deleteOldColunmItems compares against, so passing the
        // current time in milliseconds keeps the node for another three hours. This method has no
        // catch, so errors propagate.
        String sql = "UPDATE  columnTable set getDataTime=? where nodeId=?";
        this.db.execSQL(sql, new Object[]{time, nodeId});
    }

    public void changeCity() {
    }

    public Vector<ColumnItem> getAllColumns() {
        Vector<ColumnItem> items = new Vector<ColumnItem>();

        return items;
    }

    /**
     * 描述：查询并获取所有trainInfo对象集合
     *
     *             输入参数：无
     *             输出参数：TrainInfo集合
     */
    public Vector<TrainInfo> getAllTrainInfos() {
        Vector<TrainInfo> items = new Vector<TrainInfo>();
        TrainInfo item = null;
        Cursor cursor = null;
        try {
            // Values are read by position 0 to 12, so the table's column order must match the
            // trainNumber-to-runTime list in insertTrainInfo.
            String sql = "select * from trainInfo";
            cursor = this.db.rawQuery(sql, null);
            while ((cursor != null) && cursor.moveToNext()) {
                item = new TrainInfo();
                item.trainNumber = cursor.getString(0);
                item.trainTypeName = cursor.getString(1);
                item.startStationName = cursor.getString(2);
                item.endStationName = cursor.getString(3);
                item.seat = cursor.getString(4);
                item.startTime = cursor.getString(5);
                item.endTime = cursor.getString(6);
                item.km = cursor.getString(7);
                item.lastUpdate = cursor.getString(8);
                item.rangRailName = cursor.getString(9);
                item.startDay = cursor.getString(10);
                item.remainTickes = cursor.getString(11);
                item.runTime = cursor.getString(12);
                items.add(item);
            }
            cursor.close();
            cursor = null;
        } catch (Exception ex) {
            Log.e("Michael", ex.toString());
        } finally {
            if ((null != cursor)) {
                cursor.close();
            }
        }

        // An empty table gives an empty vector, not null. An exception part way through the loop
        // returns the items mapped before it.
        return items;
    }

    /**
     * 描述：删除一个TrainInfo
     * 输入参数：TrainNumber
     * 输出参数：无
     */
    public void deleteTrainInfos(String trainNum) {
        String sql;
        try {
            // Deletes every row with that trainNumber; an SQLException is printed and swallowed.
            sql = "delete from trainInfo where trainNumber=?";
            if (this.db == null) {
                Log.e("dd", "dbnull");
            }
            this.db.execSQL(sql, new String[]{trainNum});

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 描述：将车次信息存入数据库表trainInfo中
     *
     * @param item TrainInfo对象
     *             输入参数：需要写入数据库的trainInfo对象，不能为空
     *             输出参数:成功返回true，否则返回false
     */
    public boolean insertTrainInfo(TrainInfo item) {
        boolean isInsert = false;
        if (item == null) {
            return isInsert;
        }
        // Every field must be non-null, since bindString rejects null; the catch then rolls back
        // and returns false.
        String sql = "REPLACE INTO trainInfo(trainNumber,trainTypeName,startStationName,endStationName,seat,startTime,endTime,km,lastUpdate,rangRailName,startDay,remainTickes,runTime) values (?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement statement = getSQLiteStatement(sql);//复用
        if (statement == null) return isInsert;
        db.beginTransaction();//辅助事务，提高执行速度
        try {
            statement.bindString(1, item.trainNumber);
            statement.bindString(2, item.trainTypeName);
            statement.bindString(3, item.startStationName);
            statement.bindString(4, item.endStationName);
            statement.bindString(5, item.seat);
            statement.bindString(6, item.startTime);
            statement.bindString(7, item.endTime);
            statement.bindString(8, item.km);
            statement.bindString(9, item.lastUpdate);
            statement.bindString(10, item.rangRailName);
            statement.bindString(11, item.startDay);
            statement.bindString(12, item.remainTickes);
            statement.bindString(13, item.runTime);
            statement.executeInsert();
            db.setTransactionSuccessful();//设置事务成功完成
            isInsert = true;
        } catch (Exception ex) {
            Log.e("onFling", ex.toString());
            Log.e("onFling", "insertDB fail");
        } finally {
            db.endTransaction();//必须要放在finally里
        }
        return isInsert;
    }

    /**
     * 描述：将航班信息存入数据库表flight中
     *
     * @param flight Flight对象
     *             输入参数：需要写入数据库的Flight对象，不能为空
     *             输出参数:成功返回true，否则返回false
     */
    public boolean insertFlight(Flight flight) {
        boolean result = false;
        if (flight == null) {
            return result;
        }
        // The 19 placeholders follow the column list; the extra spaces between them are ignored by
        // SQLite.
        String sql = "REPLACE INTO flight(name,complany,airModel,airAge,start,end,depCode,arrCode,status,depTime,arrTime,dexpected,aexpected,dactual,aactual,food,onTimeRate,flyTime,isRemind) values (?,?,?,?,?,? ,?,?,?,? ,?,?,?,? ,?,?,?,? ,?)";
        SQLiteStatement statement = getSQLiteStatement(sql); //复用
        if (statement == null) return result;
        db.beginTransaction(); //辅助事务，提高执行速度
        try {
            statement.bindString(1, flight.getName());
            statement.bindString(2, flight.getComplany());
            statement.bindString(3, flight.getAirModel());
            statement.bindString(4, flight.getAirAge());
            statement.bindString(5, flight.getStart());
            statement.bindString(6, flight.getEnd());
            statement.bindString(7, flight.getDepCode());
            statement.bindString(8, flight.getArrCode());
            statement.bindString(9, flight.getStatus());
            statement.bindString(10, flight.getDepTime());
            statement.bindString(11, flight.getArrTime());
            statement.bindString(12, flight.getDexpected());
            statement.bindString(13, flight.getAexpected());
            statement.bindString(14, flight.getDactual());
            statement.bindString(15, flight.getAactual());
            statement.bindString(16, flight.getFood());
            statement.bindString(17, flight.getOnTimeRate());
            statement.bindString(18, flight.getFlyTime());
            // The remind flag is stored as "1" or "0". getAllFlights and getFlight read "0" as
            // false and anything else as true.
            if (flight.isRemind())
                statement.bindString(19, "1");
            else
                statement.bindString(19, "0");
            statement.executeInsert();
            db.setTransactionSuccessful(); //设置事务成功完成
            result = true;
        } catch (Exception ex) {
            Log.e("onFling", ex.toString());
            Log.e("onFling", "insertDB fail");
        } finally {
            db.endTransaction(); //必须要放在finally里
        }
        return result;
    }


    /**
     * 描述：删除一个flight
     * 输入参数：name,depTime
     * 输出参数：无
     */
    public boolean deleteFlight(String name, String depTime) {
        String sql;
        try {
            // A flight is identified by name plus depTime. The bind array puts depTime first to
            // match the order of the placeholders.
            sql = "delete from flight where depTime=? and name=?";
            if (this.db == null) {
                Log.e("dd", "dbnull");
            }
            this.db.execSQL(sql, new String[]{depTime, name});

        } catch (SQLException e) {
            e.printStackTrace();
            // Only an SQLException gives false; deleting a flight that does not exist still
            // returns true.
            return false;
        }
        return true;
    }

    /**
     * 描述：查询并获取所有flight对象集合
     *
     *             输入参数：无
     *             输出参数：Flight集合
     */
    public Vector<Flight> getAllFlights() {
        Vector<Flight> flights = new Vector<Flight>();
        Cursor cursor = null;
        try {
            // Values are read by position, so the table's column order must match the column list
            // in insertFlight.
            String sql = "select * from flight";
            cursor = this.db.rawQuery(sql, null);
            while ((cursor != null) && cursor.moveToNext()) {
                Flight flight = new Flight();
                flight.setName(cursor.getString(0));
                flight.setComplany(cursor.getString(1));
                flight.setAirModel(cursor.getString(2));
                flight.setAirAge(cursor.getString(3));
                flight.setStart(cursor.getString(4));
                flight.setEnd(cursor.getString(5));
                flight.setDepCode(cursor.getString(6));
                flight.setArrCode(cursor.getString(7));
                flight.setStatus(cursor.getString(8));
                flight.setDepTime(cursor.getString(9));
                flight.setArrTime(cursor.getString(10));
                flight.setDexpected(cursor.getString(11));
                flight.setAexpected(cursor.getString(12));
                flight.setDactual(cursor.getString(13));
                flight.setAactual(cursor.getString(14));
                flight.setFood(cursor.getString(15));
                flight.setOnTimeRate(cursor.getString(16));
                flight.setFlyTime(cursor.getString(17));
                // A NULL isRemind makes equals throw. The exception is caught outside the loop, so
                // the flights read before that row are still returned.
                flight.setRemind(cursor.getString(18).equals("0") ? false : true);
                flights.add(flight);
            }
            cursor.close();
            cursor = null;
        } catch (Exception ex) {
            Log.e("Michael", ex.toString());
        } finally {
            if ((null != cursor)) {
                cursor.close();
            }
        }

        return flights;
    }

    /**
     * 描述：查询和获取flight对象
     *
     * @param name 航班名
     * @param depTime 起飞时间
     *             输出参数：flight，未找到时为null
     */
    public Flight getFlight(String name, String depTime) {
        Flight flight = null;
        Vector<Flight> flights = new Vector<Flight>();
        Cursor cursor = null;
        try {
            String sql = "select * from flight where depTime = ? and name = ?";
            cursor = this.db.rawQuery(sql, new String[]{depTime, name});
            while ((cursor != null) && cursor.moveToNext()) {
                flight = new Flight();
                flight.setName(cursor.getString(0));
                flight.setComplany(cursor.getString(1));
                flight.setAirModel(cursor.getString(2));
                flight.setAirAge(cursor.getString(3));
                flight.setStart(cursor.getString(4));
                flight.setEnd(cursor.getString(5));
                flight.setDepCode(cursor.getString(6));
                flight.setArrCode(cursor.getString(7));
                flight.setStatus(cursor.getString(8));
                flight.setDepTime(cursor.getString(9));
                flight.setArrTime(cursor.getString(10));
                flight.setDexpected(cursor.getString(11));
                flight.setAexpected(cursor.getString(12));
                flight.setDactual(cursor.getString(13));
                flight.setAactual(cursor.getString(14));
                flight.setFood(cursor.getString(15));
                flight.setOnTimeRate(cursor.getString(16));
                flight.setFlyTime(cursor.getString(17));
                flight.setRemind(cursor.getString(18).equals("0") ? false : true);
                // Rows are collected only so they can be counted. flight keeps the last row read,
                // and more than one match is logged as a duplicate.
                flights.add(flight);
            }
            cursor.close();
            cursor = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if ((null != cursor)) {
                cursor.close();
            }
        }

        // No matching row leaves the result null.
        if (flights.size() == 0) {
            flight = null;
        } else if (flights.size() > 1) {
            Log.e("Michael", "查出收藏重复的航线");
        }
        return flight;
    }

    /**
     * 描述：将个人信息存入数据库表Personal表中，如果有之前的Personal，删除之前的Personal
     *
     * @param person Personal对象
     *               输入参数：需要写入数据库的Personal对象，不能为空
     *               输出参数:成功返回true，否则返回false
     */
    public boolean insertPersonal(Personal person) {
        boolean result = false;
        if (person == null)
            return result;

        //已有防真资料的话删除
        if (getPersonal() != null)
            deletePersonal();
        // Existing rows were removed just above by deletePersonal, outside this transaction. After
        // a successful insert the table therefore holds only this person, and the removal stands
        // even if this insert then fails.
        String sql = "REPLACE INTO Personal(idcardID,name,gender,birthday,phoneNo,email) values (?,?,?,?,?,?)";
        SQLiteStatement statement = getSQLiteStatement(sql);//复用
        if (statement == null) return result;
        db.beginTransaction();//辅助事务，提高执行速度
        try {
            // Every field must be non-null, since bindString rejects null; a null field makes the
            // method return false.
            statement.bindString(1, person.idcardID);
            statement.bindString(2, person.name);
            statement.bindString(3, person.gender);
            statement.bindString(4, person.birthday);
            statement.bindString(5, person.phoneNo);
            statement.bindString(6, person.email);
            statement.executeInsert();
            db.setTransactionSuccessful();//设置事务成功完成
            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();//必须要放在finally里
        }
        return result;
    }

    /**
     * 描述：删除一个Personal
     * 输入参数：idcardID
     * 输出参数：无
     */
    public boolean deletePersonal(String idcardID) {
        String sql;
        try {
            sql = "delete from Personal where idcardID=?";
            if (this.db == null) {
                Log.e("dd", "dbnull");
            }
            this.db.execSQL(sql, new String[]{idcardID});

        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Returns true even when the delete threw an SQLException, so the result does not report
        // failure.
        return true;
    }

    /**
     * 描述：删除Personal
     * 输入参数：无
     * 输出参数：无
     */
    public boolean deletePersonal() {
        String sql;
        try {
            // Clears every Personal row; insertPersonal relies on this to keep a single record.
            sql = "delete from Personal";
            if (this.db == null) {
                Log.e("dd", "dbnull");
            }
            this.db.execSQL(sql);

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 描述：返回保存的个人信息，有可能为null
     * 输入参数：无
     * 输出参数：个人信息
     * <p/>
     */
    public Personal getPersonal() {
        Cursor cursor = null;
        Personal person = null;
        try {
            String sql = "select * from Personal";
            cursor = this.db.rawQuery(sql, null);
            // Maps columns 0 to 5 by position. With several rows the last one wins, and null means
            // the table is empty or the read failed.
            while ((cursor != null) && cursor.moveToNext()) {
                person = new Personal();
                person.idcardID = cursor.getString(0);
                person.name = cursor.getString(1);
                person.gender = cursor.getString(2);
                person.birthday = cursor.getString(3);
                person.phoneNo = cursor.getString(4);
                person.email = cursor.getString(5);
            }
            cursor.close();
            cursor = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if ((null != cursor)) {
                cursor.close();
            }
        }
        return person;
    }

    /**
     * 描述：将信用卡信息存入数据库表CreditCard中
     *
     * @param card CreditCard对象
     *             输入参数：需要写入数据库的CreditCard对象，不能为空
     *             输出参数:成功返回true，否则返回false
     */

    public boolean insertCreditCard(CreditCard card, String idcardID) {
        boolean result = false;
        if (card == null)
            return result;

        // A missing owner id is stored as the empty string instead of null. bindString accepts it,
        // and deleteCreditCard(card, "") can later match the row.
        if (idcardID == null)
            idcardID = "";
        String sql = "REPLACE INTO CreditCard(id,nameOfBank,idcardID,name) values (?,?,?,?)";
        SQLiteStatement statement = getSQLiteStatement(sql);//复用
        if (statement == null) return result;
        db.beginTransaction();//辅助事务，提高执行速度
        try {
            statement.bindString(1, card.id);
            statement.bindString(2, card.nameOfBank);
            statement.bindString(3, idcardID);
            statement.bindString(4, card.name);
            statement.executeInsert();
            db.setTransactionSuccessful();//设置事务成功完成
            result = true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            db.endTransaction();//必须要放在finally里
        }
        return result;
    }

    /**
     * 描述：删除一个CreditCard
     * 输入参数：card
     * 输出参数：无
     */
    public boolean deleteCreditCard(CreditCard card, String idcardID) {
        String sql;
        try {
            sql = "delete from CreditCard where id=? and idcardID=?";
            if (this.db == null) {
                Log.e("dd", "dbnull");
            }
            // Deletes only when both the card id and the owner id match; the method returns true
            // whatever the outcome.
            this.db.execSQL(sql, new String[]{card.id, idcardID});

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }

    //无usr
    public boolean deleteCreditCard(CreditCard card) {
        String sql;
        try {
            sql = "delete from CreditCard where id=?";
            if (this.db == null) {
                Log.e("dd", "dbnull");
            }
            // Deletes the card by id for every owner, ignoring idcardID.
            this.db.execSQL(sql, new String[]{card.id});

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }

    public boolean deleteCreditCard(String id) {
        String sql;
        try {
            sql = "delete from CreditCard where id=?";
            if (this.db == null) {
                Log.e("dd", "dbnull");
            }
            // Same delete as deleteCreditCard(CreditCard), but it takes the id directly.
            this.db.execSQL(sql, new String[]{id});

        } catch (SQLException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 描述：返回所有存储的信用卡信息
     * 输入参数：无
     * 输出参数：信用卡信息
     * <p/>
     */
    public List<CreditCard> getCreditCards() {
        Cursor cursor = null;
        List<CreditCard> cards = new ArrayList<CreditCard>();
        try {
            String sql = "select * from CreditCard";
            cursor = this.db.rawQuery(sql, null);
            while ((cursor != null) && cursor.moveToNext()) {
                CreditCard card = new CreditCard();
                card.id = cursor.getString(0);
                card.nameOfBank = cursor.getString(1);
                card.idcardID = cursor.getString(2);
                card.name = cursor.getString(3);
                cards.add(card);
            }
            cursor.close();
            cursor = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if ((null != cursor)) {
                cursor.close();
            }
        }
        // An empty table gives null, not an empty list, unlike getAllTrainInfos and getAllFlights.
        if (cards.size() <= 0)
            return null;
        return cards;
    }

    /**
     * 描述：返回一个信用卡信息
     * 输入参数：无
     * 输出参数：某个信用卡信息
     * <p/>
     */
    public CreditCard getCreditCard(String creditCardID) {
        Cursor cursor = null;
        CreditCard card = null;
        try {
            // Returns null when no card has this id. Values are read by position from columns 0 to
            // 3, as in getCreditCards, and with duplicate ids the last row wins.
            String sql = "select * from CreditCard where id=?";
            cursor = this.db.rawQuery(sql, new String[]{creditCardID});
            while ((cursor != null) && cursor.moveToNext()) {
                card = new CreditCard();
                card.id = cursor.getString(0);
                card.nameOfBank = cursor.getString(1);
                card.idcardID = cursor.getString(2);
                card.name = cursor.getString(3);
            }
            cursor.close();
            cursor = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if ((null != cursor)) {
                cursor.close();
            }
        }
        return card;
    }


}
