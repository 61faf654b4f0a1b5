/*
 * Immutable tag record usable as a MultiSelectEntity, whose getName reports the tagName field.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

class TagBean(
    val createTime: String,
    val id: Int,
    val tagLanguage: String,
    val tagName: String,
    val tagType: Int,
    val tagUid: Int,
    val updateTime: String
) : MultiSelectEntity() {
    override fun getName(): String {
        return tagName
    }
}
