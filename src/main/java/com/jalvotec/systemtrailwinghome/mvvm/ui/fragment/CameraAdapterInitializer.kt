/*
 * Supplies a CameraAdapter as a zero-argument function object; each invoke builds a new adapter
 * over its own empty ArrayList, so calls never share a list.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment

import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraAdapter
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

internal object CameraAdapterInitializer : Lambda<CameraAdapter>(0),
    Function0<CameraAdapter> {
    override fun invoke(): CameraAdapter = CameraAdapter(arrayListOf())

}
