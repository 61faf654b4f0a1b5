/*
 * Reads and writes the Camera, CameraInfo and HxgalleryImage tables of a SQLite database reached
 * through a shared DBOpenHelper, and hands back Camera and HxgalleryImage entities. getInstance
 * builds a single instance lazily, and that instance keeps one SQLiteDatabase handle in db. Each
 * data method locks on the helper, reopens db if it is closed, runs its SQL and closes db in its
 * finally block, so the next call always finds a closed handle. Writes that touch both Camera and
 * CameraInfo run inside one transaction, so both tables change together or not at all. Errors are
 * printed and then either swallowed or reported as false.
 */
package com.jalvotec.systemtrailwinghome.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalvotec.systemtrailwinghome.entity.Camera;
import com.jalvotec.systemtrailwinghome.entity.CameraInfo;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;

import java.util.ArrayList;
import java.util.List;

public class CameraService
{
	// 定义一个DBOpenHelper
	private final DBOpenHelper dbOpenHelper;
	// 定义程序中会使用的数据库
	private SQLiteDatabase db;
	// 定义该数据库的名字

	private static String databaseName="trailcamera.db";

	// 定义CameraService的单例模式
	private static CameraService cameraService;

	/**
	 * Opens a writable handle at once, so db is not null after construction. Methods still check
	 * isOpen because each one closes the handle when it finishes.
	 */
	private CameraService(Context context)
	{
		dbOpenHelper = DBOpenHelper.getInstance(context);
		db = dbOpenHelper.getWritableDatabase();
	}

	/**
	 * Only the first caller's Context is used to build the instance. Later calls return the same
	 * object and ignore the Context passed in.
	 */
	public static CameraService getInstance(Context context)
	{
		if (cameraService == null)
		{
			cameraService = new CameraService(context);
		}
		return cameraService;
	}

