package com.jalvotec.systemtrailwinghome.mvvm.ui.activity

import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraCloudFileAdapter

//mAdapter的Factory
internal val MAdapterFactory: () -> CameraCloudFileAdapter = { CameraCloudFileAdapter() }
