/*
 * A settings screen where the user picks one option for a single device setting from a list and
 * saves it to the server. onCreate reads the device id, starting index, setting type, option array
 * and table name from the intent extras, then builds the list and a Save button in the title bar.
 * Tapping a row records the choice and moves the check mark. Save may ask for confirmation, then
 * setDeviceConfig turns the index into the value the server expects. The reply arrives through
 * getbackresult, which closes the screen on success or shows an error.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.SystemCameraSettingAdapter;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.RealHeighListView;
import com.jalvotec.systemtrailwinghome.entity.EventBusTag;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.StringUtils;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class SystemCameraImageSettingActivity extends BaseActivity implements AdapterView.OnItemClickListener, HttpCallBack {

	private String TAG = "SystemCameraImageSet";
	private RealHeighListView listView;
	private SystemCameraSettingAdapter adapter;
	private int currentIndex;
	private int selectIndex;
	private ToastUtil toastUtil;
	private DeviceHttpService deviceHttpService;
	private CommonLoaddingDialog commonLoaddingDialog;
	private int devId;
	private String settype;
	private int[] data;
	private String setTable;
	/**
	 * Stays -1 unless settype is "video". Only the value 1 changes behaviour, in the Save handler.
	 */
	private int videoSize = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_system_camera_setting);

		toastUtil = new ToastUtil(mContext);
		deviceHttpService = new DeviceHttpService(this, mContext);

		commonLoaddingDialog = new CommonLoaddingDialog(mContext);

		// The extras must be present, and "settype" must be non-null, because equals is called on
		// it just below.
		devId = getIntent().getExtras().getInt("id");
		currentIndex = getIntent().getExtras().getInt("index");
		settype = getIntent().getExtras().getString("settype");
		data = getIntent().getExtras().getIntArray("setting");
		setTable = getIntent().getExtras().getString("setTable");
		if(settype.equals("video")){
			videoSize = getIntent().getExtras().getInt("videoSize");
		}

		// Starting equal to currentIndex means that pressing Save without tapping a row only shows
		// the "no change" toast.
		selectIndex = currentIndex;

		initTop();
		initVeiw();
		
	}

	private void initVeiw(){
		listView = (RealHeighListView) findViewById(R.id.set_listview);
		adapter = new SystemCameraSettingAdapter(mContext,data,currentIndex,settype);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		TextView tvTip = (TextView) findViewById(R.id.tvTip);
		String tip = StringUtils.getSettingTip(settype);
		if(TextUtils.isEmpty(tip)){
			tvTip.setVisibility(View.GONE);
		}else{
			// For "videosize", part of the tip is highlighted in the text colour resource instead
			// of being set as plain text.
			if("videosize".equals(settype)){
				tvTip.setText(StringUtils.highLightString(tip,getString(R.string.setting_video_size_tip2),ContextCompat.getColor(this,R.color.text_color_one)));
			}else{
				tvTip.setText(tip);
			}

			tvTip.setVisibility(View.VISIBLE);
		}
	}
	
	private void initTop() {
		getTitleBar2();
		TextView tvTitleRight = getTitleBar2().getTvTitleRight();
		tvTitleRight.setVisibility(View.VISIBLE);
		tvTitleRight.setText(R.string.public_save);
		tvTitleRight.setVisibility(View.VISIBLE);
		tvTitleRight.setOnClickListener(v -> {
			if (selectIndex == currentIndex) {
				toastUtil.showToast(mContext, R.string.value_no_change);
			} else {
				// Some choices need confirmation first: 2 or 3 for "video" when videoSize is 1,
				// and 1 for "videosize". Confirming sends the value, and cancelling sends nothing.
				if(settype.equals("video")  && videoSize==1){
					if(selectIndex==2||selectIndex==3){
						showChangeDialog(R.string.cameras_remind_1080);
						return;
					}
				}

				if(selectIndex==1 && settype.equals("videosize")){
					showChangeDialog(R.string.cameras_remind_1080);
					return;
				}

				setDeviceConfig();
			}

		});
	}


	public void showChangeDialog(int resId){
		CommonDialog commonDialog = new CommonDialog(mContext);
		commonDialog.creteDialog(resId);
		commonDialog.setPositiveOnClickListener(R.string.public_yes, (dialog, which) -> {
			setDeviceConfig();
		});
		commonDialog.setNegativeOnClickListener(R.string.public_cancel, (dialog, which) -> {

		});

		commonDialog.showTipDialog();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Stored one-based, on the same scale as currentIndex. For example, tapping the first row
		// gives 1.
		selectIndex = position+1;
		change(parent, position);
	}

	private void change(AdapterView<?> parent, int position) {
		// The parent only has child views for visible rows, so the adapter position is shifted to
		// a child index. For example, position 5 with first visible row 3 becomes child 2.
		position = position - parent.getFirstVisiblePosition();
		int size = parent.getChildCount();
		for (int j = 0; j < size; j++) {
			if (position != j) {
				parent.getChildAt(j).findViewById(R.id.set_imageview).setVisibility(View.GONE);
			}
		}
		parent.getChildAt(position).findViewById(R.id.set_imageview).setVisibility(View.VISIBLE);
	}

	private void setDeviceConfig() {
		commonLoaddingDialog.showDailog();
		String type;
		switch (settype){
			case "pirsentivity":
				// the device expects the sensitivity level in reverse order of the list
				if(selectIndex==4){
					type = "0";
				}else {
					type = String.valueOf(4-selectIndex);
				}
				break;
			case "dailyreportFlag":
				if(selectIndex == 1){
					type = "off";
				}else if(selectIndex == 2){
					type =  "realTime";
				}else {
					// The label at selectIndex-1 gives the hour count. Index 3 gives "0.5H", then
					// "0.5", then "0030". Index 5 gives "2H", then "0200". Index 9 gives "12H",
					// then "1200", with no leading zero.
					String[] strings = new String[]{"OFF", "Real Time", "0.5H",
							"1H", "2H", "3H", "4H", "6H", "12H", "24H"};
					String daily = strings[selectIndex-1];
					daily = daily.split("H")[0];
					//0.5 特殊处理
					if(daily.contains(".")){
						type = "0030";
					}else {
						int dailyValue = Integer.parseInt(daily);
						if (dailyValue < 12) {
							type = "0" + dailyValue + "00";
						} else {
							type = dailyValue + "00";
						}
					}
				}
				break;
			default:
				// Every other setting type sends the one-based index as a decimal string.
				type = selectIndex+"";
		}
		Log.e(TAG, "setDeviceConfig: " + type);
		deviceHttpService.setDeviceConfig(devId, settype, type, setTable);
	}

	
	@Override
	public void getbackresult(int statu, String result, String https) {
		// This callback serves every request made through deviceHttpService, so only the
		// setDeviceConfig path is handled here. The loading dialog shown by setDeviceConfig is
		// hidden before the reply is parsed.
		if ("DeviceConsumer/device/setDeviceConfig".equals(https)) {
			commonLoaddingDialog.hideDailog();
			if (statu == 0) {
				try {
					JSONObject job = new JSONObject(result);
					String statuString = job.getString("statu");
					
					// A "statu" of "0" means success. For video settings, the device list is told
					// to refresh, and RESULT_OK tells the caller the value changed.
					if("0".equals(statuString)){
						//如果是视频属性设置成功
						if(settype.equals("video")||settype.equals("videosize")){
							EventBus.getDefault().post(new EventBusTag("TAG_REFRESH_DEVICE_LIST"));
						}
						setResult(RESULT_OK);
						finish();
					}else{
						// Server errors are mapped through ErrorMsg, and a toast appears only when
						// the mapped text is non-empty.
						int errCode = job.getInt("errCode");
						String msg = job.getString("msg");
						String errMessage = ErrorMsg.getErrorMsg(errCode, msg);
						if (errMessage != null && !"".equals(errMessage)) {
							toastUtil.showToast(mContext, errMessage);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}					
			} else {
				// A non-zero transport status is reported as a timeout, and the screen stays open
				// for another try.
				toastUtil.showToast(mContext, R.string.public_requesttimeout);
			}
		}
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops any toast still showing, so it does not stay on screen after the activity leaves
		// the foreground.
		if(toastUtil!=null){
			toastUtil.toastStop();
		}
		
	}

}
