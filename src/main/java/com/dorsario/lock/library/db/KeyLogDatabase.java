/*
 * Keeps open-log records in a single SQLite table behind one process-wide helper. insert writes
 * the generated row id back onto the bean, and delete later removes rows by that id, so it can
 * only remove beans that came from insert or a load. Every loader goes through one query that
 * returns rows newest first, by create time and then by id.
 */
package com.dorsario.lock.library.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorsario.lock.library.domain.DBKeyLogBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The open-log records waiting for upload. "Import" (important) records are the successful
 * operations, 2002 and 2003.
 */
public class KeyLogDatabase extends SQLiteOpenHelper {
    private static KeyLogDatabase instance;

    private KeyLogDatabase(Context context) {
        // The application context keeps the singleton from holding on to an Activity.
        super(context.getApplicationContext(), "tsl_key_log.db", null, 1);
    }

    public static synchronized KeyLogDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new KeyLogDatabase(context);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE key_log (id INTEGER PRIMARY KEY AUTOINCREMENT, create_time INTEGER, result INTEGER, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void insert(DBKeyLogBean log) {
        ContentValues values = new ContentValues();
        values.put("create_time", log.createTime);
        values.put("result", log.result);
        values.put("data", log.data);
        // SQLiteDatabase.insert returns -1 when the row could not be written, so recordId is -1 in
        // that case.
        log.recordId = (int) getWritableDatabase().insert("key_log", null, values);
    }

    public List<DBKeyLogBean> loadRecent(int limit) {
        // For example, loadRecent(10) gives the ten newest records.
        return query(null, null, String.valueOf(limit));
    }

    public List<DBKeyLogBean> loadPending() {
        return query(null, null, null);
    }

    public List<DBKeyLogBean> loadAllImport() {
        return query("result IN (?, ?)", new String[]{"2002", "2003"}, null);
    }

    public synchronized void delete(List<DBKeyLogBean> logs) {
        SQLiteDatabase db = getWritableDatabase();
        for (DBKeyLogBean log : logs) {
            // Runs one delete per bean, matched by its recordId.
            db.delete("key_log", "id = ?", new String[]{String.valueOf(log.recordId)});
        }
    }

    private synchronized List<DBKeyLogBean> query(String selection, String[] args, String limit) {
        List<DBKeyLogBean> logs = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query("key_log", null, selection, args, null, null, "create_time DESC, id DESC", limit);
        try {
            while (cursor.moveToNext()) {
                // With a null column list, the cursor has the table's columns in CREATE TABLE
                // order: id, create_time, result, data.
                DBKeyLogBean log = new DBKeyLogBean(cursor.getLong(1), cursor.getInt(2), cursor.getString(3));
                log.recordId = cursor.getInt(0);
                logs.add(log);
            }
        } finally {
            cursor.close();
        }
        return logs;
    }
}
