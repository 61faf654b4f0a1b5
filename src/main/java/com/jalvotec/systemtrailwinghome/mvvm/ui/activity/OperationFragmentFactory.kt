/*
 * Builds a FileOperationFragment whose operation callbacks act on the activity's shared mAdapter
 * and requestViewViewModel. The factory is a no-argument function, and each invoke creates a new
 * fragment with a new listener. That listener reaches the activity through the factory on every
 * call, so it always uses the adapter in place at that moment. Edit, select-model and HD-limit
 * settings are written straight into the adapter. Delete and HD requests join the selected ids and
 * send them with the current camera's device id.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage
import com.jalvotec.systemtrailwinghome.fragment.FileOperationFragment
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraCloudFileAdapter

internal class OperationFragmentFactory(val activity: CameraCloudFileActivity) :
    Function0<FileOperationFragment> {
    override fun invoke(): FileOperationFragment {
        val fragment = FileOperationFragment()
        fragment.listener = OperationListenerImpl(this)
        return fragment
    }

    /*内置接口实现*/
    class OperationListenerImpl internal constructor(private val factory: OperationFragmentFactory) :
        FileOperationFragment.OperationListener {
        override val selectItems: Set<UserDeviceImage> get() {
            return factory.activity.mAdapter.selectItem
        }

        override fun setAdapterHdLimitCount(aCount: Int) {
            factory.activity.mAdapter.limitHdCount = aCount
        }

        override fun setAdapterSelectModel(selectModel: Int) {
            factory.activity.mAdapter.selectModel = selectModel
        }

        override fun setAdapterEdit(isEditModel: Boolean) {
            // Edit mode resets the select model to unlimited only when switching into it. Repeated
            // calls while already editing keep the model that was set before.
            if (isEditModel) {
                if (!factory.activity.mAdapter.isEdit) {
                    factory.activity.mAdapter.isEdit = true
                    factory.activity.mAdapter.selectModel =
                        CameraCloudFileAdapter.SELECT_UN_LIMIT_MODE
                }
            } else {
                factory.activity.mAdapter.isEdit = false
            }
        }

        override fun deleteFile() {
            val idBuilder = StringBuilder()
            // Ids are joined with commas and no trailing separator, so ids 3, 7 and 9 give
            // "3,7,9". An empty selection sends an empty string.
            factory.activity.mAdapter.selectItem.forEachIndexed { index, dto ->
                if (index == 0) {
                    idBuilder.append(dto.id)
                } else {
                    idBuilder.append(",")
                    idBuilder.append(dto.id)
                }
            }
            val requestViewViewModel = factory.activity.requestViewViewModel
            requestViewViewModel.deleteUserDeviceImage(
                idBuilder.toString(),
                CameraManageCurrentCameraMsg.getInstance().devId.toString()
            )
        }

        //按选中文件的 id 设置高清图片
        override fun hdFile() {
            val idBuilder = StringBuilder()
            factory.activity.mAdapter.selectItem.forEachIndexed { index, dto ->
                if (index == 0) {
                    idBuilder.append(dto.id)
                } else {
                    idBuilder.append(",")
                    idBuilder.append(dto.id)
                }
            }
            val requestViewViewModel = factory.activity.requestViewViewModel
            requestViewViewModel.sethdImg(
                idBuilder.toString(),
                CameraManageCurrentCameraMsg.getInstance().devId.toString()
            )
        }
    }
}
