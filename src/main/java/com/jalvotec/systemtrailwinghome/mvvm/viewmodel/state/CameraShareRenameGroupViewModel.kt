/*
 * Keeps the rename-group form in step with its name input. A callback added at construction fires
 * on each name change. It enables the confirm button while the name is non-empty and drops a
 * visible error tip as soon as text appears.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import android.text.TextUtils
import androidx.databinding.Observable
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 重命名群组
 */
class CameraShareRenameGroupViewModel : BaseViewModel() {
    val groupName = StringObservableField()
    val isShowErrorTip = BooleanObservableField(false)
    val btnEnable = BooleanObservableField(false)

    init {
        groupName.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Whitespace counts as text: a name of " " passes TextUtils.isEmpty and enables
                // the button.
                if (!TextUtils.isEmpty(groupName.get())) {
                    btnEnable.set(true)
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
