/*
 * When the tag request succeeds with a non-null list, opens the activity's tag selection dialog
 * with it; a null result does nothing.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.TagBean

class TagSuccess(private val observer: TagObserver) :
    Function1<List<TagBean>?, Unit> {
    override fun invoke(res: List<TagBean>?) {
        res?.let { observer.activity.showSelectTagDialog(it) }
    }
}
