package com.jalvotec.systemtrailwinghome.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvotec.systemtrailwinghome.R;

import java.util.ArrayList;

/**
 * This handles the popup menu and dismisses it first. change_gallery sets 1, the same value as
 * OPERATION_SHARE. change_camera needs a selection, and 3 is CHANGE_CAMERA.
 */
class GalleryHomePictureActivity$1 implements View.OnClickListener{final GalleryHomePictureActivity activity;GalleryHomePictureActivity$1(GalleryHomePictureActivity _act){super();this.activity=_act;}
@Override public void onClick(View v){if(activity.deleteMenuWindow!=null){activity.deleteMenuWindow.dismiss();}
switch(v.getId()){case R.id.delete:{activity.mOperation=0;activity.setEditModel(true);}break;case R.id.change_gallery:{activity.mOperation=1;activity.setEditModel(true);}break;case R.id.change_camera:if(activity.adapter.getSelectedImage().size()>0){ArrayList<Integer> imgIdList=new ArrayList<>();for(int i=0;i<activity.adapter.getSelectedImage().size();i++){int imgId=activity.getImgId(activity.adapter.getSelectedImage().get(i));if(imgId!=-1){imgIdList.add(imgId);}}
if(imgIdList.size()>0){activity.setEditModel(false);Intent intent=new Intent(activity,CameraListActivity.class);Bundle bundle=new Bundle();bundle.putIntegerArrayList("list",imgIdList);intent.putExtras(bundle);activity.startActivityForResult(intent,3);}}
break;default:break;}
}}
