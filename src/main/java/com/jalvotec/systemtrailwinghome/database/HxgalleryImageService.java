/*
 * Stores and reads gallery image rows in the local SQLite tables HxgalleryImage and HxgalleryType,
 * and offers one shared instance through getInstance. Every query or update method takes a lock on
 * the shared dbOpenHelper, reopens the database if a previous call closed it, and closes it again
 * in its finally block. Because of this, each call stands alone and callers need no open or close
 * step. Writes that touch several rows run inside a transaction, so a failure rolls back the whole
 * batch. Errors are printed and never rethrown: a method returns false, null, 0 or -1 in their
 * place.
 */
package com.jalvotec.systemtrailwinghome.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImageGroupByDay;

import java.util.ArrayList;
import java.util.List;

//图片表服务类
public class HxgalleryImageService {
    private static String databaseName = "trailcamera.db";
    /**
     * The single cached instance handed out by getInstance; it stays null until the first call
     * creates it.
     */
    private static HxgalleryImageService cameraService;
    /**
     * The shared connection used by every method; each method closes it at the end and the next
     * call replaces it with a fresh writable database, so it must only be touched while holding
     * the dbOpenHelper lock.
     */
    private SQLiteDatabase db;
    /**
     * Besides supplying connections, this object is the monitor that every database method
     * synchronizes on, so reads and writes from different threads run one at a time.
     */
    private DBOpenHelper dbOpenHelper;

    /**
     * Opens a writable connection straight away, so the db field is never null after construction.
     */
    private HxgalleryImageService(Context context) {
        this.dbOpenHelper = DBOpenHelper.getInstance(context);
        this.db = dbOpenHelper.getWritableDatabase();
    }

    /**
     * Lazily creates the instance on first use; the context from that first call is the one kept,
     * and contexts passed later are ignored.
     */
    public static HxgalleryImageService getInstance(Context context) {
        if (cameraService == null) {
            cameraService = new HxgalleryImageService(context);
        }
        return cameraService;
    }

    /**
     * Convenience form that uses the application object from MyApplication as the context.
     */
    public static HxgalleryImageService getInstance() {
        return getInstance(MyApplication.getInstance());
    }

