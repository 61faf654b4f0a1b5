/*
 * Stores and reads login records in the HxLoginRecord table of the SQLite database opened through
 * DBOpenHelper, matching rows by email. One lazily created instance holds a single database
 * handle. Each method locks on the helper, reopens the handle if an earlier call closed it, runs
 * its SQL, then closes the cursor and the handle in finally. Because every method ends by closing
 * the handle, the isOpen check at the start of each one is what lets calls follow one another.
 * Write methods report failure through a false or -1 result instead of throwing.
 */
package com.jalvotec.systemtrailwinghome.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvotec.systemtrailwinghome.entity.HxLoginRecord;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class HxLoginRecordService {
    /**
     * Created by the first getInstance call and reused afterwards, so any context passed to later
     * calls is ignored.
     */
    private static HxLoginRecordService service;
    private static String databaseName = "trailcamera.db";
    /**
     * Shared handle that every method closes at its end and the next method reopens.
     */
    private SQLiteDatabase db;
    /**
     * Supplies the handle and is the monitor that all methods synchronize on, so only one of them
     * uses the handle at a time.
     */
    private DBOpenHelper dbOpenHelper;

    private HxLoginRecordService(Context context) {
        dbOpenHelper = DBOpenHelper.getInstance(context);
        db = dbOpenHelper.getWritableDatabase();
    }

    public static HxLoginRecordService getInstance(Context context) {
        if(service==null){
            service =new HxLoginRecordService(context);
        }
        return service;
    }


    /**
     * Upserts by email. When no row has the record's email, all six columns are inserted.
     * Otherwise name, pwd, describe and NEW_IP of every matching row are overwritten, and uid and
     * email keep their stored values. Returns false if the query or write throws, true otherwise.
     */
    public boolean insertOrUpdateLoginRecord(HxLoginRecord hxLoginRecord) {
        Timber.d("insertOrUpdateLoginRecord: 3");
        synchronized (dbOpenHelper) {
            Timber.d("insertOrUpdateLoginRecord: 4");
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                Timber.d("insertOrUpdateLoginRecord: uid=" + hxLoginRecord.getUid());
                cursor = db.rawQuery("select * from HxLoginRecord where email=?", new String[]{hxLoginRecord.getEmail()});
                if (cursor.getCount()<=0) {
                    Timber.d("insertOrUpdateLoginRecord: 1");
                    db.execSQL("insert into HxLoginRecord (uid,name,email,pwd,describe,NEW_IP) values(?,?,?,?,?,?)",
                            new Object[]{hxLoginRecord.getUid(), hxLoginRecord.getName(), hxLoginRecord.getEmail(),
                                    hxLoginRecord.getPwd(),hxLoginRecord.getDescribe(),hxLoginRecord.getNewIP()});
                }else{
                    Timber.d("insertOrUpdateLoginRecord: 2");
                    db.execSQL("update HxLoginRecord set name=? ,pwd=?,describe=?,NEW_IP=? where email=?",
                            new Object[]{hxLoginRecord.getName(),hxLoginRecord.getPwd(),hxLoginRecord.getDescribe(),hxLoginRecord.getNewIP(),hxLoginRecord.getEmail()});
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }

    //根据邮箱查找对应的头像编号
    public String findUserHeaderByEmail(String email) {
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                cursor = db.rawQuery("select * from HxLoginRecord where email=?", new String[]{ email });
                // Returns the describe of the first matching row whose value is not null. Null
                // comes back when no row has this email, when all describe values are null, or
                // when the query fails, so callers cannot tell those cases apart.
                while (cursor.moveToNext()) {
                    String describe = cursor.getString(cursor.getColumnIndex("describe"));
                    if(describe!=null) {
                        return describe;
                    }
                }
                return null;
            } catch (Exception ex) {
                ex.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    //查询所有HxLoginRecord
    public List<HxLoginRecord> findAllLoginRecord() {
        // The list is created before the lock so it can always be returned. An exception during
        // the scan leaves the rows read so far, and an empty table gives an empty list, never
        // null.
        List<HxLoginRecord> hxLoginRecordList = new ArrayList<>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                cursor = db.rawQuery("select * from HxLoginRecord ", null);
                while (cursor.moveToNext()) {
                    HxLoginRecord hxLoginRecord = new HxLoginRecord();
                    // Columns are looked up by name, so their order in the table does not matter.
                    hxLoginRecord.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    hxLoginRecord.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    hxLoginRecord.setName(cursor.getString(cursor.getColumnIndex("name")));
                    hxLoginRecord.setEmail(cursor.getString(cursor.getColumnIndex("email")));
                    hxLoginRecord.setPwd(cursor.getString(cursor.getColumnIndex("pwd")));
                    hxLoginRecord.setDescribe(cursor.getString(cursor.getColumnIndex("describe")));
                    hxLoginRecord.setNewIP(cursor.getString(cursor.getColumnIndex("NEW_IP")));
                    hxLoginRecordList.add(hxLoginRecord);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return hxLoginRecordList;
        }
    }

    //0表示修改密码成功
    public int updatePassword(String email, String pwd) {
        // Starts at -1 and becomes 0 only after the update runs without throwing. It is 0 even
        // when no row has this email, because execSQL reports no row count.
        int isSuccess = -1;
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                db.execSQL("update HxLoginRecord set pwd=? where email=?"
                        , new String[]{pwd, email});
                isSuccess = 0;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return isSuccess;
        }
    }

    //重置ip地址
    //0表示修改成功
    public int updateIp(String email) {
        // Follows updatePassword's result rule: 0 once the statement runs, -1 if it throws.
        int isSuccess = -1;
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Writes an empty string into NEW_IP for each row with this email instead of
                // deleting the row, so the record still appears in findAllLoginRecord.
                db.execSQL("update HxLoginRecord set NEW_IP=? where email=?"
                        , new String[]{"", email});
                isSuccess = 0;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return isSuccess;
        }
    }

    //清空对应邮箱的头像编号
    //0表示修改成功
    public int updateUserHeader(String email) {
        int isSuccess = -1;
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Writes an empty string, not null, into describe. Because findUserHeaderByEmail
                // skips only null values, afterwards it returns that empty string for this email.
                db.execSQL("update HxLoginRecord set describe=? where email=?"
                        , new String[]{"",email});
                isSuccess = 0;
            } catch (Exception ex) {
                ex.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return isSuccess;
        }
    }
}
