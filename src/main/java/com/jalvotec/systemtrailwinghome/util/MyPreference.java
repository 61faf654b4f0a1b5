/*
 * Keeps the app's settings and session data in one private SharedPreferences file named
 * "MyPreference", reached through a single shared instance from getInstance. Each value has a
 * typed getter that returns a fixed default when the key was never written, and a setter that
 * writes that one key and commits at once. Most entries are plain strings, ints or booleans. The
 * push message is stored as Gson JSON. The camera-online and GPS tip entries are string sets that
 * are copied, changed and written back whole.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.entity.PushMessageBean;

import java.util.HashSet;
import java.util.Set;

/**
 * 用户持久性存储
 */
public class MyPreference {
	/**
	 * The key strings are what is stored on disk. Changing any value here makes saved data
	 * unreachable, because the getters would look up the new key and return their defaults. Some
	 * values differ from their constant names (IS_SD_CYCLE is stored under "isCDCycle") and must
	 * stay as they are.
	 */
	private static final String USERNAME = "userName";
	private static final String PASSWORD = "password";
	private static final String AREA_ID = "areaId";
	private static final String IS_REMEMBER_PASSWORD = "rememberPassword";
	private static final String IS_LOGIN = "isLogin";
	private static final String USER_ID = "userID";
	private static final String IS_DOWNLOAD_IMG_ON_GPRS = "isDownloadOnGprs";
	private static final String IS_SAVE_IMG_TO_ALBUM = "isSaveImg";
	private static final String IS_FIRST = "isFirst";
	private static final String TOKEN = "token";
	private static final String LANGUAGE = "language";
	private static final String IS_GET_PICTURE = "isGetPicture";
	private static final String IS_SD_CYCLE = "isCDCycle";
	private static final String IS_CAMERA_SWITCH = "isCameraSwitch";
	private static final String DEVICE_UUID = "deviceUUID";
	private static final String IS_CAMERA_SIM_NUMBER = "isCameraSimNumber";
	private static final String IS_GCM_TIP = "isGcmTip";
	private static final String USER_TOKEN="user_token";
	private static final String IS_FIRST_START="isFirstStart";
	private static final String IS_DEBUG_SERVER="isDebugServer";
	private static final String IS_FIRST_DOWNLOAD_Pic="isFirstDownloadPic";
	public static final String PUSH_BEAN="PUSH_BEAN";
	public static final String IS_FIRST_PERMISSIONS="is_first_permissions";


	private static final String APP_TYPE = "APP_TYPE";
	private static final String SERIAL = "serial";
	private static final String CAMERA_ONLINE_TIP = "CAMERA_ONLINE_TIP";
	private static final String GPS_TIP = "GPS_TIP";
	private static final String DEVID = "devId";
	private static final String CURRENCY = "currency";
	/**
	 * Created on first use and kept for the rest of the process. It holds only the
	 * SharedPreferences handle, not the Context it was built from.
	 */
	private static MyPreference preference;
	private SharedPreferences sharedPreference;

	/**
	 * Synchronized so two first callers cannot each build an instance. Only the Context of the
	 * very first call is used to open the file; contexts passed later are ignored.
	 */
	public static synchronized MyPreference getInstance(Context context) {
		if (preference == null) {
			preference = new MyPreference(context);
		}
		return preference;
	}

	/**
	 * Overload for code that has no Context at hand. It relies on MyApplication.getInstance()
	 * supplying the application object.
	 */
	public static MyPreference getInstance() {
		return getInstance(MyApplication.getInstance());
	}

	private MyPreference(Context context) {
		// MODE_PRIVATE limits the file to this app. Every getter and setter goes through this one
		// handle.
		this.sharedPreference = context.getSharedPreferences("MyPreference",
				Context.MODE_PRIVATE);
	}

	/**
	 * @return the language
	 */
	public String getLanguage() {
		return sharedPreference.getString(LANGUAGE, "EN");
	}

	/**
	 * @param language
	 *            the language to set
	 */
	public void setLanguage(String language) {
		Editor editor = sharedPreference.edit();
		editor.putString(LANGUAGE, language);
		// commit() writes to disk on the calling thread and returns a success flag, which is
		// ignored here. Every setter in this class writes its value the same way.
		editor.commit();
	}

	/**
	 * One-way flag: this method can only store false, so after one call getIsFirstPermissions
	 * returns false from then on.
	 */
	public void setIsFirstPermissions(){
		sharedPreference.edit().putBoolean(IS_FIRST_PERMISSIONS,false).commit();
	}

	public boolean getIsFirstPermissions(){
		return sharedPreference.getBoolean(IS_FIRST_PERMISSIONS,true);
	}

	public boolean IsDebugServer(){
		return false;
	}

	public void setIsDebugServer(boolean isDebug){
		sharedPreference.edit().putBoolean(IS_DEBUG_SERVER,isDebug).commit();
	}

	public void setAppType(int type){
		sharedPreference.edit().putInt(APP_TYPE, type).commit();
	}

	public int getAppType(){
		// Returns 5 while no type has been stored.
		return sharedPreference.getInt(APP_TYPE, 5);
	}