    /**
     * 保存一个图片对象
     *
     * @param image
     * @return boolean true 表示插入了 false 表示没有插入
     */
    public boolean insert(HxgalleryImage image) {
        // The lock spans the duplicate check and the insert, so two threads cannot both see no
        // match and both insert the same serial and imagePath.
        synchronized (dbOpenHelper) {
        Cursor cursor = null;
        boolean isSave = true;
        try {
            if (!db.isOpen())
                db = dbOpenHelper.getWritableDatabase();
            // The duplicate test uses only serial and imagePath, so the same picture under a
            // different typeId still counts as already saved and is skipped.
            cursor = db.rawQuery("select * from HxgalleryImage where serial=? and  imagePath=?", new String[]{"" + image.getSerial(), image.getImagePath()});
            if (cursor.getCount() > 0) {
                isSave = false;
            } else {
                // isVideo, isHighflag and videoFile are not in the column list, so a row saved
                // here gets the table's default values for them.
                db.execSQL("insert into HxgalleryImage (uid,serial,typeId,imagePath,day,time) values(?,?,?,?,?,?)",
                        new Object[]{image.getUid(), image.getSerial(), image.getTypeId(), image.getImagePath(), image.getDay(), image.getTime()});
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed query or insert reports false, the same result as a duplicate, so callers
            // cannot tell the two cases apart.
            isSave = false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Closing here means the next method call must reopen the connection, which its
            // !db.isOpen() check does.
            if (db != null)
                db.close();
        }
        return isSave;
        }
    }
    /**
     * 保存相册对象(本地添加)
     * @param images
     * @return
     */
    public boolean insertLocalGallery(List<HxgalleryImage> images) {
        // Unlike the single-image insert, this batch checks for no duplicates: every element
        // becomes a new row, even when the same serial and imagePath already exist.
        boolean isSave = true;
        synchronized (dbOpenHelper) {
            if (!db.isOpen()) {
                db = dbOpenHelper.getWritableDatabase();
            }
            // All inserts share one transaction, so if any element fails, none of the rows from
            // this call are kept and the method returns false.
            db.beginTransaction();
            try {
                HxgalleryImage image;
                //添加
                for (int i = 0; i < images.size(); i++) {
                    image = images.get(i);
                    db.execSQL(
                            "insert into HxgalleryImage (uid,serial,typeId,imagePath,day,time) values(?,?,?,?,?,?)",
                            new Object[]{image.getUid(), image.getSerial(), image.getTypeId(), image.getImagePath(), image.getDay(), image.getTime()});
                }
                db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
            } catch (Exception e) {
                e.printStackTrace();
                isSave = false;
            } finally {
                if (db != null) {
                    // endTransaction has to run before close; it commits only if
                    // setTransactionSuccessful was reached and otherwise rolls back.
                    db.endTransaction();
                    db.close();
                }
            }
            return isSave;
        }
    }

    /**
     * 保存相册对象(同步)
     *
     * @param images
     * @return
     */
    public boolean insert(List<HxgalleryImage> images) {
        // Adds or refreshes a batch of images in one transaction: existing matches get a new day
        // and time, and new pictures are inserted with their video and high flags.
        boolean isSave = true;
        synchronized (dbOpenHelper) {
            if (!db.isOpen()) {
                db = dbOpenHelper.getWritableDatabase();
            }
            db.beginTransaction();
            Cursor cursor = null;
            try {
                HxgalleryImage image;
                //添加
                for (int i = 0; i < images.size(); i++) {
                    image = images.get(i);
                    // The cursor from the previous element is closed before the variable is
                    // reused, so only one cursor is open at a time; the last one is closed in
                    // finally.
                    if (cursor != null) {
                        cursor.close();
                    }
                    // An image counts as existing only when serial, imagePath and typeId all
                    // match, so the same file under another typeId is inserted as a separate row.
                    cursor = db.rawQuery("select * from HxgalleryImage where serial=? and  imagePath=? and typeId=?", new String[]{"" + image.getSerial(), image.getImagePath(), "" + image.getTypeId()});
                    if (cursor.getCount() > 0) {//已存在则更新时间
                        while (cursor.moveToNext()) {
                            // The update matches on serial and imagePath only, so it changes the
                            // day and time of rows with every typeId for that picture. It runs
                            // once per matched row, but each run writes the same values.
                            db.execSQL(
                                    "update HxgalleryImage set day=?,time=? where  serial=? and  imagePath=?",
                                    new Object[]{image.getDay(), image.getTime(), image.getSerial(), image.getImagePath()});
                        }
                    } else {
                        // Only new rows get isVideo and isHighflag from the entity; matched rows
                        // keep their stored flags, because the update above sets day and time
                        // only.
                        db.execSQL(
                                "insert into HxgalleryImage (uid,serial,typeId,imagePath,day,time,isVideo,isHighflag) values(?,?,?,?,?,?,?,?)",
                                new Object[]{image.getUid(), image.getSerial(), image.getTypeId(), image.getImagePath(), image.getDay(), image.getTime(), image.getIsVideo(), image.getIsHighflag()});
                    }
                }
                db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
            } catch (Exception e) {
                e.printStackTrace();
                isSave = false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            }
            return isSave;
        }
    }

    /**
     * 绑定视频文件到视频预览图
     *
     * @param image
     * @return
     */
    public boolean bindVideoFile(HxgalleryImage image) {
        // Creates or updates the row tied to a video file, so the preview image path follows the
        // video it belongs to.
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            if (!db.isOpen()) {
                db = dbOpenHelper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                String typeId = image.getTypeId() + "";
                // The match key is serial plus videoFile plus typeId, not imagePath, so a new
                // preview for an already known video replaces the old imagePath instead of adding
                // a row.
                cursor = db.rawQuery("select * from HxgalleryImage where serial=? and  videoFile=? and typeId=?", new String[]{"" + image.getSerial(), image.getVideoFile(), "" + typeId});
                if (cursor.getCount() > 0) {//已存在则更新
                    while (cursor.moveToNext()) {
                        // The update sets day, time and imagePath for every row with this serial
                        // and videoFile, whatever its typeId.
                        db.execSQL(
                                "update HxgalleryImage set day=?,time=? ,imagePath=? where  serial=? and  videoFile=?",
                                new Object[]{image.getDay(), image.getTime(), image.getImagePath(), image.getSerial(), image.getVideoFile()});
                    }
                } else {
                    db.execSQL(
                            "insert into HxgalleryImage (uid,serial,typeId,imagePath,day,time,isVideo,videoFile) values(?,?,?,?,?,?,?,?)",
                            new Object[]{image.getUid(), image.getSerial(), image.getTypeId(), image.getImagePath(), image.getDay(), image.getTime(), image.getIsVideo(), image.getVideoFile()});
                }
                db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
            } catch (Exception e) {
                e.printStackTrace();
                // Returning here still runs the finally block, which ends the transaction without
                // marking it successful, so any partial write is rolled back.
                return false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            }
            return true;
        }
    }

