/*
 * Collects a feedback message, a contact email and up to three compressed photos, then submits
 * them to the server. Photos come from the camera or gallery through a selection dialog, are
 * compressed into the cache slots path1 to path3, and their slot appears once Glide has loaded the
 * image. On confirm, storage settings for the user's area are fetched first if ossBean is null,
 * and the confirm button is clicked again from code when they arrive. The photos are then uploaded
 * one at a time in slot order, each success starting the next, and the last step posts the
 * feedback with a comma-separated list of the uploaded URLs.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog;
import com.jalvotec.systemtrailwinghome.customview.FeedBackSelectPicDialog;
import com.jalvotec.systemtrailwinghome.entity.OSSBean;
import com.jalvotec.systemtrailwinghome.http.DeviceHttpService;
import com.jalvotec.systemtrailwinghome.http.HttpCallBack;
import com.jalvotec.systemtrailwinghome.http.UserHttpService;
import com.jalvotec.systemtrailwinghome.util.CacheFileUtils;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.util.ErrorMsg;
import com.jalvotec.systemtrailwinghome.util.ImageCompressionUtils;
import com.jalvotec.systemtrailwinghome.util.InputFilterUtil;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;
import com.jalvotec.systemtrailwinghome.util.UploadFileUtils;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;
import com.tencent.qcloud.tim.uikit.utils.RequestPermissionsUtils;
import com.yedona.takephoto.callback.BaseCallBack;
import com.yedona.takephoto.utils.YUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * Receives both network responses through getbackresult, clicks on the photo controls through
 * onClick, and compression results through the two imageCompression callbacks.
 */
public class HelpActivity extends BaseActivity implements HttpCallBack, View.OnClickListener ,ImageCompressionUtils.ImageCompressionCallBack {
  private String TAG = "HelpActivity";

  EditText mFeedback;
  EditText mEmail;
  private ImageView mClean;
  private Button mConfirm;
  private TextView mTextLength;
  private UserHttpService userHttpService;
  private String email;
  private RelativeLayout rlPic1, rlPic2, rlPic3;
  private ImageView addPic, pic1, pic2, pic3, pic1Clean, pic2Clean, pic3Clean;
  private TextView tvPicCount;
  CacheFileUtils cacheFileUtils;
  CommonLoaddingDialog commonLoaddingDialog;
  //网络框架
  DeviceHttpService mDeviceHttpService;
  //toast
  ToastUtil toastUtil;
  //选择照片对话框
  FeedBackSelectPicDialog dialog;

