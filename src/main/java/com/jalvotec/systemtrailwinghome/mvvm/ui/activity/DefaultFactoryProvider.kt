/*
 * Returns the given activity's default ViewModelProvider.Factory on each call, so code needing a
 * factory can get it through a function.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultFactoryProvider(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
