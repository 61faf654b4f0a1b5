/*
 * One shared FileDownLoadManager, created on first access with creation synchronized across
 * threads.
 */
@file:JvmName("FileDownLoadManagerKt")

package com.jalvotec.systemtrailwinghome.mvvm.data.repository.request

import kotlin.LazyThreadSafetyMode
import kotlin.lazy

val fileDownLoadManager: FileDownLoadManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    FileDownLoadManager()
}
