/*
 * Defines the local SQLite schema and hands out one shared helper per process. getInstance creates
 * it on first use from the application context, so the helper never keeps an activity alive.
 * Because getInstance is synchronized, concurrent first calls get the same object. onCreate runs
 * only when the database file doesn't exist yet, and creates five tables: cameras, per-camera
 * settings, gallery types, gallery images and login records.
 */
package com.jalvotec.systemtrailwinghome.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库 trailcamera.db：相机、相机设置、相册、相册图片、登录记录
 */
public class DBOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "trailcamera.db";
    /**
     * This is the schema version handed to SQLiteOpenHelper. Raising it makes onUpgrade run on
     * existing databases instead of onCreate.
     */
    private static final int VERSION = 1;
    private static DBOpenHelper instance;

    private DBOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, VERSION);
    }

    public static synchronized DBOpenHelper getInstance(Context context) {
        if (instance == null) instance = new DBOpenHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every table uses an autoincrement integer id. Columns declared with default 0 get 0 when
        // an insert omits them.
        db.execSQL("create table Camera (id integer primary key autoincrement, phoneNumber text, nickName text,"
                + " latitude text, longitude text, serial text, uflag integer default 0, uid integer default 0,"
                + " sysOrLocal integer default 0, mid integer default 0)");
        // Settings rows relate to a camera only through plain columns such as serial, and no
        // foreign keys are declared.
        db.execSQL("create table CameraInfo (id integer primary key autoincrement, phoneNumber text, phoneNumber1 text,"
                + " phoneNumber2 text, email1 text, email2 text, cameraMode integer, nightMode integer, pictureSize integer,"
                + " videoSize integer, videoLength integer, multiShot integer, workingTimerStart text, workingTimerEnd text,"
                + " workingTimerIsOn integer, delay text, delayIsOn integer, timeLapse text, timeLapseIsOn integer,"
                + " maxNum text, maxNumIsOn integer, sdCycleIsOn integer, serial text, mmsIsOn integer, smtpIsOn integer,"
                + " smsRemoteControl integer, ftpOn integer, dailyReport text, dailyReportIsOn integer,"
                + " pirSensitivity integer default 0, pirSensitivityIsOn integer default 0)");
        db.execSQL("create table HxgalleryType (id integer primary key autoincrement, uid integer, name text,"
                + " describe text, isDefaultType integer)");
        // Image rows refer to a gallery type through typeId and to a camera through serial. day
        // and time are stored as text.
        db.execSQL("create table HxgalleryImage (id integer primary key autoincrement, uid integer, serial text,"
                + " typeId integer, imagePath text, day text, time text, isVideo integer default 0, videoFile text,"
                + " isHighflag integer default 0)");
        db.execSQL("create table HxLoginRecord (id integer primary key autoincrement, uid integer, name text,"
                + " email text, pwd text, describe text, NEW_IP text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
