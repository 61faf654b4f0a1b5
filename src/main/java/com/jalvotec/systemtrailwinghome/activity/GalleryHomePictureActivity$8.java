package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

/**
 * Confirm: every mOperation other than OPERATION_DELETE, including -1, runs shareFile.
 */
class GalleryHomePictureActivity$8 implements View.OnClickListener{final GalleryHomePictureActivity activity;GalleryHomePictureActivity$8(GalleryHomePictureActivity _act){super();this.activity=_act;}
@Override public void onClick(android.view.View view){if(activity.mOperation==GalleryHomePictureActivity.OPERATION_DELETE){activity.deleteFile();}else{activity.shareFile();}}}
