/*
 * Builds the account page: when its view is created it sets up the title bar shared through
 * MainActivity, wires the profile, notice, about, settings, balance, subscription, group and
 * coupon rows, and requests the user's profile. Replies from the user and device services come
 * back to getbackresult, which picks a branch by the seq request path and a state of 0, then fills
 * in the nickname, avatar, balance, group count or coupon count. onResume refreshes the balance,
 * group list and coupon list each time the page comes back. The avatar is saved to a local file
 * when storage permission is granted and then shown from that file; without permission it is
 * loaded straight from its URL.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.view.CustomTitleBar;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.AboutActivity;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.activity.MemberRechargeActivity;
import com.jalvotec.systemtrailwinghome.activity.MoresSettingActivity;
import com.jalvotec.systemtrailwinghome.activity.NoticeActivity;
import com.jalvotec.systemtrailwinghome.activity.UserSettingActivity;
import com.jalvotec.systemtrailwinghome.entity.BaseResponse;
import com.jalvotec.systemtrailwinghome.entity.SimCardBean;
import com.jalvotec.systemtrailwinghome.entity.UserInfo;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.MyHttpRequest;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareCouponResp;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.MyGroupBean;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.BalanceActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareCouponActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareGroupActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.SubscriptionActivity;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.FileUtilsAndroid29;
import com.jalvotec.systemtrailwinghome.util.GlideRoundTransform;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.tencent.qcloud.tim.uikit.utils.RequestPermissionsUtils;

import java.io.File;
import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class MoreManagerFragment extends BaseFragment
         implements View.OnClickListener, HttpCallBack {
	
	private String TAG = "MoreManagerFragment";
	/**
	 * Holds the hosting activity, which initTop and the mall branch cast to MainActivity, so this
	 * fragment only works inside MainActivity.
	 */
	Context mContext;
	public LayoutInflater mInflater;
	UserHttpService userHttpService;
	private DeviceHttpService deviceHttpService;
	private ToastUtil mToastUtil;
	UserInfo userInfo;
	TextView mNickname;
	private ImageView mCameraImg;
	private LinearLayout mLinNotice, mLinAbout;
	private ImageView mRedIcon;
	/**
	 * Set true only at the end of onCreateView; topUp ignores calls made before that, while the
	 * views it writes to are still unbound.
	 */
	private boolean isClickMore = false;
	/**
	 * Remembers a flag passed to setNotice before the views exist, so initView can apply it once
	 * the red dot is bound.
	 */
	private boolean haveNotice = false;
	private TextView mBalance;
	private TextView tvGroupCount1, tvCoupon1;
	private View llBalance;
	private List<SimCardBean> mSimCardList;
	
	/**
	 * Services need mContext, so they are created first, and views are bound before any request is
	 * sent, so the reply handlers find their TextViews.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	                         Bundle savedInstanceState) {
		// Inflated with no parent, so the fragment container does not supply layout parameters to
		// the root.
		View view = inflater.inflate(R.layout.fragment_more_login_view, null);
		mContext = getActivity();
		mInflater = LayoutInflater.from(mContext);
		userHttpService = new UserHttpService(this, mContext);
		deviceHttpService = new DeviceHttpService(this, mContext);
		mToastUtil = new ToastUtil(mContext);
		initTop();
		initView(view);
		getUserInfo();
		showUserHeadImg();
		isClickMore = true;
		return view;
	}
	
	private void initView(View view) {
		mLinNotice = view.findViewById(R.id.lin_notice);
		mLinAbout = view.findViewById(R.id.lin_about);
		mCameraImg = view.findViewById(R.id.camera_img);
		mNickname = view.findViewById(R.id.camera_nickname);
		mRedIcon = view.findViewById(R.id.red_icon);
		// Applies any notice flag received before the view was created.
		if (haveNotice) {
			mRedIcon.setVisibility(View.VISIBLE);
		}
		else {
			mRedIcon.setVisibility(View.GONE);
		}
		mBalance = view.findViewById(R.id.balance);
		mLinNotice.setOnClickListener(this);
		mLinAbout.setOnClickListener(this);
		mCameraImg.setOnClickListener(this);
		
		view.findViewById(R.id.lin_setting).setOnClickListener(this);
		view.findViewById(R.id.tvGroupCount3).setOnClickListener(this);
		view.findViewById(R.id.tvCoupon3).setOnClickListener(this);
		tvGroupCount1 = view.findViewById(R.id.tvGroupCount1);
		tvCoupon1 = view.findViewById(R.id.tvCoupon1);
		
		llBalance = view.findViewById(R.id.lin_balance);
		llBalance.setOnClickListener(this);
		view.findViewById(R.id.lin_subscription).setOnClickListener(this);
		view.findViewById(R.id.tvEmail).setOnClickListener(this);
		mNickname.setOnClickListener(this);
		
		// Shows the stored user name and opens user settings when tapped, like the avatar and
		// nickname.
		TextView tvEmail = view.findViewById(R.id.tvEmail);
		tvEmail.setText(MyPreference.getInstance()
				.getUserName());
	}
	
	
	/**
	 * Does nothing before the views are bound. With storage permission it shows the file at the
	 * user head path as a circle, and without permission it leaves whatever Glide already loaded.
	 */
	private void showUserHeadImg() {
		if (mCameraImg == null) {
			return;
		}
		if (RequestPermissionsUtils.checkStoragePermissions(getActivity())) {
			String userHeadPath = FileUtilsAndroid29.getUserHeadPath();
			display(mCameraImg, userHeadPath, true);
		}
	}
	
	
	private void initTop() {
		// Runs again from onHiddenChanged because the title bar belongs to the activity, and the
		// other tabs change its title, icons and listeners.
		CustomTitleBar titleBar = ((MainActivity) mContext).getTitleBar2();
		titleBar.setTitleText(R.string.account_account);
		titleBar.getIvTitle()
				.setVisibility(View.GONE);
		titleBar.getIvTitle()
				.setOnClickListener(null);
		titleBar.getRlLeftView()
				.setVisibility(View.VISIBLE);
		titleBar.getIvBack()
				.setVisibility(View.VISIBLE);
		titleBar.getIvBack()
				.setImageResource(R.drawable.btn_nav_shopcart);
		titleBar.getIvTitleRight()
				.setVisibility(View.GONE);
		titleBar.getRlMessageRight()
				.setVisibility(View.GONE);
		
		// The back icon serves as a shop-cart button. It shows the loading dialog and requests the
		// mall URL, and the mall branch of getbackresult hides the dialog and opens the link.
		titleBar.getIvBack()
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						((MainActivity) mContext).showLoading();
						userHttpService.getMallUrl();
					}
				});
	}
	
	private void getUserInfo() {
		userHttpService.getUserInfo();
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.camera_img:
			case R.id.tvEmail:
			case R.id.camera_nickname:
				Intent intent = new Intent(getActivity(), UserSettingActivity.class);
				// Started through the activity, so the result goes to the activity's
				// onActivityResult and reaches the UPDATE_USER_HEAD_IMG case below only if the
				// activity passes it on.
				getActivity().startActivityForResult(intent, UPDATE_USER_HEAD_IMG);
				break;
			case R.id.lin_notice:
				startActivity(new Intent(getActivity(), NoticeActivity.class));
				break;
			
			case R.id.lin_about:
				startActivity(new Intent(getActivity(), AboutActivity.class));
				break;
			case R.id.top_up:
				Intent i = new Intent(getActivity(), MemberRechargeActivity.class);
				i.putExtra("isShowTariff", true);
				// Uses the fragment's own startActivityForResult, so the TOP_UP result returns to
				// onActivityResult here, which reloads the balance.
				startActivityForResult(i, TOP_UP);
				break;
			case R.id.lin_setting:
				startActivity(new Intent(getActivity(), MoresSettingActivity.class));
				break;
			case R.id.lin_balance:
				startActivity(new Intent(getContext(), BalanceActivity.class));
				break;
			case R.id.lin_subscription:
				startActivity(new Intent(getContext(), SubscriptionActivity.class));
				break;
			case R.id.tvGroupCount3:
				//我的群虚拟设备分享
				startActivity(new Intent(getContext(), CameraShareGroupActivity.class));
				break;
			case R.id.tvCoupon3:
				//收到的虚拟设备分享
				startActivity(new Intent(getContext(), CameraShareCouponActivity.class));
				break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The balance, group count and coupon count are refreshed on every resume, so values
		// changed on other screens show up when the user returns.
		queryBalance();
		if (deviceHttpService != null) {
			DateUtil.getLocalTimeOffset();
			deviceHttpService.getMyGroupList();
			deviceHttpService.getMyCouponList();
		}
	}
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Rebuilds the title bar only when the page becomes visible again, not when it is hidden.
		if (!hidden) {
			initTop();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops a pending toast so it does not linger on the next screen.
		mToastUtil.toastStop();
	}
	
	/**
	 * Request codes, matched in onActivityResult.
	 */
	public static final int TOP_UP = 5;
	private static final int UPDATE_USER_HEAD_IMG = 1;
	
	
	@Override
	public void getbackresult(int state, String responseInfo, String seq) {
		// The profile reply is parsed in full into UserInfo, and the nickname and image URL are
		// read from its content part.
		if ("UserConsumer/user/getUserDetailInfo".equals(seq)
				&& state == 0) {
			
			Gson gson = new Gson();
			Type type = new TypeToken<UserInfo>() {
			}.getType();
			try {
				JSONObject json = new JSONObject(responseInfo);
				// 错误码 详情
				ErrorMsg.getErrorMsg(json.getInt("errCode"),
						json.getString("msg"));
				String statu = json.getString("statu");
				// A statu of "0" marks success; any other value leaves the screen unchanged.
				if ("0".equals(statu)) {
					String content = json.getString("content");
					
					if (null != content && !"".equals(content)) {
						Log.e(TAG, content);
						userInfo = gson.fromJson(responseInfo, type);
						
						if (null != userInfo && null != userInfo.getContent()) {
							// An empty or missing nickname keeps the text the layout already
							// shows.
							if (null != userInfo.getContent()
									.getNickName()
									&& !"".equals(userInfo.getContent()
									.getNickName())) {
								// 昵称
								mNickname.setText(userInfo.getContent()
										.getNickName());
							}
							if (null != userInfo && null != userInfo.getContent()
									.getImgUrl()
									&& !"".equals(userInfo.getContent()
									.getImgUrl())) {
								String url = userInfo.getContent()
										.getImgUrl();
								Log.d(TAG, "url:" + url);
								//有权限再去下载
								if (RequestPermissionsUtils.checkStoragePermissions(getActivity())) {
									downloadUserHeadImg(url, FileUtilsAndroid29.getUserHeadPath());
								}
								else {
									Glide.with(getActivity())
											.load(url)
											.diskCacheStrategy(DiskCacheStrategy.NONE)
											.transform(new GlideRoundTransform(getActivity(), 90))
											.error(R.drawable.icon_e1_user)
											.placeholder(R.drawable.icon_e1_user)
											.into(mCameraImg);
								}
								
							}
						}
					}
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Balance reply handled here the same way as in queryBalance, but this branch does not
		// update the balance field or the visibility of the balance row.
		if ("TransactionConsumer/userInfo/queryBalance".equals(seq)
				&& state == 0) {
			// 返回数据
			try {
				JSONObject json = new JSONObject(responseInfo);
				String statu = json.getString("statu");
				if ("0".equals(statu)) {
					JSONObject object = json.getJSONObject("content");
					if (null != object && !"".equals(object)) {
						double currentBalance = object.getDouble("balance");
						String currency = object.getString("currency");
						// A missing, empty or literal "null" currency falls back to "USD" before
						// it is saved to preferences.
						if (TextUtils.isEmpty(currency) || "null".equals(currency)) {
							currency = "USD";
						}
						// Two decimals in the default locale: 3.5 becomes "3.50" and 10 becomes
						// "10.00", with a comma as the separator in locales that use one.
						mBalance.setText(String.format("%.2f", currentBalance));
						MyPreference.getInstance(MyApplication.getInstance())
								.setCurrency(currency);
					}
				}
				
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
		if ("/Social/deviceGroup/getMyGroupList".contains(seq) && state == 0) {
			try {
				Gson gson = new GsonBuilder().serializeNulls()
						.enableComplexMapKeySerialization()
						.create();
				// Parsed into a generic BaseResponse; on success the count of groups is shown, and
				// any parse failure sets the count to "0".
				BaseResponse<MyGroupBean> response = gson.fromJson(responseInfo, new TypeToken<BaseResponse<MyGroupBean>>() {
				}.getType());
				if (response.isSucces()) {
					tvGroupCount1.setText(String.valueOf(response.getContent()
							.getCount()));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				tvGroupCount1.setText("0");
			}
		}
		
		
		if ("/Social/deviceGroup/getMyCouponList".contains(seq) && state == 0) {
			try {
				Gson gson = new GsonBuilder().serializeNulls()
						.enableComplexMapKeySerialization()
						.create();
				// Same pattern as the group branch, using the total of received coupons.
				BaseResponse<CameraShareCouponResp> response = gson.fromJson(responseInfo, new TypeToken<BaseResponse<CameraShareCouponResp>>() {
				}.getType());
				if (response.isSucces()) {
					tvCoupon1.setText(String.valueOf(response.getContent()
							.getTotal()));
				}
			}
			catch (Exception e) {
				e.printStackTrace();
				tvCoupon1.setText("0");
			}
		}
		
		//获取商城地址并在浏览器中打开
		if ("/Social/promotion/getMallUrl".equals(seq)) {
			((MainActivity) mContext).hideLoading();
			if (state == 0) {
				try {
					JSONObject jsonObject = new JSONObject(responseInfo);
					Uri uri = Uri.parse(jsonObject.getString("content"));
					// Opens the mall URL from content in a viewer such as the browser. The
					// application id extra lets a browser reuse one window for this app, and the
					// new-task flag starts it in its own task.
					Intent intent2 = new Intent("android.intent.action.VIEW", uri);
					intent2.putExtra("com.android.browser.application_id", mContext.getPackageName());
					intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent2);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
			else {
				mToastUtil.showToast(R.string.public_requesttimeout);
			}
		}
	}
	
	/**
	 * Loads through xUtils with the memory cache off, so after a fresh download to the same path
	 * the file is read again instead of showing an earlier bitmap. The user icon covers both
	 * loading and failure.
	 */
	public void display(ImageView imageView, String url, boolean isCircular) {
		ImageOptions imageOptions = new ImageOptions.Builder()
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP) // 缩放模式
				.setCircular(isCircular) // 设置圆形显示
				.setCrop(true) // 设置是否裁剪--即CENTER_CROP
				.setUseMemCache(false)
				.setLoadingDrawableId(R.drawable.icon_e1_user)
				.setFailureDrawableId(R.drawable.icon_e1_user)
				.build();
		x.image()
				.bind(imageView, url, imageOptions);
	}
	
	private void downloadUserHeadImg(String url, String savePath) {
		RequestParams params = new RequestParams(url);
		// Auto-rename is off so the file lands at exactly the path that showUserHeadImg reads,
		// replacing the old avatar.
		params.setSaveFilePath(savePath);
		params.setAutoRename(false);
		x.http()
				.get(params, new Callback.ProgressCallback<File>() {
					
					@Override
					public void onWaiting() {
					
					}
					
					@Override
					public void onStarted() {
					
					}
					
					@Override
					public void onLoading(long total, long current, boolean isDownloading) {
					
					}
					
					@Override
					public void onSuccess(File result) {
						// Shows the new file once saved; the other callbacks are empty, so a
						// failed download leaves the current image.
						showUserHeadImg();
					}
					
					@Override
					public void onError(Throwable ex, boolean isOnCallback) {
					
					}
					
					@Override
					public void onCancelled(CancelledException cex) {
					
					}
					
					@Override
					public void onFinished() {
					
					}
				});
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case UPDATE_USER_HEAD_IMG:
				// After a successful edit the profile is fetched again, which downloads the new
				// avatar, and the local file is shown meanwhile; otherwise only the local file is
				// shown again.
				if (resultCode == Activity.RESULT_OK) {
					getUserInfo();
					showUserHeadImg();
					
				}
				else {
					showUserHeadImg();
				}
				break;
			case TOP_UP:
				if (resultCode == Activity.RESULT_OK) {
					queryBalance();
				}
				break;
		}
	}
	
	/**
	 * Safe to call before the view exists: the flag is stored and applied later by initView.
	 */
	public void setNotice(boolean isNotice) {
		haveNotice = isNotice;
		if (mRedIcon == null) {
			return;
		}
		if (isNotice) {
			mRedIcon.setVisibility(View.VISIBLE);
		}
		else {
			mRedIcon.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Ignored until onCreateView has finished, so mBalance and llBalance are bound before the
	 * reply writes to them.
	 */
	public void topUp() {
		if (!isClickMore)
			return;
		queryBalance();
	}
	
	private double balance = 0D;
	
	/**
	 * Posts uid and token to the balance endpoint with no cache and an 8000 ms connect timeout.
	 * setUri replaces the relative path with one prefixed by Constant.ip. The reply goes to the
	 * callback below, not to this fragment's getbackresult.
	 */
	public void queryBalance() {
		RequestParams params = new RequestParams("TransactionConsumer/userInfo/queryBalance");
		params.addBodyParameter("uid", String.valueOf(MyPreference.getInstance(mContext)
				.getUserID()));
		params.addBodyParameter("userToken", MyPreference.getInstance(mContext)
				.getUserToken());
		params.addHeader("Authorization", "YOUR_AUTHORIZATION_KEY");
		params.setCacheMaxAge(0);
		params.setConnectTimeout(8000);
		params.setUri(Constant.ip + "TransactionConsumer/userInfo/queryBalance");
		MyHttpRequest.getInstance()
				.sendToServerPost("TransactionConsumer/userInfo/queryBalance", params, new HttpCallBack() {
					@Override
					public void getbackresult(int state, final String responseInfo, String seq) {
						// A failed request is ignored silently and the previous balance stays on
						// screen.
						if (state != 0) return;
						Log.d(TAG, "onSuccess: " + responseInfo);
						try {
							JSONObject jsonObject = new JSONObject(responseInfo);
							if ("0".equals(jsonObject.getString("statu"))) {
								JSONObject content = jsonObject.getJSONObject("content");
								if (content != null) {
									// Keeps the last balance received; it starts at 0 before any
									// reply arrives.
									balance = content.getDouble("balance");
									String currency = content.getString("currency");
									if (TextUtils.isEmpty(currency) || "null".equals(currency)) {
										currency = "USD";
									}
									MyPreference.getInstance(MyApplication.getInstance())
											.setCurrency(currency);
									mBalance.setText(String.format("%.2f", balance));
									// The balance row is shown only for a non-zero balance and is
									// not hidden here if the balance later drops to zero.
									if (balance != 0) {
										llBalance.setVisibility(View.VISIBLE);
									}
								}
							}
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				});
	}
	
}
