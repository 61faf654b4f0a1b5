/*
 * Keeps the add-group form in step with its name input. A callback registered at construction runs
 * on every change to the group name. It enables the button while the name is non-empty and clears
 * a showing error tip once text is entered.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import android.text.TextUtils
import androidx.databinding.Observable
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 添加群组
 */
class CameraShareAddGroupViewModel : BaseViewModel() {
    val groupName = StringObservableField()
    val isShowErrorTip = BooleanObservableField(false)
    val btnEnable = BooleanObservableField(false)

    init {
        groupName.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                if (!TextUtils.isEmpty(groupName.get())) {
                    btnEnable.set(true)
                    // Nothing in this class sets the tip to true; it is only cleared here.
                    if (isShowErrorTip.get()) {
                        isShowErrorTip.set(false)
                    }
                } else {
                    btnEnable.set(false)
                }

            }

        })
    }

}
