/*
 * Creates and migrates the SDK's local SQLite database of office information, the key list and the
 * open-key list. onCreate builds all three tables in their latest layout, while onUpgrade replays
 * per-version ALTER statements from a fixed table inside one transaction, so a failing statement
 * rolls the whole migration back. onDowngrade instead drops tables and rebuilds them through
 * onCreate, which discards the rows in the dropped tables.
 */
package com.dorsario.lock.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OpenLockDbHelper extends SQLiteOpenHelper {


    /**
     * 构造初始化
     *
     * @param context 上下文
     * @param name    数据库名
     * @param version 数据库版本
     */
    public OpenLockDbHelper(Context context, String name, int version) {
        // The null cursor factory makes SQLite use its default cursors; the version given by the
        // caller decides which onUpgrade steps run.
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each create step catches its own exception, so a failure in one table does not stop the
        // others from being created.
        createOfficeInfoTable(db);
        createKeyListTable(db);
        createOpenKeyListTable(db);
    }

    /**
     * 创建信息表
     */
    private void createOfficeInfoTable(SQLiteDatabase db) {
        try {
            // IF NOT EXISTS leaves an existing table as it is and adds no missing columns to it;
            // those come only from getUpgradeSql.
            String sql = "CREATE table IF NOT EXISTS office_info (" +
                    "id TEXT PRIMARY KEY  ," +
                    "name TEXT," +
                    "type Integer," +
                    "parent_id TEXT," +
                    "b_id TEXT," +
                    "b_name TEXT," +
                    "f_id TEXT," +
                    "f_name TEXT," +
                    "v_address TEXT," +
                    "v_phone TEXT," +
                    "v_lat REAL," +
                    "v_log REAL," +
                    "is_admin Integer," +
                    "is_inviting Integer," +
                    "key_count Integer," +
                    "temp1 TEXT," +
                    "temp2 Integer," +
                    "temp3 TEXT," +
                    "temp4 Integer," +
                    "house_auth_type TEXT," +
                    "check_in_time TEXT," +
                    "check_out_time TEXT," +
                    "apply_inviteday_limit Integer" +

                    ")";

            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建钥匙列表
     */
    private void createKeyListTable(SQLiteDatabase db) {
        try {
            // The key_flag and IsLimitOpen columns are also added by the upgrade steps, so new and
            // upgraded databases end with the same key_list layout.
            String sql = "CREATE table IF NOT EXISTS key_list (" +
                    "id TEXT PRIMARY KEY UNIQUE," +
                    "name TEXT," +
                    "type Integer," +
                    "source Integer," +

                    "cipher TEXT," +
                    "is_shareable Integer," +
                    "key_group TEXT," +
                    "key_enalbe Integer," +

                    "last_time Integer," +
                    "key_mac TEXT," +
                    "auth_type Integer," +
                    "start_time Integer," +

                    "end_time Integer," +
                    "user_from TEXT," +
                    "user_from_name TEXT," +
                    "sort Integer," +

                    "state Integer," +
                    "lock_code TEXT," +
                    "is_show Integer," +
                    "create_time Integer," +

                    "group_id Integer," +
                    "group_name TEXT," +
                    "temp1 TEXT," +
                    "temp2 TEXT," +

                    "temp3 Integer," +
                    "temp4 Integer," +
                    "flag Integer," +
                    "IsLimitOpen Integer," +
                    "key_flag Integer" +
                    ")";
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 创建开锁列表
     */
    private void createOpenKeyListTable(SQLiteDatabase db) {
        try {
            String sql = "CREATE table IF NOT EXISTS open_key_list (" +
                    "OpenId TEXT PRIMARY KEY UNIQUE," +
                    "DeviceId TEXT," +
                    "Name TEXT," +
                    "Mac TEXT," +

                    "Secret TEXT," +
                    "FunctionBits Integer," +
                    "Location TEXT," +
                    "Cipher TEXT," +

                    "AuthId TEXT," +
                    "Time TEXT," +
                    "NumberLimit Integer," +
                    "TimeLimit Integer," +

                    "UseTimes Integer," +
                    "IsSecond Integer," +
                    "Invalid Integer," +
                    "Type Integer," +
                    "Times Integer" +
                    ")";
            db.execSQL(sql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Index i holds the statements that move the schema from version i to i + 1; entries 0 and 2
     * are empty, so those steps change nothing, and there must be an entry for every version below
     * the one given to the constructor.
     */
    private static String[][] getUpgradeSql() {
        return new String[][]{
                new String[]{
                },
                new String[]{
                        "ALTER TABLE key_list ADD COLUMN key_flag Integer",
                        "ALTER TABLE office_info ADD COLUMN house_auth_type TEXT",
                        "ALTER TABLE office_info ADD COLUMN check_in_time TEXT",
                        "ALTER TABLE office_info ADD COLUMN check_out_time TEXT",
                        "ALTER TABLE office_info ADD COLUMN apply_inviteday_limit Integer",

                },
                new String[]{
                },
                new String[]{
                        "ALTER TABLE key_list ADD COLUMN IsLimitOpen Integer",
                }
        };
    }

    /**
     * 升级
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            final String[][] sqls = OpenLockDbHelper.getUpgradeSql();
            // Example: upgrading from 1 to 4 runs sqls[1], sqls[2] and sqls[3], adding key_flag
            // and four office_info columns, then IsLimitOpen; a newVersion above 4 indexes past
            // the array and throws, so the transaction ends without being committed.
            for (int version = oldVersion; version < newVersion; version++) {
                for (final String sql : sqls[version]) {
                    db.execSQL(sql);
                }
            }

            // Without this mark endTransaction rolls back, so an exception from any execSQL leaves
            // the schema as it was.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    // 删表
    private void dropTables(SQLiteDatabase db) {
        String sql = "drop table if exists key_list";
        db.execSQL(sql);

        sql = "drop table if exists office_info";
        db.execSQL(sql);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change rebuilds through onCreate; open_key_list is not in dropTables, so
        // CREATE IF NOT EXISTS keeps it and its rows unchanged.
        if (oldVersion != newVersion) {
            dropTables(db);
            onCreate(db);
        }
    }
}
