/*
 * Keeps the email invite form in step with its email input. A callback registered at construction
 * enables the button while the email is non-empty and clears any shown error tip at the same time.
 * isGpsOpen and message are plain bindable fields that nothing in this class changes.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import android.text.TextUtils
import androidx.databinding.Observable
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.databind.BooleanObservableField
import me.hgj.jetpackmvvm.callback.databind.StringObservableField

/**
 * 邮箱邀请分享
 */
class CameraShareInviteEmailViewModel : BaseViewModel() {
    val email = StringObservableField()
    val isGpsOpen = BooleanObservableField(false)
    val message = StringObservableField()
    val isShowErrorTip = BooleanObservableField(false)
    val isBtnEnable = BooleanObservableField(false)

    init {
        email.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // TextUtils.isEmpty is true only for null or "", so a single space still enables
                // the button, and no email format check happens here.
                if (!TextUtils.isEmpty(email.get())) {
                    isBtnEnable.set(true)
                    if (isShowErrorTip.get()) {
                        isShowErrorTip.set(false)
                    }
                } else {
                    isBtnEnable.set(false)
                }

            }

        })

    }
}
