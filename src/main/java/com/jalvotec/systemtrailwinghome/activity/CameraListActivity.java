/*
 * Moves locally stored pictures to another camera. The screen lists the user's cameras from
 * CameraService; a tap on one passes that camera's serial and the picture ids from the "list"
 * extra to HxgalleryImageService.updateById. A true result returns RESULT_OK and closes the
 * screen, while a missing id list or a false result shows a failure toast and keeps it open.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.CameraLisitAdapter;
import com.jalvotec.systemtrailwinghome.database.CameraService;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.entity.Camera;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 把本地图片（extra "list"：图片id）转到选中的相机下，成功返回 RESULT_OK
 */
public class CameraListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_camera_list);
        getTitleBar2().setTitleText(R.string.change_camera_title);
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("list");
        // Only cameras belonging to the user id saved in preferences are listed.
        List<Camera> cameras = CameraService.getInstance(mContext).findAllSystemCamera(MyPreference.getInstance(mContext).getUserID());
        ListView listView = findViewById(R.id.camera_list);
        listView.setAdapter(new CameraLisitAdapter(mContext, cameras));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // ids is checked first, so a missing extra never reaches updateById.
            if (ids != null && HxgalleryImageService.getInstance(mContext).updateById(cameras.get(position).getSerial(), ids)) {
                setResult(RESULT_OK);
                finish();
            } else {
                new ToastUtil(mContext).showToast(mContext, R.string.request_failed);
            }
        });
    }
}
