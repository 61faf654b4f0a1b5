/*
 * Holds the edit-mode flag, the title text and the current operation type for a file operation
 * screen. The operation codes 1 to 5 are kept in the companion object.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.IntObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

class FileOperationViewModel : BaseViewModel() {
    val isEditModel = BooleanObservableField(false)
    /**
     * Starts at 0, which matches none of the operation codes below.
     */
    val currentType = IntObservableField(0)
    val titleText=StringObservableField()

    companion object {
        /** 分享 */
        const val SHARE = 1

        /** 添加标签 */
        const val TAG = 2

        /** 去修复 */
        const val HD = 3

        /** 下载 */
        const val DOWNLOAD = 4

        /** 删除 */
        const val DELETE = 5
    }
}
