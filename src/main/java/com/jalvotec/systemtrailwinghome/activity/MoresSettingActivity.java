/*
 * Shows a settings screen with two toggles, the stored image cache size and a row to clear that
 * cache. Each toggle starts from a MyPreference flag (download-on-GPRS and save-image) and writes
 * the flag back as soon as it changes. Tapping the clean row opens a confirm dialog, and
 * confirming clears Glide's disk cache on a worker thread. The worker sends CLEAN_SUC or
 * CLEAN_FAIL to ClearHandler, which runs on the main thread and refreshes the size label on
 * success.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.util.ImageCatchUtil;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.lang.ref.WeakReference;

/**
 * 更多设置
 */

public class MoresSettingActivity extends BaseActivity
		implements View.OnClickListener {

	private String TAG = MoresSettingActivity.class.getSimpleName();

	ToggleButton mGpsButton;
	ToggleButton mSaveButton;
	TextView mImageCache;
	/**
	 * Message codes the clearing thread sends to ClearHandler in msg.what.
	 */
	private static final int CLEAN_FAIL=1;
	private static final int CLEAN_SUC=2;
	private RelativeLayout mCleanCache;
	private ToastUtil toastUtil;
	private ClearHandler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_mores_setting);
		// The handler is built here on the main thread, so its messages are handled on the UI
		// thread, where the TextView may be updated.
		handler=new ClearHandler(this);
		initTop();
		initView();
		// This must follow initView, because it writes into mImageCache.
		caculateCacheSize();
	}

	private void initView() {
		mGpsButton = (ToggleButton) findViewById(R.id.download_gprs_switch);
		mSaveButton = (ToggleButton) findViewById(R.id.img_save_switch);
		mImageCache= (TextView) findViewById(R.id.img_cache_value);
		mCleanCache= (RelativeLayout) findViewById(R.id.commonset_clean_layout);

		// The toggles take their stored state before listeners are attached below, so this
		// setChecked does not trigger a write back to the preferences.
		if(MyPreference.getInstance(mContext).getIsDownloadOnGprs()){
			mGpsButton.setChecked(true);
		}else{
			mGpsButton.setChecked(false);
		}

		if(MyPreference.getInstance(mContext).getIsSaveImg()){
			mSaveButton.setChecked(true);
		}else {
			mSaveButton.setChecked(false);
		}

		// Each change is saved to the preferences at once; the screen has no separate save step.
		mGpsButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					MyPreference.getInstance(mContext).setIsDownloadOnGprs(true);
				} else {
					MyPreference.getInstance(mContext).setIsDownloadOnGprs(false);
				}
			}
		});
		mSaveButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
										 boolean isChecked) {
				if (isChecked) {
					MyPreference.getInstance(mContext).setIsSaveImg(true);
				} else {
					MyPreference.getInstance(mContext).setIsSaveImg(false);
				}
			}
		});

		mCleanCache.setOnClickListener(this);
	}
	private void initTop() {
		getTitleBar2().setTitleText(R.string.account_set_setting);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.commonset_clean_layout:
				// The cache is cleared only from the dialog's positive button, so a tap on the row
				// alone changes nothing.
				CommonDialog dialog = new CommonDialog(mContext);
				dialog.creteDialog(R.string.public_prompt,R.string.account_set_clearcache);
				dialog.setPositiveOnClickListener(R.string.account_set_clearbtn,new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialogInterface, int i) {
						clearAppCache();
					}
				});
				dialog.setNegativeOnClickListener(R.string.public_cancel, null);
				dialog.showTipDialog();

				break;
			default:
				break;
		}

	}

	/**
	 * If getCacheSize returns null, the label keeps whatever text it already shows.
	 */
	private void caculateCacheSize(){
		String size= ImageCatchUtil.getInstance(MyApplication.getInstance()).getCacheSize();
		if(size!=null){
			mImageCache.setText(size);
		}
	}
	/**
	 * Whether the device SDK level is at least the given version code.
	 *
	 * @param VersionCode
	 * @return
	 */
	public boolean isMethodsCompat(int VersionCode) {
		int currentVersion = Build.VERSION.SDK_INT;
		return currentVersion >= VersionCode;
	}

	public void clearAppCache() {
		// Glide's clearDiskCache must run off the main thread, so it gets a new thread here.
		new Thread(){
			@Override
			public void run() {
				// msg.what is set on both branches, so each clear ends with exactly one message to
				// the handler.
				Message msg=new Message();
				try{
					Glide.get(mContext).clearDiskCache();
					msg.what=CLEAN_SUC;
				}catch (Exception e){
					e.printStackTrace();
					msg.what=CLEAN_FAIL;
				}
				handler.sendMessage(msg);
			}
		}.start();
	}
	/**
	 * Being static with a weak reference, a message still pending after the activity is destroyed
	 * does not keep the activity in memory.
	 */
	private static class ClearHandler extends Handler {
		private WeakReference<Activity> mWeakReference;
		public ClearHandler(MoresSettingActivity activity) {
			mWeakReference = new WeakReference<Activity>(activity);
		}
		@Override
		public void handleMessage(Message msg) {
			MoresSettingActivity activity = (MoresSettingActivity) mWeakReference.get();
			// If the activity has already been collected, the result is dropped.
			if (activity == null) {
				return;
			}
			switch (msg.what){
				// A failed clear leaves the shown size unchanged.
				case CLEAN_FAIL:
					break;
				case CLEAN_SUC:
					activity.caculateCacheSize();
					break;

			}
		}
	}
	@Override
	public void onDestroy(){
		super.onDestroy();

	}
}
