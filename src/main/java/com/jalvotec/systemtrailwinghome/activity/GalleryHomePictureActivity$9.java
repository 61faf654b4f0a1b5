package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;

/**
 * Cancel leaves edit mode, and setEditModel(false) also clears the selection.
 */
class GalleryHomePictureActivity$9 implements View.OnClickListener{final GalleryHomePictureActivity activity;GalleryHomePictureActivity$9(GalleryHomePictureActivity _act){super();this.activity=_act;}
@Override public void onClick(android.view.View view){activity.setEditModel(false);}}
