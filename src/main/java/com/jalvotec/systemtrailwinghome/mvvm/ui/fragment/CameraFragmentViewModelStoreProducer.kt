/*
 * Calls the owner producer and returns its ViewModelStore. The cast throws ClassCastException if
 * the producer returns anything that is not a ViewModelStoreOwner.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class CameraFragmentViewModelStoreProducer constructor(private val ownerProducer: () -> Any) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore = (ownerProducer() as ViewModelStoreOwner).viewModelStore
}