  /**
   * Stays null until getOSSByAreaId succeeds, and is set back to null when the server reports an
   * error, so the next confirm fetches the settings again.
   */
  OSSBean ossBean;
  //压缩成功后的图片路径
  String path1 = null;
  private String path2 = null;
  private String path3 = null;
  //当前正在上传的图片路径
  private String currentPaht= null;
  //布尔值邮件是否发送成功
  boolean isSendEmail = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setAbContentView(R.layout.activity_help);
    toastUtil=new ToastUtil(mContext);
    userHttpService = new UserHttpService(this,mContext);
    mDeviceHttpService = new DeviceHttpService(this,this);
    commonLoaddingDialog = new CommonLoaddingDialog(mContext);
    cacheFileUtils = new CacheFileUtils(mContext);
    // The helpers created above are used by the listeners that initView registers, so they must
    // exist before it runs.
    initTop();
    initView();
  }

  private void initView() {
    mFeedback = findViewById(R.id.feedback);
    mEmail = findViewById(R.id.feedback_email);
    mClean = findViewById(R.id.feedback_email_clear);
    mTextLength = findViewById(R.id.text_length);
    addPic = findViewById(R.id.add_pic);

    pic1 = findViewById(R.id.pic_1);
    pic2 = findViewById(R.id.pic_2);
    pic3 = findViewById(R.id.pic_3);

    pic1Clean = findViewById(R.id.pic_1_clean);
    pic2Clean = findViewById(R.id.pic_2_clean);
    pic3Clean = findViewById(R.id.pic_3_clean);

    rlPic1 = findViewById(R.id.rlPic1);
    rlPic2 = findViewById(R.id.rlPic2);
    rlPic3 = findViewById(R.id.rlPic3);
    tvPicCount = findViewById(R.id.tvPicCount);

    mConfirm = findViewById(R.id.feedback_confirm);
    // Fills the email field with the stored user name when there is one.
    email = MyPreference.getInstance(mContext).getUserName();
    if (email != null) {
      mEmail.setText(email);
    }

    // The counter only shows the current length against 500 and is refreshed after every edit.
    mTextLength.setText(mFeedback.length() + "/500");

    mFeedback.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        mTextLength.setText(s.length() + "/500");
        // Only edits to the feedback text re-evaluate the confirm button; edits to the email field
        // do not.
        setButtonVisable();
      }
    });
    mClean.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {

        mEmail.setText("");
      }
    });

    addPic.setOnClickListener(this);

    pic1Clean.setOnClickListener(this);
    pic2Clean.setOnClickListener(this);
    pic3Clean.setOnClickListener(this);

    mFeedback.setFilters(new InputFilter[]{new InputFilterUtil().inputFilter});

    mConfirm.setOnClickListener(new View.OnClickListener(){
      @Override
      public void onClick(View v) {
        // The loading dialog opens before any check, so every early return below must hide it
        // again.
        commonLoaddingDialog.showDialogNotClose();
        //获取OSS信息
        if (ossBean ==null){
          mDeviceHttpService.getOSSByAreaId(MyPreference.getInstance(mContext).getAreaId());
          return;
        }
        //判断是否图片信息为空

        if ("".equals(mEmail.getText().toString().trim())){
          commonLoaddingDialog.hideDailog();
          toastUtil.showToast(mContext, R.string.email_null_tip);
          return;
        }
        // Nothing to send, because no slot holds a photo and the text is blank, so the dialog
        // closes with no message.
        if ((path1 == null || "".equals(path1)) && (path2 == null || "".equals(path2)) && (path3 == null || "".equals(path3)) && "".equals(mFeedback.getText().toString().trim())){
          commonLoaddingDialog.hideDailog();
          return;
        }
        if (!WifiUtils.isNetworkAvailable(HelpActivity.this)) {
          commonLoaddingDialog.hideDailog();
          if(toastUtil!=null)
          toastUtil.showToast(HelpActivity.this, R.string.public_nosignl);
          return;
        }
        feedbackCheck();
      }
    });
  }

  private void initTop() {
    getTitleBar2().setTitleText(R.string.account_feedback_title);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.add_pic:
        // The toast shows only when all three slots are filled; any empty slot lets the selection
        // dialog open.
        if (path1 != null && !"".equals(path1)) {
          if (path2 != null && !"".equals(path2)) {
            if (path3 != null && !"".equals(path3)) {
              toastUtil.showToast(mContext, R.string.account_feedback_maximum);
              return;
            }
          }
        }
        if (!WifiUtils.isNetworkAvailable(HelpActivity.this)) {
          if(toastUtil!=null)
            toastUtil.showToast(HelpActivity.this, R.string.public_nosignl);
          return;
        }
        dialog = new FeedBackSelectPicDialog(HelpActivity.this, itemsOnClick);
        dialog.show();

        break;
      // Clearing a slot sets its path back to null, which makes setPicToView fill this slot with
      // the next photo.
      case R.id.pic_1_clean:
        path1 = null;
        rlPic1.setVisibility(View.GONE);
        pic1.setImageBitmap(null);
        setButtonVisable();
        break;
      case R.id.pic_2_clean:
        path2 = null;
        rlPic2.setVisibility(View.GONE);
        pic2.setImageBitmap(null);
        setButtonVisable();
        break;
      case R.id.pic_3_clean:
        path3 = null;
        rlPic3.setVisibility(View.GONE);
        pic3.setImageBitmap(null);
        setButtonVisable();
        break;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // When isSendEmail is true, resuming shows the same completion dialog as a successful submit,
    // and its OK button closes the activity.
    if (isSendEmail){
      CommonDialog dialog = new CommonDialog(mContext);
      dialog.creteDialog(R.string.account_feedback_feedbackover);
      dialog.setPositiveOnClickListener(R.string.public_ok,(DialogInterface d, int i) ->{
          finish();
      });
      dialog.showTipDialog();
    }
  }

  /**
   * 判断提交按钮是否可用和显示图片张数
   */
  private void setButtonVisable() {
    // Any photo enables the button on its own; with no photos, both the text and the email must be
    // non-blank. For example, a photo in path2 with blank text gives an enabled button.
    if ((path1 != null && !"".equals(path1)) || (path2 != null && !"".equals(path2)) || (path3 != null && !"".equals(path3))) {
      mConfirm.setEnabled(true);
    } else {
      if (!"".equals(mFeedback.getText().toString().trim())&&! "".equals(mEmail.getText().toString().trim())){
        mConfirm.setEnabled(true);
      }else {
        mConfirm.setEnabled(false);
      }
    }

    // TextUtils.isEmpty treats null and "" alike, so with path1 and path3 set and path2 null the
    // label reads "2/3".
    int select = 0;
    if (!TextUtils.isEmpty(path1)) {
      select++;
    }
    if (!TextUtils.isEmpty(path2)) {
      select++;
    }
    if (!TextUtils.isEmpty(path3)) {
      select++;
    }
    tvPicCount.setText(select + "" + "/3");
  }

  //选择照片对话框的点击事件
  private View.OnClickListener itemsOnClick = new View.OnClickListener() {
    // The selection dialog is dismissed first, so the cancel case needs no other work.
    public void onClick(View v) {
      if (dialog != null) {
        dialog.dismiss();
      }
      switch (v.getId()) {
        case R.id.takePhotoBtn:

          RequestPermissionsUtils.requestPermissions(HelpActivity.this, Manifest.permission.CAMERA, new RequestPermissionsUtils.OnRequestPermissionsListener() {
            @Override
            public void onRequestPermissionSuccess() {
              // The camera result goes through the same compression path as a gallery pick; a
              // failure code is ignored and no slot is used.
              YUtils.startForTakePhoto(HelpActivity.this, new BaseCallBack() {
                @Override
                public void onSuccess(String path) {
                  setPicToView(path);
                }

                @Override
                public void onFailure(int code) {

                }
              });
            }
          });
          break;
        case R.id.pickPhotoBtn:
          // A new .jpg path is made in the cache and a media scan is broadcast for it before the
          // storage permission is requested.
          String path = cacheFileUtils.getFilePath(".jpg");
          Uri uri = Uri.fromFile(new File(path));
          if (null != uri) {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            HelpActivity.this.sendBroadcast(intent);
          }
          RequestPermissionsUtils.requestPermissions(HelpActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE, new RequestPermissionsUtils.OnRequestPermissionsListener() {
            @Override
            public void onRequestPermissionSuccess() {
              YUtils.startForPickGalleryPhoto(HelpActivity.this, new BaseCallBack() {
                @Override
                public void onSuccess(String path) {
                  setPicToView(path);
                }

                @Override
                public void onFailure(int code) {

                }
              });
            }
          });
          break;
        case R.id.cancel:
          break;
      }
    }

  };

  /**
   * 发送意见反馈之前的检查
   */
  final void feedbackCheck() {
    // The email check is repeated here because this method is reached only through the confirm
    // listener's checks, and it shows the same toast.
    if (!checkInfo()) {
      return;
    }
    //没有图片时直接提交
    if (path1 == null || "".equals(path1)) {
      if (path2 == null || "".equals(path2)) {
        if (path3 == null || "".equals(path3)) {
          feedback("");
          return;
        }
      }
    }
    // The upload starts from the lowest filled slot; sendOthderPic carries on to the higher slots
    // after each success.
    if (path1 != null && !"".equals(path1)) {
      sendUserHeadToOss(path1);
    } else if (path2 != null && !"".equals(path2)) {
      sendUserHeadToOss(path2);
    } else if (path3 != null && !"".equals(path3)) {
      sendUserHeadToOss(path3);
    }
  }


  /**
   * Posts the trimmed email, the untrimmed feedback text and the URL string; the userFeedBack
   * response comes back to getbackresult.
   */
  private void feedback(String headPicUrl) {
    String feed_back = mFeedback.getText().toString();
    if (feed_back == null || "".equals(feed_back)) {
      feed_back = "";
    }
    userHttpService.userFeedBack(mEmail.getText().toString().trim(), feed_back,headPicUrl);
  }

  private boolean checkInfo() {
    if ("".equals(mEmail.getText().toString().trim())) {
      toastUtil.showToast(mContext, R.string.email_null_tip);
      return false;
    }

    return true;
  }


  /**
   * Responses are told apart by tag, and w == 0 means the request came back. Both branches
   * check tag separately.
   */
  @Override
  public void getbackresult(int w, String response, String tag) {
    if ("DeviceConsumer/notice/userFeedBack".equals(tag)) {
      // The loading dialog is hidden on every feedback response, whether the request succeeded or
      // not.
      commonLoaddingDialog.hideDailog();
      if (w == 0) {
        try {
          JSONObject jsonObject=new JSONObject(response);
          String statu = jsonObject.getString("statu");
          // A statu of "0" means the server accepted the feedback; the completion dialog then
          // closes the activity when OK is pressed.
          if ("0".equals(statu)) {
            CommonDialog dialog = new CommonDialog(mContext);
            dialog.creteDialog(R.string.account_feedback_feedbackover);
            dialog.setPositiveOnClickListener(R.string.public_ok,(DialogInterface d, int i) ->{
              finish();
            });
            dialog.showTipDialog();
          } else {
            // The server's errCode and msg go through ErrorMsg, and a toast appears only when the
            // result is non-empty.
            int errCode = jsonObject.getInt("errCode");
            String msg = jsonObject.getString("msg");
            msg = ErrorMsg.getErrorMsg(errCode, msg);
            if (msg != null && !"".equals(msg)) {
              toastUtil.showToast(mContext, msg);
            }
          }
        } catch (Exception e) {

        }
      } else {
        toastUtil.showToast(mContext, R.string.public_requesttimeout);

      }
    }

    if ("DeviceConsumer/oss/getOssByAreaId".equals(tag)){
      if (w == 0) {
        // Gson parses the whole response into ossBean, which uploads and URL building read later.
        ossBean= new Gson().fromJson(response,OSSBean.class);
        String code = ossBean.getStatu();
        if (code.equals("0")){
          //重新调用方法
          mConfirm.performClick();
          return;
        }else {
          commonLoaddingDialog.hideDailog();
          int errCode=ossBean.getErrCode();
          String msg=ossBean.getMsg();
          // Cleared before the toast so that the next confirm requests the settings again.
          ossBean = null;
          msg=ErrorMsg.getErrorMsg(errCode,msg);
          if(msg!=null && !"".equals(msg)){
            toastUtil.showToast(mContext, msg);
          }
        }
      } else {
        commonLoaddingDialog.hideDailog();
        toastUtil.showToast(mContext, R.string.public_requesttimeout);
      }
    }
  }
  @Override
  public void onDestroy() {
    if (toastUtil!=null){
      toastUtil.toastStop();
    }
    super.onDestroy();
  }

  @Override
  public void imageCompressionSuccess(String compressionPicPath) {
    // showPic matches the compressed path against the slots to find which image view to fill.
    showPic(compressionPicPath);
  }

  @Override
  public void imageCompressionFail() {
    // Clears the slot that setPicToView recorded in currentPicPath, so the failed photo neither
    // counts nor uploads.
    switch (currentPicPath){
      case PIC1:
        pic1.setImageBitmap(null);
        path1=null;
        rlPic1.setVisibility(View.GONE);
        break;
      case PIC2:
        pic2.setImageBitmap(null);
        rlPic2.setVisibility(View.GONE);
        path2=null;
        break;
      case PIC3:
        pic3.setImageBitmap(null);
        rlPic3.setVisibility(View.GONE);
        path3=null;
        break;
    }
  }

  //记录当前设置到哪张图片上
  private int currentPicPath=-1;
  private static final int PIC1=0;
  private static final int PIC2=1;
  private static final int PIC3=2;

    /**
     * <功能简述>照相后对图片进行处理
     */
  final void setPicToView(String pat) {
    // A null path from the picker is ignored and no slot is used.
    if (null == pat) {
      return;
    }
    // The current time becomes the compressed file's name inside the cache directory.
    String time = DateUtil.getTime();
    //对图片进行压缩处理
    //压缩的图片在哪个控件显示
      if (path1 == null) {
        currentPicPath=PIC1;
        path1 = cacheFileUtils.getStorageDirectory() + time + ".jpg";
        ImageCompressionUtils.imageCompression(pat, path1, this);
      } else if (path2 == null) {
        currentPicPath=PIC2;
        path2 = cacheFileUtils.getStorageDirectory() + time + ".jpg";
        ImageCompressionUtils.imageCompression(pat, path2, this);
      } else if (path3 == null) {
        currentPicPath=PIC3;
        path3 = cacheFileUtils.getStorageDirectory() + time + ".jpg";
        ImageCompressionUtils.imageCompression(pat, path3, this);
      }

    setButtonVisable();
  }


  /**
   * The container stays hidden until Glide finishes loading, so a photo whose file fails to load
   * keeps its slot but shows nothing.
   */
  private void showPic(String currentPath) {
    if (currentPath==null||"".equals(currentPath)){
      return;
    }
    if (currentPath.equals(path1)) {
      // Disk caching is off for this load, and returning false from the listener lets Glide still
      // put the image into the view.
      Glide.with(mContext).load(Uri.fromFile(new File(path1))).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().listener(new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          rlPic1.setVisibility(View.VISIBLE);
          return false;
        }
      }).into(pic1);
    }
    if (currentPath.equals(path2)) {
      Glide.with(mContext).load(Uri.fromFile(new File(path2))).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().listener(new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
          rlPic2.setVisibility(View.VISIBLE);
          return false;
        }
      }).into(pic2);
    }
    if (currentPath.equals(path3)) {
      Glide.with(mContext).load(Uri.fromFile(new File(path3))).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter().listener(new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
          return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {

          rlPic3.setVisibility(View.VISIBLE);
          return false;
        }
      }).into(pic3);
    }
  }

    /**
     * <功能简述>上传意见反馈图片
     */
  private void sendUserHeadToOss(String currentPath) {
    // Records which path is uploading so that sendOthderPic can tell which slot comes next.
    this.currentPaht=currentPath;
    // The object key reuses the local file name, so the URLs built in sendOthderPic can be derived
    // from the slot paths alone.
    String fileName =currentPath.substring(currentPath.lastIndexOf("/") + 1);
    // Key layout is userFeedBackPath, then the user ID, a slash and the file name; a file named
    // 1234.jpg becomes that prefix plus the ID plus "/1234.jpg".
    String key = Constant.userFeedBackPath+MyPreference.getInstance(mContext).getUserID()+"/" + fileName;
    UploadFileUtils uploadFileUtils =new UploadFileUtils(key,currentPaht,ossBean);
    uploadFileUtils.uploadFile(new UploadFileUtils.OnUploadListener() {
      @Override
      public void onSuccess(String res) {
        // Each successful upload moves the chain to the next filled slot or to the final post.
        sendOthderPic();
      }

      @Override
      public void onFailure(String errmsg) {
        // A failed upload stops the chain; no feedback is posted and the message from the upload
        // helper is shown.
        commonLoaddingDialog.hideDailog();
        toastUtil.showToast(HelpActivity.this,errmsg);
      }
    });
  }

  /**
   * Picks the next step from the slot just uploaded, and builds each URL from the storage base
   * URL, a slash and the same key used for the upload.
   */
  private void sendOthderPic() {
    if (currentPaht.equals(path1)) {
      // After slot 1, slot 2 is tried, then slot 3; only when both are empty is the single URL for
      // path1 posted.
      if (path2!=null&&!"".equals(path2))  {
        sendUserHeadToOss(path2);
      } else if (path3!=null&&!"".equals(path3)) {
        sendUserHeadToOss(path3);
      } else {
        String headPicUrl1 = ossBean.getContent().getUrl()+ "/" + Constant.userFeedBackPath + MyPreference.getInstance(mContext).getUserID()+"/"+path1.substring(path1.lastIndexOf("/") + 1, path1.length());
        feedback(headPicUrl1);
      }
    }else if (currentPaht.equals(path2)) {
      // After slot 2, slot 3 is uploaded whenever path3 is non-null; otherwise the URLs for path1,
      // if present, and path2 are posted.
      if (path3 != null)  {
        sendUserHeadToOss(path3);
      } else {
        String headPicUrl1=null;
        String headPicUrl2=null;
        if (path1 != null) {
        headPicUrl1 = ossBean.getContent().getUrl()+ "/" + Constant.userFeedBackPath + MyPreference.getInstance(mContext).getUserID()+"/"+path1.substring(path1.lastIndexOf("/") + 1, path1.length());
        }
        headPicUrl2 = ossBean.getContent().getUrl()+ "/" + Constant.userFeedBackPath + MyPreference.getInstance(mContext).getUserID()+"/"+path2.substring(path2.lastIndexOf("/") + 1, path2.length());
        if (headPicUrl1==null){
          feedback(headPicUrl2);
        }else {
          feedback(headPicUrl1+","+headPicUrl2);
        }
      }
    } else if (currentPaht.equals(path3)) {
      String headPicUrl1=null;
      String headPicUrl2=null;
      String headPicUrl3=null;
      // Slot 3 is always uploaded last, so every non-null earlier slot was already uploaded and is
      // included here.
      if (path1 != null) {
        headPicUrl1 = ossBean.getContent().getUrl()+ "/" + Constant.userFeedBackPath + MyPreference.getInstance(mContext).getUserID()+"/"+path1.substring(path1.lastIndexOf("/") + 1, path1.length());
      }
      if (path2 != null) {
        headPicUrl2 = ossBean.getContent().getUrl()+ "/" + Constant.userFeedBackPath + MyPreference.getInstance(mContext).getUserID()+"/"+path2.substring(path2.lastIndexOf("/") + 1, path2.length());
      }
      headPicUrl3 = ossBean.getContent().getUrl()+ "/" + Constant.userFeedBackPath + MyPreference.getInstance(mContext).getUserID()+"/"+path3.substring(path3.lastIndexOf("/") + 1, path3.length());
      // URLs are joined with commas in slot order; with path1 null and path2 and path3 set the
      // result is the slot 2 URL, a comma, then the slot 3 URL.
      if (headPicUrl1!=null&&headPicUrl2!=null){
        feedback(headPicUrl1+","+headPicUrl2+","+headPicUrl3);
      }else if (headPicUrl2!=null){
        feedback(headPicUrl2+","+headPicUrl3);
      }else if (headPicUrl1!=null){
        feedback(headPicUrl1+","+headPicUrl3);
      }else {
        feedback(headPicUrl3);
      }
    }
  }

  /**
   * Empty override; pointer capture changes have no effect on this screen.
   */
  @Override
  public void onPointerCaptureChanged(boolean hasCapture) {
  }
}
