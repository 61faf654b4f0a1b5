/*
 * Base for items carrying a selection flag and a subclass-supplied name.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

abstract class MultiSelectEntity {

    var isSelect: Boolean = false

    abstract fun getName(): String

}
