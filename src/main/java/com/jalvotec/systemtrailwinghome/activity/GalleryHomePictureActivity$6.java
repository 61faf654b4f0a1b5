package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

/**
 * Share button: edit mode with OPERATION_SHARE makes confirm share the selection.
 */
class GalleryHomePictureActivity$6 implements View.OnClickListener{final GalleryHomePictureActivity activity;GalleryHomePictureActivity$6(GalleryHomePictureActivity _act){super();this.activity=_act;}
@Override public void onClick(android.view.View view){activity.mOperation= GalleryHomePictureActivity.OPERATION_SHARE;activity.setEditModel(true);}}
