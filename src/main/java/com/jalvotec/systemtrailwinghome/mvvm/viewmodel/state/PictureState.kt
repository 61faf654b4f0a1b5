/*
 * Compares picture states by id alone and hashes to the id itself. Two states that differ only in
 * hdImgFlag act as the same key in sets and maps.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

/**
 * 相册图片状态，仅按 id 判断相等
 */
class PictureState(
    var id: Int = 0,
    var hdImgFlag: Int = -1
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PictureState

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }
}
