/*
 * Returns the fragment it was built with on every call, serving as an owner producer.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import androidx.fragment.app.Fragment

class CameraFragmentOwnerProducer constructor(private val fragment: Fragment) :
    (() -> Fragment) {
    override fun invoke(): Fragment {
        return fragment;
    }
}
