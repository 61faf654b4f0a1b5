/*
 * Keeps a separate SQLite database, paypal.db, holding a single table of payment records. A single
 * shared helper is built from the application object. insert stamps each row with the user id from
 * MyPreference and the current time in milliseconds. updateTopUpSuccess later sets that row's
 * topUpSuccess from 0 to 1 by its id. Both writes are synchronized on the helper.
 */
package com.jalvotec.systemtrailwinghome.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.util.MyPreference;

/**
 * 本地PayPal付款记录：付款确认后写入，服务器充值成功后标记
 */
public class PayPalDbHelper extends SQLiteOpenHelper {
    private static PayPalDbHelper instance;

    private PayPalDbHelper(Context context) {
        super(context, "paypal.db", null, 1);
    }

    public static synchronized PayPalDbHelper getInstance() {
        if (instance == null) instance = new PayPalDbHelper(MyApplication.getInstance());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table PayPalRecord (id integer primary key autoincrement, uid integer, amount text,"
                + " paymentId text, pid text, time integer, topUpSuccess integer default 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    //返回记录id，失败为-1
    public synchronized long insert(String amount, String paymentId, String pid) {
        ContentValues values = new ContentValues();
        values.put("uid", MyPreference.getInstance().getUserID());
        values.put("amount", amount);
        values.put("paymentId", paymentId);
        values.put("pid", pid);
        values.put("time", System.currentTimeMillis());
        // topUpSuccess is left out, so each new record starts at its default 0.
        return getWritableDatabase().insert("PayPalRecord", null, values);
    }

    public synchronized void updateTopUpSuccess(String id) {
        ContentValues values = new ContentValues();
        values.put("topUpSuccess", 1);
        // The id goes in as a string selection argument. An id matching no row updates nothing and
        // reports nothing.
        getWritableDatabase().update("PayPalRecord", values, "id=?", new String[]{id});
    }
}
