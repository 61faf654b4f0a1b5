/*
 * Mutable album record; getName() turns a null name into an empty string.
 */
package com.jalvotec.systemtrailwinghome.entity

import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.MultiSelectEntity

/**
 * 本地相册，对应表HxgalleryType；isDefaultType为0表示默认的未分类相册
 */
class HxgalleryType : MultiSelectEntity() {
    var id: Int = 0
    var uid: Int = 0
    /**
     * The renamed getter avoids a JVM signature clash with getName() below. isDefaultType likewise
     * keeps bean-style getIsDefaultType/setIsDefaultType names.
     */
    @get:JvmName("name")
    var name: String? = null
    var describe: String? = null
    @get:JvmName("getIsDefaultType")
    @set:JvmName("setIsDefaultType")
    var isDefaultType: Int = 0
    var pictureNumber: Int = 0
    var imagePath: String? = null

    override fun getName(): String = name ?: ""
}