	/**
	 * @return the username
	 */
	public String getUserName() {
		return sharedPreference.getString(USERNAME, "");
	}

	public void setCurrency(String currency){
		// The code is upper-cased before it is stored, so "usd" is saved as "USD". A null argument
		// throws NullPointerException before anything is written. PayPalHelper reads this value as
		// the payment currency.
		sharedPreference.edit().putString(CURRENCY,currency.toUpperCase()).commit();
	}

	public String getCurrency(){
		// Falls back to "USD" while no currency has been set.
		return sharedPreference.getString(CURRENCY, "USD");
	}

	/**
	 * @param userName
	 *            the username to set
	 */
	public void setUserName(String userName) {
		Editor editor = sharedPreference.edit();
		editor.putString(USERNAME, userName);
		editor.commit();
	}

	/**
	 * @return the password
	 */
	public String getPassword() {
		return sharedPreference.getString(PASSWORD, "");
	}

	/**
	 * @param password
	 *            the password to set
	 */
	public void setPassword(String password) {
		Editor editor = sharedPreference.edit();
		editor.putString(PASSWORD, password);
		editor.commit();
	}

	public String getAreaId() {
		return sharedPreference.getString(AREA_ID, "");
	}

	public void setAreaId(String areaId) {
		Editor editor = sharedPreference.edit();
		editor.putString(AREA_ID, areaId);
		editor.commit();
	}

	public boolean getIsLogin() {
		return sharedPreference.getBoolean(IS_LOGIN, false);
	}

	public void setIsLogin(boolean isLogin) {
		Editor editor = sharedPreference.edit();
		editor.putBoolean(IS_LOGIN, isLogin);
		editor.commit();
	}

	public boolean getIsRememberPassword() {
		// Defaults to true, so until a choice is stored the password counts as remembered.
		return sharedPreference.getBoolean(IS_REMEMBER_PASSWORD, true);
	}

	public void setIsRememberPassword(boolean isRememberPassword) {
		Editor editor = sharedPreference.edit();
		editor.putBoolean(IS_REMEMBER_PASSWORD, isRememberPassword);
		editor.commit();
	}

	/**
	 * @return the usrerID
	 */
	public int getUserID() {
		// -1 means no user ID has been stored yet.
		return sharedPreference.getInt(USER_ID, -1);
	}

	/**
	 * @param userID
	 *            the usrerID to set
	 */
	public void setUserID(int userID) {
		Editor editor = sharedPreference.edit();
		editor.putInt(USER_ID, userID);
		editor.commit();
	}

	/**
	 * 获取移动网络下是否下载图片
	 */
	public boolean getIsDownloadOnGprs() {
		return sharedPreference.getBoolean(IS_DOWNLOAD_IMG_ON_GPRS, false);
	}

	/**
	 * 设置移动网络下是否下载图片
	 */
	public void setIsDownloadOnGprs(boolean isDownloadOnGprs) {
		Editor editor = sharedPreference.edit();
		editor.putBoolean(IS_DOWNLOAD_IMG_ON_GPRS, isDownloadOnGprs);
		editor.commit();
	}

	public boolean getIsSaveImg() {
		return sharedPreference.getBoolean(IS_SAVE_IMG_TO_ALBUM, false);
	}

	public void setIsSaveImg(boolean isSaveImg) {
		Editor editor = sharedPreference.edit();
		editor.putBoolean(IS_SAVE_IMG_TO_ALBUM, isSaveImg);
		editor.commit();
	}

	public boolean getIsFirst() {
		return sharedPreference.getBoolean(IS_FIRST, true);
	}

	public void setIsFirst(boolean isFirst) {
		Editor editor = sharedPreference.edit();
		editor.putBoolean(IS_FIRST, isFirst);
		editor.commit();
	}

	public String getDeviceUUID() {
		return sharedPreference.getString(DEVICE_UUID, "");
	}

	public void setDeviceUUID(String uuid) {
		Editor editor = sharedPreference.edit();
		editor.putString(DEVICE_UUID, uuid);
		editor.commit();
	}

	public String getToken() {
		return sharedPreference.getString(TOKEN, "");
	}

	public void setToken(String token) {
		Editor editor = sharedPreference.edit();
		editor.putString(TOKEN, token);
		editor.commit();
	}

	public boolean getIsGetPicture() {
		return sharedPreference.getBoolean(IS_GET_PICTURE, false);
	}

	public void setIsGetPicture(boolean isGetPicture) {
		Editor editor = sharedPreference.edit();
		editor.putBoolean(IS_GET_PICTURE, isGetPicture);
		editor.commit();
	}

	public boolean getISCDCycle() {
		return sharedPreference.getBoolean(IS_SD_CYCLE, false);
	}

	public void setIsCDCycle(boolean isCDCycle) {
		Editor editor = sharedPreference.edit();
		editor.putBoolean(IS_SD_CYCLE, isCDCycle);
		editor.commit();
	}

	public boolean getIsCameraSwitch() {
		return sharedPreference.getBoolean(IS_CAMERA_SWITCH, false);
	}

