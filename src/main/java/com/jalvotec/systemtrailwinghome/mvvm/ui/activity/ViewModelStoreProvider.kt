/*
 * Returns the activity's ViewModelStore on each call, so code needing a store can get it through a
 * function.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
