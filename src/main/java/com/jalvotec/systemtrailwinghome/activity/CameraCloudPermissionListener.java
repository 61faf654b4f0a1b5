/*
 * Runs once storage permission is granted for a download from CameraCloudActivity and decides
 * whether to call downloadPicture at once, after a confirmation, or not at all. It reaches the
 * activity through the click listener that created it.
 */
package com.jalvotec.systemtrailwinghome.activity;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CommonDialog;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.RequestPermissionsUtils;
import com.jalvotec.systemtrailwinghome.util.WifiUtils;

class CameraCloudPermissionListener implements RequestPermissionsUtils.OnRequestPermissionsListener{

    private final CameraCloudClickListener listener;

    CameraCloudPermissionListener(CameraCloudClickListener listener){
        this.listener=listener;
    }

    @Override
    public void onRequestPermissionSuccess() {
        // With no network at all it only shows a toast, when toastUtil exists, and downloads
        // nothing.
        if (WifiUtils.isNetworkAvailable(listener.activity)){
            if (WifiUtils.isNetworkAvailable2(listener.activity)){
                listener.activity.downloadPicture();
            }else{
                // When the second network check fails, the stored preference decides: unset asks
                // first, set downloads directly.
                if (!MyPreference.getInstance(listener.activity.mContext).getIsDownloadOnGprs()){
                    CommonDialog dialog=new CommonDialog(listener.activity.mContext);
                    dialog.creteDialog(R.string.download_img_no_wifi);
                    // Confirming stores true, so later downloads under the same condition skip
                    // this dialog; closing downloads and stores nothing.
                    dialog.setPositiveOnClickListener(R.string.public_ok, (dialogInterface, i) -> {
                        MyPreference.getInstance(listener.activity.mContext).setIsDownloadOnGprs(true);
                        listener.activity.downloadPicture();
                    });

                    dialog.setNegativeOnClickListener(R.string.public_close, null);
                    dialog.showTipDialog();
                }else {
                    listener.activity.downloadPicture();
                }
            }
        }else {
            if (listener.activity.toastUtil != null)
                listener.activity.toastUtil.showToast(listener.activity, R.string.public_nosignl);
        }
    }
}