    /**
     * 获取相册分类id
     *
     * @param userId
     * @param isDefaultType
     * @return
     */
    public int getTypeId(int userId, int isDefaultType) {
        synchronized (dbOpenHelper) {
        // Remains -1 when no HxgalleryType row matches or when the query throws.
        int isAlbumTypeId = -1;
        Cursor cursor = null;
        try {
            if (!db.isOpen())
                db = dbOpenHelper.getWritableDatabase();
            cursor = db.rawQuery("select id from HxgalleryType where uid=? and  isDefaultType=?", new String[]{"" + userId, "" + isDefaultType});
            // If several rows match, each pass overwrites the value, so the id of the last row the
            // cursor returns is the one reported.
            while (cursor.moveToNext()) {
                isAlbumTypeId = cursor.getInt(cursor.getColumnIndex("id"));
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null)
                db.close();
        }
        return isAlbumTypeId;
        }
    }

    /**
     * 判断相同serial是否拥有相同名称的相册图片，若存在则返回为ture
     *
     * @param serial
     * @param imagePath 相册路径
     * @return
     */
    public boolean isCameraHasThePicture(String serial, String imagePath) {
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen())
                    db = dbOpenHelper.getWritableDatabase();
                // Only checks whether a row exists; the returns inside try still let finally close
                // the cursor and the connection.
                cursor = db.rawQuery("select * from HxgalleryImage where serial=? and  imagePath=?", new String[]{"" + serial, imagePath});
                if (cursor.getCount() > 0) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
        }
    }

    /**
     * 查询全部图片（不分组）
     *
     * @param serial
     * @return
     */
    public List<HxgalleryImage> findAll(String serial) {
        // An empty list means nothing matched, while null means the query failed; callers must
        // handle both.
        List<HxgalleryImage> list = new ArrayList<HxgalleryImage>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Only the columns read below are filled in; isVideo and videoFile are not read
                // here.
                cursor = db.rawQuery("select * from HxgalleryImage where serial=?", new String[]{"" + serial});
                while (cursor.moveToNext()) {
                    HxgalleryImage image = new HxgalleryImage();
                    image.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    image.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    image.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
                    image.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
                    image.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
                    image.setDay(cursor.getString(cursor.getColumnIndex("day")));
                    image.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    image.setIsHighflag(cursor.getInt(cursor.getColumnIndex("isHighflag")));
                    list.add(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    /**
     * 获取某个用户下的的所有天数（用于列表分组标题）
     *
     * @param uid
     * @param hxImagType
     * @return
     */
    public List<String> findAllGroup(int uid, int hxImagType) {
        List<String> list = new ArrayList<>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Grouping by day gives one entry per distinct day for this uid and typeId, with
                // the most recent day first, ready to use as section headers.
                cursor = db.rawQuery("select day from HxgalleryImage where uid=? and typeId=? group by day  order by day desc", new String[]{"" + uid, "" + hxImagType});
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex("day")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    /**
     * 获取系统相册分组
     *
     * @param uid
     * @param hxImagType
     * @return
     */
    public List<String> findSystemAllGroup(int uid, int hxImagType) {
        List<String> list = new ArrayList<>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Rows are left out when their serial belongs to a Camera row with uflag=1 and
                // sysOrLocal=0, or to any Camera row with uflag=0. The remaining days are grouped
                // and sorted like findAllGroup.
                cursor = db.rawQuery("select day from HxgalleryImage where uid=? and typeId=? and serial not in(select serial from Camera where uflag=1 and sysOrLocal=0) and  " +
                        "serial not in(select serial from Camera where uflag=0)  group by day   order by day desc", new String[]{"" + uid, "" + hxImagType});
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex("day")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    /**
     * 获取某个用户下的的所有天数（用于列表分组标题）
     * @param serial
     * @return
     */
    public List<String> findAllGroup(String serial) {
        List<String> list = new ArrayList<>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Same day-header query, but filtered only by serial, so days from every uid and
                // typeId under that serial are merged.
                cursor = db.rawQuery("select day from HxgalleryImage where serial=? group by day order by day desc", new String[]{"" + serial});
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex("day")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    /**
     * 查询以天数为分组（用于列表分组标题）---seek bar
     *
     * @param hxImagType
     * @param startDay
     * @param endDay
     * @return
     */
    public List<String> findAllGroup(int hxImagType, String startDay, String endDay) {
        List<String> list = new ArrayList<>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // BETWEEN includes both ends, so a day equal to startDay or endDay is part of the
                // result.
                cursor = db.rawQuery("select day from HxgalleryImage where typeId=? and day between ? and ? group by day order by day desc", new String[]{"" + hxImagType, startDay, endDay});
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex("day")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    /**
     * 查询以天数为分组（用于列表分组标题）---seek bar
     *
     * @param sn
     * @param startDay
     * @param endDay
     * @return
     */
    public List<String> findAllGroup(String sn, String startDay, String endDay) {
        List<String> list = new ArrayList<>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Serial-based version of the range query above; both bounds are inclusive here as
                // well.
                cursor = db.rawQuery("select day from HxgalleryImage where serial=? and day between ? and ? group by day order by day desc", new String[]{"" + sn, startDay, endDay});
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex("day")));
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    /**
     * 查询某个用户下的某天的所有图片（用于列表相册展示）
     *
     * @param userId
     * @param chooseDay
     * @return
     */
    public List<HxgalleryImage> findHxgalleryImageByDate(int userId, String chooseDay) {
        List<HxgalleryImage> list = new ArrayList<HxgalleryImage>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                cursor = db.rawQuery("select * from HxgalleryImage where typeId=? and day=?  order by time desc", new String[]{"" + userId, chooseDay});
                while (cursor.moveToNext()) {
                    HxgalleryImage image = new HxgalleryImage();
                    image.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    image.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    image.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
                    image.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
                    image.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
                    image.setDay(cursor.getString(cursor.getColumnIndex("day")));
                    image.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    image.setIsHighflag(cursor.getInt(cursor.getColumnIndex("isHighflag")));
                    list.add(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    /**
     * 系统相册列表展示
     *
     * @param userId
     * @param chooseDay
     * @return
     */
    public List<HxgalleryImage> findSystemHxgalleryImageByDate(int userId, String chooseDay) {
        List<HxgalleryImage> list = new ArrayList<HxgalleryImage>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Uses the same Camera exclusion as findSystemAllGroup, so the images listed for a
                // day match the day headers that method returns. Unlike the other per-day lists,
                // this one also reads videoFile and isVideo.
                cursor = db.rawQuery("select * from HxgalleryImage where typeId=? and day=?  and serial not in(select serial from Camera where uflag=1 and sysOrLocal=0) and " +
                        " serial not in(select serial from Camera where uflag=0) order by time desc", new String[]{"" + userId, chooseDay});
                while (cursor.moveToNext()) {
                    HxgalleryImage image = new HxgalleryImage();
                    image.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    image.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    image.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
                    image.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
                    image.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
                    image.setDay(cursor.getString(cursor.getColumnIndex("day")));
                    image.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    image.setVideoFile(cursor.getString(cursor.getColumnIndex("videoFile")));
                    image.setIsVideo(cursor.getInt(cursor.getColumnIndex("isVideo")));
                    image.setIsHighflag(cursor.getInt(cursor.getColumnIndex("isHighflag")));
                    list.add(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    /**
     * 查询某个sn下的某天的所有图片（用于列表相册展示）
     * @param serial
     * @param chooseDay
     * @return
     */
    public List<HxgalleryImage> findHxgalleryImageByDate(String serial, String chooseDay) {
        List<HxgalleryImage> list = new ArrayList<HxgalleryImage>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Distinct and grouped by imagePath, so repeated rows for one file, such as the
                // same picture under several typeIds, show up once. SQLite picks the other column
                // values from one row in each group.
                cursor = db.query(true, "HxgalleryImage", null, "serial=? and day=?",
                        new String[]{serial, chooseDay}, "imagePath", null, " time desc", null, null);
                while (cursor.moveToNext()) {
                    HxgalleryImage image = new HxgalleryImage();
                    image.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    image.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    image.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
                    image.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
                    image.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
                    image.setDay(cursor.getString(cursor.getColumnIndex("day")));
                    image.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    image.setIsVideo(cursor.getInt(cursor.getColumnIndex("isVideo")));
                    image.setVideoFile(cursor.getString(cursor.getColumnIndex("videoFile")));
                    image.setIsHighflag(cursor.getInt(cursor.getColumnIndex("isHighflag")));
                    list.add(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return list;
        }
    }

    /**
     * 查询某个sn下选中的图片（用于列表相册展示）---seekbar
     * @param serial
     * @param seekStartTime
     * @param seekEndTime
     * @return
     */
    public List<HxgalleryImage> findHxgalleryImageByDate(String serial, String seekStartTime, String seekEndTime){
        List<HxgalleryImage> list = new ArrayList<HxgalleryImage>();
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Returns every image whose day lies in the inclusive range, newest time first. It
                // does no per-path grouping, so duplicate imagePath rows can appear.
                cursor = db.rawQuery("select * from HxgalleryImage where serial=? and day between ? and ? order by time desc",
                        new String[]{serial, seekStartTime, seekEndTime});
                while (cursor.moveToNext()) {
                    HxgalleryImage image = new HxgalleryImage();
                    image.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    image.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    image.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
                    image.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
                    image.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
                    image.setDay(cursor.getString(cursor.getColumnIndex("day")));
                    image.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    image.setIsHighflag(cursor.getInt(cursor.getColumnIndex("isHighflag")));
                    list.add(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return list;
        }
    }


    /**
     * 删除一个图片对象
     *
     * @param imageId
     * @return boolean true 表示删除成功 false 表示失败
     */
    public boolean delete(Integer imageId) {
        // Deletes one row by primary key inside a transaction. A null imageId throws inside try,
        // so the method returns false and the transaction is rolled back.
        synchronized (dbOpenHelper) {
            if (!db.isOpen()) {
                db = dbOpenHelper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                // The id is bound as text; SQLite's type affinity still lets it match the stored
                // id.
                db.execSQL("delete from HxgalleryImage where id=?", new Object[]{imageId.toString()});
                db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
            } catch (Exception e) {
                e.printStackTrace();
                return false;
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
     * 删除某个用户多个相册对象
     *
     * @param imagePaths
     * @param userId
     * @return
     */
    public boolean deleteByImagePath(ArrayList<String> imagePaths, int userId) {
        // Deletes every row whose imagePath is in the list and whose uid matches, across all
        // typeIds. An empty list commits nothing and still returns true.
        synchronized (dbOpenHelper) {
            if (!db.isOpen()) {
                db = dbOpenHelper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                //删除
                for (int i = 0; i < imagePaths.size(); i++) {
                    // Each path is a separate delete in the same transaction, so a failure on any
                    // path undoes the deletes already done for earlier paths.
                    db.execSQL("delete from HxgalleryImage where imagePath=? and uid=?",
                            new Object[]{imagePaths.get(i), userId});
                }
                db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
            } catch (Exception e) {
                e.printStackTrace();
                return false;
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
     * Same as the two-argument form, but the typeId filter limits deletion to one category, so
     * copies of the same path under other typeIds remain.
     */
    public boolean deleteByImagePath(ArrayList<String> imagePaths, int userId, int hxImagType) {
        synchronized (dbOpenHelper) {
            if (!db.isOpen()) {
                db = dbOpenHelper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                //删除
                for (int i = 0; i < imagePaths.size(); i++) {
                    db.execSQL("delete from HxgalleryImage where imagePath=? and uid=? and typeId=?",
                            new Object[]{imagePaths.get(i), userId, hxImagType});
                }
                db.setTransactionSuccessful();//设置事务处理成功，不设置会自动回滚不提交
            } catch (Exception e) {
                e.printStackTrace();
                return false;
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
     * 获取相册图片数量（加锁）
     *
     * @param userId
     * @param hxImagType
     * @return
     */
    public int getPictureNumber(int userId, int hxImagType) {
        // Counts the images for a uid and typeId. It returns 0 both when there are none and when
        // the query fails.
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            int pCount = 0;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                cursor = db.rawQuery("select count(1) from HxgalleryImage where uid=? and typeId=?", new String[]{"" + userId, "" + hxImagType});
                // count(1) always yields exactly one row, so this branch runs on success and the
                // count>0 test only keeps pCount at 0 for an empty set.
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        pCount = count;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return pCount;
        }
    }

    /**
     * 根据id，更新删除的图片之前所在的sn号
     */
    public boolean updateById(String sn, int imageId) {
        synchronized (dbOpenHelper) {
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // Moves a single row to another serial. It runs without a transaction, so the one
                // update is applied directly.
                db.execSQL("update HxgalleryImage set serial=? where id=?", new Object[]{sn, imageId});
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (db != null)
                    db.close();
            }
            return true;
        }
    }

    /**
     * 根据id，更新删除的图片之前所在的sn号-多个
     */
    public boolean updateById(String sn, List<Integer> imageId) {
        synchronized (dbOpenHelper) {
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                // beginTransaction is inside try here, so if reopening or starting the transaction
                // throws, finally still calls endTransaction.
                db.beginTransaction();
                for (int i = 0; i < imageId.size(); i++) {
                    db.execSQL("update HxgalleryImage set serial=? where id=?", new Object[]{sn, imageId.get(i)});
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (db != null) {
                    db.endTransaction();
                    db.close();
                }
            }
            return true;
        }
    }

    //根据id更新要移动的相册图片的typeId=-1
    public boolean updateById(int typeId, List<Integer> imageIds, List<HxgalleryImage> images) {
        // imageIds and images are parallel lists: index i pairs a row id with the entity holding
        // its path, serial, day and time, so images must hold at least as many elements as
        // imageIds.
        synchronized (dbOpenHelper) {
            if (!db.isOpen()) {
                db = dbOpenHelper.getWritableDatabase();
            }
            db.beginTransaction();
            try {
                for (int i = 0; i < imageIds.size(); i++) {
                    // Looks for a row that already has the target typeId with the same imagePath
                    // and serial, so a move never leaves two copies of one picture in the target
                    // category.
                    Cursor cursor = db.rawQuery("select * from HxgalleryImage where typeId=? and imagePath = ? and serial = ?", new String[]{"" + typeId, images.get(i).getImagePath(), images.get(i).getSerial()});
                    if (cursor.getCount() == 0) {
                        // If there is no copy in the target yet, the row simply takes the new
                        // typeId.
                        db.execSQL("update HxgalleryImage set typeId=? where id=?", new Object[]{typeId, imageIds.get(i)});
                    } else {
                        while (cursor.moveToNext()) {
                            // The id column is read as text and compared with the id turned into a
                            // string, so the moved row itself, if already in the target, is not
                            // treated as a duplicate.
                            if (!cursor.getString(cursor.getColumnIndex("id")).equals("" + imageIds.get(i))) {
                                // The existing copy in the target takes the moved image's day and
                                // time. The row being moved then gets typeId -1 instead of
                                // becoming a second copy. Example: target 5 already holds row 12
                                // for path P, and row 7 for P is moved; row 12 gets row 7's day
                                // and time, and row 7's typeId becomes -1.
                                db.execSQL("update HxgalleryImage set day=?, time = ?where id=?", new Object[]{images.get(i).getDay(), images.get(i).getTime(), cursor.getString(cursor.getColumnIndex("id"))});
                                db.execSQL("update HxgalleryImage set typeId=? where id=?", new Object[]{-1, imageIds.get(i)});
                            }
                        }
                    }
                    cursor.close();
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
                return false;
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
     * 获取相册图片数
     *
     * @param userId
     * @param sn
     * @param imagePath
     * @return
     */
    public int getImgCount(int userId, String sn, String imagePath) {
        // Counts rows with this uid, serial and imagePath. It returns 0 both when none exist and
        // when the query fails.
        synchronized (dbOpenHelper) {
            Cursor cursor = null;
            int pCount = 0;
            try {
                if (!db.isOpen()) {
                    db = dbOpenHelper.getWritableDatabase();
                }
                cursor = db.rawQuery("select count(1) from HxgalleryImage where uid=? and serial=? and imagePath=?", new String[]{"" + userId, sn, imagePath});
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        pCount = count;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                if (db != null)
                    db.close();
            }
            return pCount;
        }
    }

    /**
     * 分组展示，某一天的所有图片或视频
     * @param sn
     * @return
     */
    public List<HxgalleryImageGroupByDay> findHxgalleryImageByDate(String sn) {
        // Builds one group per day from one serial's images, newest day first. It reads every
        // field, including the video and high flags, so the list UI can show sections directly.
        List<HxgalleryImage> images = new ArrayList<HxgalleryImage>();
        List<HxgalleryImageGroupByDay> groupImages = new ArrayList<HxgalleryImageGroupByDay>();
        synchronized (dbOpenHelper) {
        Cursor cursor = null;
        try {
            if (!db.isOpen()) {
                db = dbOpenHelper.getWritableDatabase();
            }
            // Distinct and grouped by imagePath, as in the per-day query, so each file appears
            // once. Sorting by day and then time keeps rows of the same day next to each other,
            // which the grouping loop relies on.
            cursor = db.query(true, "HxgalleryImage", new String[]{"id", "imagePath", "uid", "serial", "typeId", "day", "time","isVideo","videoFile","isHighflag"},
                    "serial=?", new String[]{sn}, "imagePath", null, " day desc,time desc", null, null);
            // The empty string marks that no row has been read yet; the first row's day replaces
            // it.
            String lastDay = "";
            while (cursor.moveToNext()) {
                String currentDay = cursor.getString(cursor.getColumnIndex("day"));
                if ("".equals(lastDay))
                    lastDay = currentDay;
                // Rows of the current day are added to images. A new day closes the current group
                // and starts the next one with this row.
                if (lastDay.equals(currentDay)) {
                    HxgalleryImage image = new HxgalleryImage();
                    image.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    image.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    image.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
                    image.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
                    image.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
                    image.setDay(cursor.getString(cursor.getColumnIndex("day")));
                    image.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    image.setIsVideo(cursor.getInt(cursor.getColumnIndex("isVideo")));
                    image.setVideoFile(cursor.getString(cursor.getColumnIndex("videoFile")));
                    image.setIsHighflag(cursor.getInt(cursor.getColumnIndex("isHighflag")));
                    images.add(image);
                } else {
                    // The group gets a copy because images is cleared right after; passing images
                    // itself would empty the group that was just added. Example: rows day2 A, day2
                    // B, day1 C give the groups day2 with A and B, then day1 with C.
                    List<HxgalleryImage> new_images = new ArrayList<>();
                    new_images.addAll(images);
                    HxgalleryImageGroupByDay group = new HxgalleryImageGroupByDay();
                    group.setGroupDay(lastDay);
                    group.setHxgalleryImages(new_images);
                    groupImages.add(group);
                    images.clear();
                    //添加下一天的数据
                    HxgalleryImage image = new HxgalleryImage();
                    image.setId(cursor.getInt(cursor.getColumnIndex("id")));
                    image.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
                    image.setSerial(cursor.getString(cursor.getColumnIndex("serial")));
                    image.setImagePath(cursor.getString(cursor.getColumnIndex("imagePath")));
                    image.setTypeId(cursor.getInt(cursor.getColumnIndex("typeId")));
                    image.setDay(cursor.getString(cursor.getColumnIndex("day")));
                    image.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    image.setIsVideo(cursor.getInt(cursor.getColumnIndex("isVideo")));
                    image.setVideoFile(cursor.getString(cursor.getColumnIndex("videoFile")));
                    image.setIsHighflag(cursor.getInt(cursor.getColumnIndex("isHighflag")));
                    images.add(image);
                    lastDay = currentDay;
                }
            }
            // The loop only closes a group when the day changes, so the last day's rows are added
            // here. The count check keeps an empty result from producing one group with no day.
            if (cursor.getCount() > 0) {//最后一天的数据
                HxgalleryImageGroupByDay group = new HxgalleryImageGroupByDay();
                group.setGroupDay(lastDay);
                group.setHxgalleryImages(images);
                groupImages.add(group);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Null marks a failed query; a serial with no images gives an empty list instead.
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            if (db != null)
                db.close();
        }
        return groupImages;
        }
    }
}
