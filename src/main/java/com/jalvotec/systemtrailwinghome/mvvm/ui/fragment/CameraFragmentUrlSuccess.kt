/*
 * Opens a returned URL with an ACTION_VIEW intent, tagged with this app's package as the browser
 * application id.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import android.content.Intent
import android.net.Uri
import android.provider.Browser
import android.text.TextUtils

class CameraFragmentUrlSuccess constructor(private val fragment: CameraFragment) : ((String?) -> Unit) {
    override fun invoke(url: String?) {
        // Null or empty strings open nothing.
        if (!TextUtils.isEmpty(url)) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, fragment.context?.packageName)
            // FLAG_ACTIVITY_NEW_TASK starts the viewer in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            fragment.startActivity(intent)
        }
    }
}
