package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

/**
 * Delete button: edit mode with OPERATION_DELETE makes confirm delete the selection.
 */
class GalleryHomePictureActivity$7 implements View.OnClickListener{final GalleryHomePictureActivity activity;GalleryHomePictureActivity$7(GalleryHomePictureActivity _act){super();this.activity=_act;}
@Override public void onClick(android.view.View view){activity.mOperation= GalleryHomePictureActivity.OPERATION_DELETE;activity.setEditModel(true);}}
