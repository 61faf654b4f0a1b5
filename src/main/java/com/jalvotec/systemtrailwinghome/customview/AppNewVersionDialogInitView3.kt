package com.jalvotec.systemtrailwinghome.customview

import android.view.View
import kotlin.jvm.internal.Ref

// Dismisses the dialog on the third click, counting clicks in the shared counter
internal class AppNewVersionDialogInitView3 constructor(
    private val dialog: AppNewVersionDialog,
    private val clickCount: Ref.IntRef
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Checked before incrementing: only the click finding 2 dismisses; later clicks only
        // count.
        if (clickCount.element == 2) {
            dialog.dismiss()
        }
        clickCount.element++
    }
}
