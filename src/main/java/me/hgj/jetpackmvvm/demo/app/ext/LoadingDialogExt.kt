package me.hgj.jetpackmvvm.demo.app.ext

import android.app.Activity
import androidx.fragment.app.Fragment
import com.jalvotec.systemtrailwinghome.customview.CommonLoaddingDialog

private var loadingDialog: CommonLoaddingDialog? = null
private var loadingActivity: Activity? = null

/** Shows the waiting dialog over [activity] until dismissLoadingExt. */
fun showLoadingExt(activity: Activity) {
    if (activity.isFinishing) return
    if (loadingActivity !== activity) {
        dismissLoadingExt()
        loadingDialog = CommonLoaddingDialog(activity)
        loadingActivity = activity
    }
    loadingDialog?.let { if (!it.isShowing) it.showDailog() }
}

fun showLoadingExt(fragment: Fragment) {
    fragment.activity?.let { showLoadingExt(it) }
}

@JvmName("showLoadingExtOf")
fun Fragment.showLoadingExt() = showLoadingExt(this)

fun dismissLoadingExt() {
    runCatching { loadingDialog?.hideDailog() }
    loadingDialog = null
    loadingActivity = null
}
