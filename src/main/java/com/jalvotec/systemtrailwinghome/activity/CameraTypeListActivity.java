/*
 * Moves locally stored pictures into another album. The screen lists the user's albums from
 * HxgalleryTypeService; tapping one passes its id, the picture ids ("list") and the picture
 * objects ("selectImages") to HxgalleryImageService.updateById. Success returns RESULT_OK and
 * closes the screen; otherwise a failure toast appears and the screen stays open.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.os.Bundle;
import android.widget.ListView;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.CameraTypeLisitAdapter;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.database.HxgalleryTypeService;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType;
import com.jalvotec.systemtrailwinghome.util.MyPreference;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 把本地图片（extra "list" 图片id、"selectImages" 图片）移到选中的相册，成功返回 RESULT_OK
 */
public class CameraTypeListActivity extends BaseActivity {

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_camera_list);
        getTitleBar2().setTitleText(R.string.change_gallery_title);
        ArrayList<Integer> ids = getIntent().getIntegerArrayListExtra("list");
        List<HxgalleryImage> images = (List<HxgalleryImage>) getIntent().getSerializableExtra("selectImages");
        List<HxgalleryType> found = HxgalleryTypeService.getInstance(mContext).findAllHxgalleryType(MyPreference.getInstance(mContext).getUserID());
        // A null query result becomes an empty list, so the adapter and the click handler never
        // see null.
        List<HxgalleryType> data = found == null ? new ArrayList<>() : found;
        ListView listView = findViewById(R.id.camera_list);
        listView.setAdapter(new CameraTypeLisitAdapter(mContext, data));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Both extras must be present and there must be at least one image per id (e.g. 3 ids
            // with 3 or more images) before updateById runs.
            if (ids != null && images != null && images.size() >= ids.size()
                    && HxgalleryImageService.getInstance(mContext).updateById(data.get(position).getId(), ids, images)) {
                setResult(RESULT_OK);
                finish();
            } else {
                new ToastUtil(mContext).showToast(mContext, R.string.request_failed);
            }
        });
    }
}
