package com.jalvotec.systemtrailcamera.mvvm.data.repository.request

/** The one HttpRequestManger the view models share. */
val httpRequestCoroutine: HttpRequestManger by lazy { HttpRequestManger() }