	public void setIsCameraSwitch(boolean isCameraSwitch) {
		Editor editor = sharedPreference.edit();
		editor.putBoolean(IS_CAMERA_SWITCH, isCameraSwitch);
		editor.commit();
	}

	public boolean getIsCameraSimNumber() {
		return sharedPreference.getBoolean(IS_CAMERA_SIM_NUMBER, false);
	}

	public void setIsCameraSimNumber(boolean isCameraSimNumber) {
		Editor editor = sharedPreference.edit();
		editor.putBoolean(IS_CAMERA_SIM_NUMBER, isCameraSimNumber);
		editor.commit();
	}

	public boolean getIsGcmTip() {
		return sharedPreference.getBoolean(IS_GCM_TIP, false);
	}

	public void setIsGcmTip(boolean isGcmTip) {
		Editor editor = sharedPreference.edit();
		editor.putBoolean(IS_GCM_TIP, isGcmTip);
		editor.commit();
	}

	public String getUserToken(){
		return sharedPreference.getString(USER_TOKEN, "");
	}

	public void setUserToken(String token){
		Editor editor=sharedPreference.edit();
		editor.putString(USER_TOKEN, token);
		editor.commit();
	}

	/**
	 * Defaults to false when never written, unlike getIsFirst and getIsFirstDownloadPic, which
	 * default to true.
	 */
	public boolean getIsFirstStart(){
		return sharedPreference.getBoolean(IS_FIRST_START, false);
	}

	public void setIsFirstStart(boolean isFirstStart){
		Editor editor=sharedPreference.edit();
		editor.putBoolean(IS_FIRST_START, isFirstStart);
		editor.commit();
	}

	public void setIsFirstDownloadPic(boolean isFirstDownloadPic){
		Editor editor=sharedPreference.edit();
		editor.putBoolean(IS_FIRST_DOWNLOAD_Pic, isFirstDownloadPic);
		editor.commit();
	}

	public boolean getIsFirstDownloadPic(){
		return sharedPreference.getBoolean(IS_FIRST_DOWNLOAD_Pic, true);
	}

	public void savePushMessageBean(PushMessageBean pushMessageBean){
		if(pushMessageBean==null){
			clearPushMessageBean();
		}
		Editor editor=sharedPreference.edit();
		Gson gson=new Gson();
		// Serialised by a fresh Gson with default field mapping; getPushMessageBean reads it back
		// with the same mapping.
		String pushStr=gson.toJson(pushMessageBean);
		editor.putString(PUSH_BEAN, pushStr);
		editor.commit();
	}

	/**
	 * Returns null in three cases: nothing is stored, the stored text is the empty string written
	 * by clearPushMessageBean, or the text is not valid JSON for PushMessageBean. Only
	 * JsonSyntaxException is caught; any other exception reaches the caller.
	 */
	public PushMessageBean getPushMessageBean(){
		try {
			String pushStr = sharedPreference.getString(PUSH_BEAN, "");
			if(TextUtils.isEmpty(pushStr)){
				return null;
			}
			Gson gson = new Gson();
			return gson.fromJson(pushStr, PushMessageBean.class);
		}catch (JsonSyntaxException e){
			e.printStackTrace();
		}
		return null;
	}

	public void clearPushMessageBean(){
		Editor editor=sharedPreference.edit();
		// Overwrites the entry instead of removing the key; getPushMessageBean treats the result
		// the same as a missing entry.
		editor.putString(PUSH_BEAN, "");
		editor.commit();
	}


	public Set<String> getCameraOnlineTipList(){
		// Callers get either a new empty set, when the key is absent, or the stored set.
		return sharedPreference.getStringSet(CAMERA_ONLINE_TIP,new HashSet<String>());
	}

	public void addCameraOnlineTip(String s){
		// copy: the set returned by SharedPreferences must not be modified
		Set<String> set=new HashSet<String>(getCameraOnlineTipList());
		// Adding a string that is already present leaves the set as it was, but it is still
		// committed.
		set.add(s);
		sharedPreference.edit().putStringSet(CAMERA_ONLINE_TIP,set).commit();
	}

	public void removeCameraOnlineTip(String s){
		Set<String> set=new HashSet<String>(getCameraOnlineTipList());
		// Removing a string that is not present does no harm; the unchanged set is written back.
		set.remove(s);
		sharedPreference.edit().putStringSet(CAMERA_ONLINE_TIP,set).commit();
	}


	/**
	 * The set holds the user names for which the GPS tip was turned off. The tip shows unless the
	 * currently stored user name is in the set, so storing a different name through setUserName
	 * changes the result.
	 */
	public boolean isShowGpsTip() {
		Set<String> set =sharedPreference.getStringSet(GPS_TIP,new HashSet<String>());
		return !set.contains(getUserName());
	}

	public void setNoShowGpsTip() {
		// Copied before adding, for the same reason as in addCameraOnlineTip. Calling this twice
		// for one user leaves a single entry.
		final Set<String> set=new HashSet<String>(sharedPreference.getStringSet(GPS_TIP,new HashSet<String>()));
		set.add(getUserName());
		sharedPreference.edit().putStringSet(GPS_TIP,set).commit();
	}
}
