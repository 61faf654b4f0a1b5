/*
 * Shows the name step of adding a camera. On next, it reads the trimmed name and rejects an empty
 * one with a toast. Otherwise it opens SelectMapPositionActivity with the name and the QR text
 * that the first step left on AddCameraActivity. The title is set when the view is created and
 * again whenever the fragment is unhidden.
 */
package com.jalvotec.systemtrailwinghome.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.AddCameraActivity;
import com.jalvotec.systemtrailwinghome.activity.SelectMapPositionActivity;
import com.jalvotec.systemtrailwinghome.util.ToastUtil;

/**
 * 添加相机第二步：输入相机名称，然后到地图上选择相机位置
 */
public class AddCameraSecondFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_camera_second, container, false);
        EditText etName = view.findViewById(R.id.etCameraName);
        ((AddCameraActivity) getActivity()).setTitleText(R.string.add_camera_name_title);
        view.findViewById(R.id.btnNext).setOnClickListener(v -> {
            // Trimming first means a name made only of spaces counts as empty.
            String name = etName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                new ToastUtil(getActivity()).showToast(R.string.add_camera_name_null);
                return;
            }
            SelectMapPositionActivity.start(getActivity(), ((AddCameraActivity) getActivity()).getScanResult(), name);
        });
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) ((AddCameraActivity) getActivity()).setTitleText(R.string.add_camera_name_title);
    }
}