	/**
	 * Returns a Camera filled from the row whose serial matches. When no row matches, it returns a
	 * new Camera holding whatever that class sets by default, not null. When several rows match,
	 * the loop overwrites the fields, so the last row read wins. uid, sysOrLocal and mid are not
	 * copied.
	 */
	public Camera findCameraBySerial(String serial)
	{
		Cursor cursor = null;
		Camera camera = new Camera();
		synchronized (dbOpenHelper)
		{
			try
			{
				// Reopens the handle because the previous call closed it in its finally block.
				if (!db.isOpen())
				{
					db = dbOpenHelper.getWritableDatabase();
				}
				// The serial is bound as a parameter, so quote characters in it are not parsed as
				// SQL.
				cursor = db.rawQuery("select * from Camera where serial=?", new String[]
						{ serial });
				while (cursor.moveToNext())
				{
					camera.setId(cursor.getInt(cursor.getColumnIndex("id")));
					camera.setPhoneNumber(cursor.getString(cursor
							.getColumnIndex("phoneNumber")));
					camera.setNickName(cursor.getString(cursor
							.getColumnIndex("nickName")));
					camera.setLatitude(cursor.getString(cursor
							.getColumnIndex("latitude")));
					camera.setLongitude(cursor.getString(cursor
							.getColumnIndex("longitude")));
					camera.setSerial(cursor.getString(cursor
							.getColumnIndex("serial")));
					camera.setUflag(cursor.getInt(cursor.getColumnIndex("uflag")));
				}
			} catch (Exception e)
			{
				// Errors are only printed, and the caller still receives the Camera, possibly
				// partly filled.
				e.printStackTrace();
			} finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
				if (db != null)
				{
					// Closing the handle here is why every method begins with the isOpen check.
					db.close();
				}
			}
		}
		return camera;
	}



	/**
	 * Collects cameras whose uflag is anything other than 1, including NULL. uid, sysOrLocal and
	 * mid are not read, so those fields keep their defaults.
	 */
	public List<Camera> findAllUnLoginCamera()
	{
		List<Camera> cameras = new ArrayList<Camera>();
		synchronized (dbOpenHelper)
		{
			Cursor cursor = null;
			try
			{
				if (!db.isOpen())
				{
					db = dbOpenHelper.getWritableDatabase();
				}
				// The explicit IS NULL test is needed because in SQL the comparison NULL <> 1 is
				// not true. Without it, rows with no uflag would be dropped.
				cursor = db.rawQuery("select * from Camera where uflag <> 1 or uflag IS NULL",
						null);
				while (cursor.moveToNext())
				{
					Camera camera = new Camera();
					camera.setId(cursor.getInt(cursor.getColumnIndex("id")));
					camera.setPhoneNumber(cursor.getString(cursor
							.getColumnIndex("phoneNumber")));
					camera.setNickName(cursor.getString(cursor
							.getColumnIndex("nickName")));
					camera.setLatitude(cursor.getString(cursor
							.getColumnIndex("latitude")));
					camera.setLongitude(cursor.getString(cursor
							.getColumnIndex("longitude")));
					camera.setSerial(cursor.getString(cursor
							.getColumnIndex("serial")));
					camera.setUflag(cursor.getInt(cursor.getColumnIndex("uflag")));
					cameras.add(camera);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
				if (db != null)
				{
					db.close();
				}
			}
		}
		return cameras;
	}

	/**
	 * Returns the complement of findAllUnLoginCamera: only rows whose uflag is exactly 1. Here
	 * uid, sysOrLocal and mid are also copied into each Camera.
	 */
	public List<Camera> findAllLoginCamera()
	{
		List<Camera> cameras = new ArrayList<Camera>();
		synchronized (dbOpenHelper)
		{
			Cursor cursor = null;
			try
			{
				if (!db.isOpen())
				{
					db = dbOpenHelper.getWritableDatabase();
				}
				cursor = db.rawQuery("select * from Camera where uflag =1", null);
				while (cursor.moveToNext())
				{
					Camera camera = new Camera();
					camera.setId(cursor.getInt(cursor.getColumnIndex("id")));
					camera.setPhoneNumber(cursor.getString(cursor
							.getColumnIndex("phoneNumber")));
					camera.setNickName(cursor.getString(cursor
							.getColumnIndex("nickName")));
					camera.setLatitude(cursor.getString(cursor
							.getColumnIndex("latitude")));
					camera.setLongitude(cursor.getString(cursor
							.getColumnIndex("longitude")));
					camera.setSerial(cursor.getString(cursor
							.getColumnIndex("serial")));
					camera.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
					camera.setSysOrLocal(cursor.getInt(cursor
							.getColumnIndex("sysOrLocal")));
					camera.setUflag(cursor.getInt(cursor.getColumnIndex("uflag")));
					camera.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
					cameras.add(camera);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
				if (db != null)
				{
					db.close();
				}
			}
		}
		return cameras;
	}

	/**
	 * Narrows the logged-in set to rows with sysOrLocal 1 that belong to the given uid. The int is
	 * turned into a string because rawQuery binds String arguments only; for example, uid 7 is
	 * bound as "7".
	 */
	public List<Camera> findAllSystemCamera(int uid)
	{
		List<Camera> cameras = new ArrayList<Camera>();
		synchronized (dbOpenHelper)
		{
			Cursor cursor = null;
			try
			{
				if (!db.isOpen())
				{
					db = dbOpenHelper.getWritableDatabase();
				}
				cursor = db.rawQuery("select * from Camera where uflag =1 and sysOrLocal=1 and uid=?",
						new String[] {uid+""});
				while (cursor.moveToNext())
				{
					Camera camera = new Camera();
					camera.setId(cursor.getInt(cursor.getColumnIndex("id")));
					camera.setPhoneNumber(cursor.getString(cursor
							.getColumnIndex("phoneNumber")));
					camera.setNickName(cursor.getString(cursor
							.getColumnIndex("nickName")));
					camera.setLatitude(cursor.getString(cursor
							.getColumnIndex("latitude")));
					camera.setLongitude(cursor.getString(cursor
							.getColumnIndex("longitude")));
					camera.setSerial(cursor.getString(cursor
							.getColumnIndex("serial")));
					camera.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
					camera.setSysOrLocal(cursor.getInt(cursor
							.getColumnIndex("sysOrLocal")));
					camera.setUflag(cursor.getInt(cursor.getColumnIndex("uflag")));
					camera.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
					cameras.add(camera);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
				if (db != null)
				{
					db.close();
				}
			}
		}
		return cameras;
	}

	/**
	 * Returns the gallery images for one serial, newest first by day and then by time. An
	 * unmatched serial yields an empty list.
	 */
	public List<HxgalleryImage> findCameraImage(String serial)
	{
		List<HxgalleryImage> images = new ArrayList<HxgalleryImage>();
		synchronized (dbOpenHelper)
		{
			Cursor cursor = null;
			try
			{
				if (!db.isOpen())
				{
					db = dbOpenHelper.getWritableDatabase();
				}
				// The arguments are, in order: distinct, table, columns, selection, selection
				// arguments, group by, having, order by, limit and cancellation signal. Grouping
				// by imagePath gives one row per path even if a path was stored more than once.
				cursor = db.query(true, "HxgalleryImage", new String[]
						{ "id", "imagePath", "uid", "serial", "typeId", "day",
								"time" }, "serial=?", new String[]
						{ serial }, "imagePath", null, " day desc ,time desc",
						null, null);
				while (cursor.moveToNext())
				{
					HxgalleryImage hxgalleryImage = new HxgalleryImage();
					hxgalleryImage.setId(cursor.getInt(cursor
							.getColumnIndex("id")));
					hxgalleryImage.setImagePath(cursor.getString(cursor
							.getColumnIndex("imagePath")));
					hxgalleryImage.setUid(cursor.getInt(cursor
							.getColumnIndex("uid")));
					hxgalleryImage.setSerial(cursor.getString(cursor
							.getColumnIndex("serial")));
					hxgalleryImage.setTypeId(cursor.getInt(cursor
							.getColumnIndex("typeId")));
					hxgalleryImage.setTime(cursor.getString(cursor
							.getColumnIndex("time")));
					hxgalleryImage.setDay(cursor.getString(cursor
							.getColumnIndex("day")));
					images.add(hxgalleryImage);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
				if (db != null)
				{
					db.close();
				}
			}
		}
		return images;
	}

	/**
	 * Uses the same filter as findAllSystemCamera without the uid condition, so it returns
	 * logged-in cameras with sysOrLocal 1 for every uid.
	 */
	public List<Camera> findAllLoginServerCamera()
	{
		List<Camera> cameras = new ArrayList<Camera>();
		synchronized (dbOpenHelper)
		{
			Cursor cursor = null;
			try
			{
				if (!db.isOpen())
				{
					db = dbOpenHelper.getWritableDatabase();
				}
				cursor = db.rawQuery("select * from Camera where uflag =1 and sysOrLocal=1",
						null);
				while (cursor.moveToNext())
				{
					Camera camera = new Camera();
					camera.setId(cursor.getInt(cursor.getColumnIndex("id")));
					camera.setPhoneNumber(cursor.getString(cursor
							.getColumnIndex("phoneNumber")));
					camera.setNickName(cursor.getString(cursor
							.getColumnIndex("nickName")));
					camera.setLatitude(cursor.getString(cursor
							.getColumnIndex("latitude")));
					camera.setLongitude(cursor.getString(cursor
							.getColumnIndex("longitude")));
					camera.setSerial(cursor.getString(cursor
							.getColumnIndex("serial")));
					camera.setUid(cursor.getInt(cursor.getColumnIndex("uid")));
					camera.setSysOrLocal(cursor.getInt(cursor
							.getColumnIndex("sysOrLocal")));
					camera.setUflag(cursor.getInt(cursor.getColumnIndex("uflag")));
					camera.setMid(cursor.getInt(cursor.getColumnIndex("mid")));
					cameras.add(camera);
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
				if (db != null)
				{
					db.close();
				}
			}
		}
		return cameras;
	}

	/**
	 * Returns true when at least one Camera row has this phone number. On a query error flag stays
	 * false, so a failure is reported the same as "not in use".
	 */
	public boolean isPhoneUse(String phone)
	{
		boolean flag = false;
		synchronized (dbOpenHelper)
		{
			Cursor cursor = null;
			try
			{
				if (!db.isOpen())
				{
					db = dbOpenHelper.getWritableDatabase();
				}
				cursor = db.rawQuery("select * from Camera where phoneNumber=?",
						new String[]
								{ phone });
				// getCount forces the query to run. Only whether it is zero matters; the rows
				// themselves are never read.
				int count = cursor.getCount();
				if (count > 0)
				{
					flag = true;
				}
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (cursor != null)
				{
					cursor.close();
				}
				if (db != null)
				{
					db.close();
				}
			}
		}
		return flag;
	}

	/**
	 * Adds a camera as not logged in: a CameraInfo row with fixed default settings and a Camera
	 * row with uflag 0, both in one transaction. The CameraInfo values are positional, thirty
	 * values for thirty columns, so any column added to the list needs its value at the same
	 * position. Errors are printed and the method returns normally, so callers cannot tell whether
	 * the rows were written.
	 */
	public void insertUnLoginCamera(Camera camera)
	{
		synchronized (dbOpenHelper)
		{
			if (!db.isOpen())
			{
				db = dbOpenHelper.getWritableDatabase();
			}
			// The transaction begins before try, so the endTransaction in finally always has a
			// matching begin.
			db.beginTransaction();
			try
			{
				db.execSQL(
						"insert into CameraInfo (phoneNumber,phoneNumber1,phoneNumber2,email1,email2,cameraMode,nightMode,pictureSize,videoSize,videoLength,multiShot,workingTimerStart,workingTimerEnd,workingTimerIsOn,delay,delayIsOn,timeLapse,timeLapseIsOn,maxNum,maxNumIsOn,sdCycleIsOn,serial,mmsIsOn,smtpIsOn,smsRemoteControl,ftpOn,dailyReport,dailyReportIsOn,pirSensitivity,pirSensitivityIsOn) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[]
						{ camera.getPhoneNumber(), "", "", "", "", 00, 1, 2, 1, 5,
								1, "00:00", "00:00", 00, "00:00:00", 00,
								"00:00:00", 00, "No Limit", 00, 00,
										camera.getSerial(), 1, 1, 0, 1,"00:00",0,0,0});
				db.execSQL(
						"insert into Camera (phoneNumber,nickName,latitude,longitude,serial,uflag) values(?,?,?,?,?,?)",
						new Object[]
						{ camera.getPhoneNumber(), camera.getNickName(),
								camera.getLatitude(), camera.getLongitude(),
								camera.getSerial(), 0 });
				// Without this mark, endTransaction rolls back, which is what happens when either
				// insert throws.
				db.setTransactionSuccessful();
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (db != null)
				{
					db.endTransaction();
					// endTransaction must run before close, because the transaction belongs to
					// this open handle.
					db.close();
				}
			}
		}
	}

	/**
	 * Works like insertUnLoginCamera but takes uflag, uid and sysOrLocal from the given Camera.
	 * Its CameraInfo insert lists twenty-eight columns and leaves out pirSensitivity and
	 * pirSensitivityIsOn, so this statement does not set them.
	 */
	public void inserCamera(Camera camera)
	{
		synchronized (dbOpenHelper)
		{
			if (!db.isOpen())
			{
				db = dbOpenHelper.getWritableDatabase();
			}
			db.beginTransaction();
			try
			{
				db.execSQL(
						"insert into CameraInfo (phoneNumber,phoneNumber1,phoneNumber2,email1,email2,cameraMode,nightMode,pictureSize,videoSize,videoLength,multiShot,workingTimerStart,workingTimerEnd,workingTimerIsOn,delay,delayIsOn,timeLapse,timeLapseIsOn,maxNum,maxNumIsOn,sdCycleIsOn,serial,mmsIsOn,smtpIsOn,smsRemoteControl,ftpOn,dailyReport,dailyReportIsOn) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
						new Object[]
						{ camera.getPhoneNumber(), "", "", "", "", 00, 1, 2, 1, 5,
								1, "00:00", "00:00", 00, "00:00:00", 00,
								"00:00:00", 00, "No Limit", 00, 00,
								camera.getSerial(), 1, 1, 0, 1,"00:00",0});
				db.execSQL(
						"insert into Camera (phoneNumber,nickName,latitude,longitude,serial,uflag,uid,sysOrLocal) values(?,?,?,?,?,?,?,?)",
						new Object[]
						{ camera.getPhoneNumber(), camera.getNickName(),
								camera.getLatitude(), camera.getLongitude(),
								camera.getSerial(), camera.getUflag(), camera.getUid(),camera.getSysOrLocal() });
				db.setTransactionSuccessful();
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (db != null)
				{
					db.endTransaction();
					db.close();
				}
			}
		}
	}

	/**
	 * Removes the rows with this id from CameraInfo and from Camera in one transaction, using the
	 * same id value for both tables. Deleting an id that has no rows still returns true.
	 */
	public boolean delete(Integer id)
	{
		boolean flag = true;
		synchronized (dbOpenHelper)
		{
			if (!db.isOpen())
			{
				db = dbOpenHelper.getWritableDatabase();
			}
			db.beginTransaction();
			try
			{
				db.execSQL("delete from CameraInfo where id=?",
						new Object[]
						{ id.toString() });
				db.execSQL("delete from Camera where id=?",
						new Object[]
						{ id.toString() });
				db.setTransactionSuccessful();
			} catch (Exception e)
			{
				e.printStackTrace();
				// Returning from catch still runs finally, so the transaction ends without the
				// success mark, which rolls back both deletes, and db is closed before false
				// reaches the caller.
				return false;
			} finally
			{
				if (db != null)
				{
					db.endTransaction();
					db.close();
				}
			}
		}
		return flag;
	}

	/**
	 * Renames the camera with the given id. execSQL does not report affected rows, so true means
	 * only that no exception was thrown, not that a row matched.
	 */
	public boolean update(Camera camera)
	{
		boolean flag = true;
		synchronized (dbOpenHelper)
		{
			try
			{
				if (!db.isOpen())
				{
					db = dbOpenHelper.getWritableDatabase();
				}
				db.execSQL("update Camera set nickName=? where id=?",
						new Object[]
						{ camera.getNickName(), camera.getId() });
			} catch (Exception e)
			{
				e.printStackTrace();
				return false;
			} finally
			{
				if (db != null)
				{
					db.close();
				}
			}
		}
		return flag;
	}

	/**
	 * Sets both coordinates of every Camera row with this serial in a single statement, so they
	 * cannot be left half-updated. No transaction is used because only one table is touched.
	 */
	public boolean update(String serial, String lati, String longti)
	{
		boolean flag = true;
		synchronized (dbOpenHelper)
		{
			try
			{
				if (!db.isOpen())
				{
					db = dbOpenHelper.getWritableDatabase();
				}
				db.execSQL(
						"update Camera set latitude=? ,longitude=? where serial=?",
						new Object[]
						{ lati, longti, serial });

			} catch (Exception e)
			{
				e.printStackTrace();
				return false;
			} finally
			{
				if (db != null)
				{
					db.close();
				}
			}
		}
		return flag;
	}

	/**
	 * Runs the same two-table transactional delete as delete, keyed by serial instead of id. On
	 * failure the rollback happens in finally before false is returned.
	 */
	public boolean deleteBySerial(String serial)
	{
		boolean flag = true;
		synchronized (dbOpenHelper)
		{
			if (!db.isOpen())
			{
				db = dbOpenHelper.getWritableDatabase();
			}
			db.beginTransaction();
			try
			{
				db.execSQL("delete from CameraInfo where serial=?",
						new Object[]
						{ serial });
				db.execSQL("delete from Camera where serial=?",
						new Object[]
						{ serial });
				db.setTransactionSuccessful();
			} catch (Exception e)
			{
				// Logs the exception's cause, which is null when the exception was not wrapping
				// another one. The full trace follows from printStackTrace.
				Log.e("CameraService","deleteBySerial error:"+e.getCause());
				e.printStackTrace();
				return false;
			} finally
			{
				if (db != null)
				{
					db.endTransaction();
					db.close();
				}
			}
		}
		return flag;
	}

	/**
	 * Renames by serial and returns false on an exception. update2 runs the same statement with
	 * values taken from a Camera but returns nothing.
	 */
	public boolean modifyNickNameBySerial(String nickName, String serial)
	{
		boolean flag = true;
		synchronized (dbOpenHelper)
		{

			try
			{
				if (!db.isOpen())
				{
					db = dbOpenHelper.getWritableDatabase();
				}
				db.execSQL("update Camera set nickName=? where serial=?",
						new Object[]
						{ nickName, serial });
			} catch (Exception e)
			{
				e.printStackTrace();
				return false;
			} finally
			{
				if (db != null)
				{
					db.close();
				}
			}
		}
		return flag;
	}

	/**
	 * Errors are printed and dropped, since there is no return value to report them.
	 */
	public void update2(Camera camera)
	{
		synchronized (dbOpenHelper)
		{
			try
			{
				if (!db.isOpen())
				{
					db = dbOpenHelper.getWritableDatabase();
				}
				db.execSQL("update Camera set nickName=? where serial=?",
						new Object[]
								{ camera.getNickName(), camera.getSerial() });
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (db != null)
				{
					db.close();
				}
			}
		}
	}

	/**
	 * Copies the phone number to Camera and every settings field of cameraInfo to the CameraInfo
	 * row with the same serial. Both run in one transaction, so the two stored phone numbers
	 * change together. The array order must match the SET list exactly, with serial last for the
	 * WHERE clause.
	 */
	public boolean updateCameraInfoBySerial(CameraInfo cameraInfo)

	{
		boolean flag = true;
		synchronized (dbOpenHelper)
		{
			if (!db.isOpen())
			{
				db = dbOpenHelper.getWritableDatabase();
			}
			db.beginTransaction();
			try
			{
				// Camera receives only the phone number; the other settings are written to
				// CameraInfo alone.
				db.execSQL("update Camera set phoneNumber=? where serial=?",
						new Object[]
						{ cameraInfo.getPhoneNumber(), cameraInfo.getSerial() });
				db.execSQL(
						"update CameraInfo set phoneNumber=? ,phoneNumber1=? ,phoneNumber2=? ,email1=? ,email2=? ,cameraMode=? ,nightMode=? ,pictureSize=? ,videoSize=? ,videoLength=? ,multiShot=? ,workingTimerStart=? ,workingTimerEnd=? ,workingTimerIsOn=? ,delay=? ,delayIsOn=? ,timeLapse=? ,timeLapseIsOn=? ,maxNum=? ,maxNumIsOn=? ,sdCycleIsOn=? ,mmsIsOn=? ,smtpIsOn=? ,smsRemoteControl=? ,ftpOn=? ,dailyReport=? ,dailyReportIsOn=? ,pirSensitivity=? ,pirSensitivityIsOn=? where serial=?",
						new Object[]
						{ cameraInfo.getPhoneNumber(),
								cameraInfo.getPhoneNumber1(),
								cameraInfo.getPhoneNumber2(),
								cameraInfo.getEmail1(), cameraInfo.getEmail2(),
								cameraInfo.getCameraMode(),
								cameraInfo.getNightMode(),
								cameraInfo.getPictureSize(),
								cameraInfo.getVideoSize(),
								cameraInfo.getVideoLength(),
								cameraInfo.getMultiShot(),
								cameraInfo.getWorkingTimerStart(),
								cameraInfo.getWorkingTimerEnd(),
								cameraInfo.getWorkingTimerIsOn(),
								cameraInfo.getDelay(),
								cameraInfo.getDelayIsOn(),
								cameraInfo.getTimeLapse(),
								cameraInfo.getTimeLapseIsOn(),
								cameraInfo.getMaxNum(),
								cameraInfo.getMaxNumIsOn(),
								cameraInfo.getSdCycleIsOn(),
								cameraInfo.getMmsIsOn(),
								cameraInfo.getSmtpIsOn(),
								cameraInfo.getSmsRemoteControl(),
								cameraInfo.getFtpOn(),
								cameraInfo.getDailyReport(),
								cameraInfo.getDailyReportIsOn(),
								cameraInfo.getPirSensitivity(),
								cameraInfo.getPirSensitivityIsOn(),
								cameraInfo.getSerial()});
				db.setTransactionSuccessful();
			} catch (Exception e)
			{
				e.printStackTrace();
				return false;
			} finally
			{
				if (db != null)
				{
					db.endTransaction();
					db.close();
				}
			}
		}
		return flag;
	}

	/**
	 * Inserts or updates by serial. If no Camera row has the serial, it first inserts default
	 * CameraInfo and Camera rows. It then always overwrites nickname, phone number and
	 * coordinates, plus the CameraInfo phone number. For example, for a new serial the inserted
	 * Camera row is immediately rewritten with the same values. For a known serial only the
	 * updates run, so its uflag, uid and sysOrLocal stay unchanged.
	 */
	public void updateCameraIsExists(Camera camera)
	{
		synchronized (dbOpenHelper)
		{
			if (!db.isOpen())
			{
				db = dbOpenHelper.getWritableDatabase();
			}
			// The existence check runs inside the transaction, so the check and any inserts it
			// triggers commit or roll back together.
			db.beginTransaction();
			Cursor cursor = null;
			try
			{
				cursor =db.rawQuery("select * from Camera where serial=?", new String[]{camera.getSerial()});
				// A count of zero means the serial is unknown. Any positive count skips the
				// inserts, so duplicate serials are not added here.
				if(cursor.getCount()<=0){
					db.execSQL(
							"insert into CameraInfo (phoneNumber,phoneNumber1,phoneNumber2,email1,email2,cameraMode,nightMode,pictureSize,videoSize,videoLength,multiShot,workingTimerStart,workingTimerEnd,workingTimerIsOn,delay,delayIsOn,timeLapse,timeLapseIsOn,maxNum,maxNumIsOn,sdCycleIsOn,serial,mmsIsOn,smtpIsOn,smsRemoteControl,ftpOn,dailyReport,dailyReportIsOn) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new Object[]
									{ camera.getPhoneNumber(), "", "", "", "", 00, 1, 2, 1, 5,
											1, "00:00", "00:00", 00, "00:00:00", 00,
											"00:00:00", 00, "No Limit", 00, 00,
											camera.getSerial(), 1, 1, 0, 1,"00:00",0});
					db.execSQL(
							"insert into Camera (phoneNumber,nickName,latitude,longitude,serial,uflag,uid,sysOrLocal) values(?,?,?,?,?,?,?,?)",
							new Object[]
									{ camera.getPhoneNumber(), camera.getNickName(),
											camera.getLatitude(), camera.getLongitude(),
											camera.getSerial(), camera.getUflag(), camera.getUid(),camera.getSysOrLocal()});
				}
				db.execSQL("update Camera set nickName=?,phoneNumber=?, latitude=?, longitude=?   where serial=?",
						new Object[]
						{ camera.getNickName(), camera.getPhoneNumber(), camera.getLatitude(),camera.getLongitude(), camera.getSerial()});
				db.execSQL("update CameraInfo set phoneNumber=? where serial=?",
						new Object[]
						{ camera.getPhoneNumber(), camera.getSerial()});
				db.setTransactionSuccessful();
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				// The cursor is closed before the transaction ends and the handle closes, as the
				// finally order requires.
				if (cursor != null)
				{
					cursor.close();
				}
				if (db != null)
				{

					db.endTransaction();
					db.close();
				}
			}
		}
	}

	/**
	 * For each given serial, detaches its gallery images and then deletes its Camera row, all in
	 * one transaction. An error on any serial rolls back the work done for every earlier serial as
	 * well. An empty list commits an empty transaction.
	 */
	public void deleteNotExistsSystemCamera(List<String> notExistsCameraSerial)
	{
		synchronized (dbOpenHelper)
		{
			if (!db.isOpen())
			{
				db = dbOpenHelper.getWritableDatabase();
			}
			db.beginTransaction();
			try
			{
				for (int i = 0; i < notExistsCameraSerial.size(); i++)
				{
					// Image rows are kept rather than deleted. Their serial is set to an empty
					// string, so findCameraImage no longer returns them for the removed serial.
					db.execSQL(
							"update  HxgalleryImage set serial=?  where serial=?",
							new Object[]
							{ "", notExistsCameraSerial.get(i) });
					db.execSQL("delete from Camera where serial=?",
							new Object[]
							{ notExistsCameraSerial.get(i) });
				}
				db.setTransactionSuccessful();
			} catch (Exception e)
			{
				e.printStackTrace();
			} finally
			{
				if (db != null)
				{
					db.endTransaction();
					db.close();
				}
			}
		}

	}
}
