/*
 * Manages album types in the HxgalleryType table. It also derives per-album picture counts and
 * cover image paths from HxgalleryImage, optionally leaving out pictures tied to certain rows of
 * the Camera table. One lazily created instance shares a handle from DBOpenHelper. Each method
 * locks on the helper, reopens the handle if it is closed, runs its SQL and closes the handle in
 * finally, so the next call reopens it. The default album is stored under the fixed name
 * Unclassified with isDefaultType 0 and is shown under a localized label when read. Most failures
 * become false, null, 0 or an empty string, but delete lets exceptions through.
 */
package com.jalvotec.systemtrailwinghome.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType;

import java.util.ArrayList;
import java.util.List;

public class HxgalleryTypeService {
    /**
     * Built by the first getInstance call; contexts passed to later calls are ignored.
     */
    private static HxgalleryTypeService cameraService;
    private static String databaseName = "trailcamera.db";
    /**
     * Closed at the end of every method and reopened at the start of the next.
     */
    private SQLiteDatabase db;
    private DBOpenHelper dbOpenHelper;

    private HxgalleryTypeService(Context context) {
        dbOpenHelper = DBOpenHelper.getInstance(context);
        db = dbOpenHelper.getWritableDatabase();
    }

    /**
     * 获取HxgalleryTypeService单例
     */
    public static HxgalleryTypeService getInstance(Context context) {
        if (cameraService == null) {
            cameraService = new HxgalleryTypeService(context);
        }
        return cameraService;
    }

    /**
     * Uses the application object as the context, so callers without a Context at hand can still
     * get the instance.
     */
    public static HxgalleryTypeService getInstance() {
        return getInstance(MyApplication.getInstance());
    }

    //插入默认相册
    public boolean insertDefaultType(int uid) {
        // Builds the default album for this uid. Its stored name is the literal that
        // findAllHxgalleryType maps to the localized label, and isDefaultType 0 marks it as the
        // default.
        HxgalleryType hxgalleryType = new HxgalleryType();
        hxgalleryType.setUid(uid);
        hxgalleryType.setName("Unclassified");
        hxgalleryType.setIsDefaultType(0);
        synchronized (dbOpenHelper) {
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Inserts only when this uid has no row with isDefaultType 0, so repeated calls
                // leave a single default album. The method returns true both when it inserts and
                // when the album already exists. The cursor is closed right after counting because
                // the finally block does not track it.
                Cursor rawQuery = db.rawQuery("select * from HxgalleryType where isDefaultType=? and uid=?", new String[]{"0", "" + uid});
                int count = rawQuery.getCount();
                rawQuery.close();
                if (count <= 0) {
                    db.execSQL("insert into HxgalleryType (uid,name,describe,isDefaultType) values(?,?,?,?)",
                            new Object[]{hxgalleryType.getUid(), hxgalleryType.getName(), hxgalleryType.getDescribe(), hxgalleryType.getIsDefaultType()});
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }

    public List<HxgalleryType> findAllHxgalleryType(int uid) {
        List<HxgalleryType> hxgalleryTypeList = new ArrayList<HxgalleryType>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                cursor = db.rawQuery("select * from HxgalleryType where uid=?", new String[]{"" + uid});
                while (cursor.moveToNext()) {
                    HxgalleryType hxgalleryType = new HxgalleryType();
                    hxgalleryType.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    hxgalleryType.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    String name = cursor.getString(cursor.getColumnIndex("name"));
                    // Only the exact stored literal is replaced by the localized label; any other
                    // album name passes through unchanged.
                    if ("Unclassified".equals(name)) {
                        hxgalleryType.setName(MyApplication.getInstance().getString(R.string.gallery_unclassified));
                    } else {
                        hxgalleryType.setName(name);
                    }
                    hxgalleryType.setDescribe(cursor.getString(cursor.getColumnIndex("describe")));
                    hxgalleryType.setIsDefaultType(cursor.getInt(cursor.getColumnIndex("isDefaultType")));
                    hxgalleryTypeList.add(hxgalleryType);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                // An error returns null instead of the rows read so far, while a uid with no
                // albums gives an empty list, so callers must handle both.
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.close();
                }
            }
            return hxgalleryTypeList;
        }
    }

