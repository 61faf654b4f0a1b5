/*
 * Holds bindable state for a cloud album file list: a time label string and an integer mode that
 * starts at 0.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 云相册文件视频list viewModel
 */
class CameraCloudFileViewModel : BaseViewModel() {
    val timeText = StringObservableField()
    val mModel = IntObservableField(0) //0：相册模式 1：编辑模式
}
