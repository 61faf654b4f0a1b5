/*
 * ListView adapter that lists cameras for the local gallery. Each row shows the nickname, a count
 * in parentheses and a thumbnail loaded with Glide from a local file path. When the path is empty,
 * or loading fails, the row shows the camera icon instead. The divider is hidden on the last row.
 */
package com.jalvotec.systemtrailwinghome.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.CameraExtend;

import java.io.File;
import java.util.List;

/**
 * 本地相册按相机分组：每行相机名、本地图片数量和第一张图片（没有图片时显示相机图标）
 */
public class GalleryLoginLocalCameraAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CameraExtend> mData;

    public GalleryLoginLocalCameraAdapter(Context context, List<CameraExtend> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_gallery_home_item, parent, false);
            // The modify control is hidden once, at inflation. Recycled rows keep it hidden
            // because nothing here shows it again.
            convertView.findViewById(R.id.modify).setVisibility(View.GONE);
        }
        CameraExtend camera = mData.get(position);
        ((TextView) convertView.findViewById(R.id.camera_name)).setText(camera.getNickName());
        ((TextView) convertView.findViewById(R.id.total_number)).setText("(" + camera.getCameraPictureSize() + ")");
        ImageView img = convertView.findViewById(R.id.camera_img);
        // A null or empty path loads the icon resource directly instead of building a file URI.
        if (TextUtils.isEmpty(camera.getImagePath())) {
            Glide.with(mContext).load(R.drawable.icon_b1_camera).into(img);
        } else {
            // The placeholder and error drawables are the same icon, so a missing or unreadable
            // file looks like a camera with no pictures.
            Glide.with(mContext).load(Uri.fromFile(new File(camera.getImagePath()))).centerCrop()
                    .placeholder(R.drawable.icon_b1_camera).error(R.drawable.icon_b1_camera).into(img);
        }
        // Dividers appear only between rows. With 3 rows, position 2 hides its divider.
        convertView.findViewById(R.id.line).setVisibility(position == getCount() - 1 ? View.GONE : View.VISIBLE);
        return convertView;
    }
}
