// Stand-in for JetpackMvvm me.hgj.jetpackmvvm.ext.view (visibility and click helpers the app calls).
package me.hgj.jetpackmvvm.ext.view

import android.os.SystemClock
import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/** Runs [action] on click, ignoring clicks that come within [interval] ms of the last one taken. */
fun View.clickNoRepeat(interval: Long = 500, action: (view: View) -> Unit) {
    var lastClickTime = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime in 0 until interval) return@setOnClickListener
        lastClickTime = now
        action(it)
    }
}