    /**
     * Inserts without any duplicate check, so duplicates are avoided only when the caller first
     * checks isHxgalleryTypeExist. Returns false if the insert throws.
     */
    public boolean insert(HxgalleryType hxgalleryType) {
        synchronized (dbOpenHelper) {
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                db.execSQL("insert into HxgalleryType (uid,name,describe,isDefaultType) values(?,?,?,?)",
                        new Object[]{hxgalleryType.getUid(), hxgalleryType.getName(), hxgalleryType.getDescribe(), hxgalleryType.getIsDefaultType()});
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }

    //判断是否有相同内容
    public boolean isHxgalleryTypeExist(int uid, String name) {
        //未分类相册的名称视为已存在
        if (name.equals(MyApplication.getInstance().getString(R.string.gallery_unclassified))) {
            // The localized default-album label counts as taken without a query, so no user album
            // can use it. The name must be non-null because equals is called on it before the try
            // block.
            return true;
        }
        synchronized (dbOpenHelper) {
            try {
                boolean flag = false;
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Any row for this uid with the same name counts as existing; a query error yields
                // false.
                Cursor rawQuery = db.rawQuery("select * from HxgalleryType where uid=? and name=?", new String[]{"" + uid, name});
                if (rawQuery.getCount() > 0) {
                    flag = true;
                }
                rawQuery.close();
                return flag;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            } finally {
                if (db != null) {
                    db.close();
                }
            }
        }
    }

    /**
     * Removes the album row by id inside a transaction. There is no catch, so a failing delete or
     * a null id throws to the caller. Before that, finally ends the transaction, which rolls back
     * because setTransactionSuccessful was not reached, and closes the handle. Pictures in
     * HxgalleryImage with this typeId are not touched.
     */
    public boolean delete(Integer id) {
        synchronized (dbOpenHelper) {
            if (!db.isOpen()) {
                db = dbOpenHelper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                db.execSQL("delete from HxgalleryType where id=?", new Object[]{id.toString()});
                db.setTransactionSuccessful();
            } finally {
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            }
            return true;
        }
    }

    /**
     * Renames the album with this id. Returns true even when no row has that id, and false only if
     * the statement throws.
     */
    public boolean update(String name, int id) {
        synchronized (dbOpenHelper) {
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                db.execSQL("update HxgalleryType set name=? where id=?", new Object[]{name, id});
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            } finally {

                if (db != null) {
                    db.close();
                }
            }
            return true;
        }
    }

    //统计相册图片数量，排除指定相机条件下的图片
    public int getSystemPictureNumber(int uid, int typeid) {
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Counts this uid's pictures in the album but leaves out any picture whose serial
                // belongs to a Camera row with uflag 0, or to one with uflag 1 and sysOrLocal 0.
                // Example: five pictures, two from a camera with uflag 0 and one from a camera
                // with uflag 1 and sysOrLocal 0, gives 2.
                cursor = db.rawQuery("select count(1) from HxgalleryImage where uid=? and typeId=? and serial not in(select serial from Camera where uflag=1 and sysOrLocal=0)" +
                        "and  serial not in(select serial from Camera where uflag=0)", new String[]{"" + uid, "" + typeid});

                // count(1) yields exactly one row, so the loop body runs once and returns that
                // count. The trailing return and the error path both give 0.
                while (cursor.moveToNext()) {
                    int result = cursor.getInt(0);
                    if (result > 0) {
                        return result;
                    } else {
                        return 0;
                    }
                }
                return 0;
            } catch (Exception ex) {
                ex.printStackTrace();
                return 0;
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

    //统计相册图片数量
    public int getPictureNumber(int uid, int typeid) {
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // The same count without the Camera filter, so it is never less than
                // getSystemPictureNumber for the same uid and album.
                cursor = db.rawQuery("select count(1) from HxgalleryImage where uid=? and typeId=?", new String[]{"" + uid, "" + typeid});
                while (cursor.moveToNext()) {
                    int result = cursor.getInt(0);
                    if (result > 0) {
                        return result;
                    } else {
                        return 0;
                    }
                }
                return 0;
            } catch (Exception ex) {
                ex.printStackTrace();
                return 0;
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

    /**
     * Returns the imagePath of the newest picture in the album, or null when the album is empty or
     * the query fails.
     */
    public String getPictureLastUrl(int uid, int typeid) {
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Sorting by day first means time only decides the order between pictures from the
                // same day.
                cursor = db.rawQuery("select imagePath from HxgalleryImage where uid=? and typeId=?  order by day desc ,time desc ", new String[]{
                        "" + uid, "" + typeid});
                while (cursor.moveToNext()) {
                    String path = cursor.getString(cursor.getColumnIndex("imagePath"));
                    return path;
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

    /**
     * Cover path using getSystemPictureNumber's Camera filter. Unlike getPictureLastUrl, it
     * returns an empty string rather than null when nothing matches or the query fails.
     */
    public String getSystemPictureLastUrl(int uid, int typeid) {
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                String path = "";
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                cursor = db.rawQuery("select imagePath from HxgalleryImage where uid=? and typeId=? and serial not in(select serial from Camera where uflag=1 and sysOrLocal=0)" +
                                " and  serial not in(select serial from Camera where uflag=0)  order by day desc ,time desc"
                        , new String[]{"" + uid, "" + typeid});
                // Only the first row of the sorted result is read, which is the newest picture
                // that passes the filter.
                if (cursor.moveToNext()) {
                    path = cursor.getString(cursor.getColumnIndex("imagePath"));
                }
                return path;
            } catch (Exception ex) {
                ex.printStackTrace();
                return "";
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
}
