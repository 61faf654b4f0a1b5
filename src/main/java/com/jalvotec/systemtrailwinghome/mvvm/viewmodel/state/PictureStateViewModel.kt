/*
 * Collects picture changes into four observable sets: reservation state, high-definition ids, tags
 * and deleted ids. Every add method copies the current set, treating a null value as empty, then
 * merges the new items and assigns a fresh HashSet. Each call therefore emits a new value instead
 * of mutating the one observers already hold. clearData resets all four sets to empty.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.callback.livedata.UnPeekLiveData

class PictureStateViewModel : BaseViewModel() {

    //适用于预约变化的图片修改
    val appointmentChangeList = UnPeekLiveData<HashSet<PictureState>>()

    //适用于高清变化的图片修改
    val hdChangeList = UnPeekLiveData<HashSet<Int>>()

    //适用于标签变化的图片修改
    val tagChangeList = UnPeekLiveData<HashSet<PictureTags>>()

    // 删除的图片id
    val deleteList = UnPeekLiveData<HashSet<Int>>()

    /**
     * 添加预约图片集合的修改集合
     */
    fun addAppointmentList(beanList: ArrayList<PictureState>) {
        var set = HashSet<PictureState>()
        if (appointmentChangeList.value != null) {
            set.addAll(appointmentChangeList.value!!)
        }
        for (bean in beanList) {
            // When the set already holds an element equal to bean, the first element with bean's
            // id takes bean's hdImgFlag and no second entry is added; otherwise bean is added as
            // is.
            if (set.contains(bean)) {
                // 按id找到已有元素，更新高清标签状态
                set.find {
                    it.id==bean.id
                }.apply {
                    this?.hdImgFlag = bean.hdImgFlag
                }
            } else {
                set.add(bean)
            }
        }
        appointmentChangeList.value = set
    }

    /**
     * 添加删除图片集合的修改集合
     */
    fun addDeleteList(beanList: ArrayList<Int>) {
        val set = HashSet<Int>()
        if (deleteList.value != null) {
            set.addAll(deleteList.value!!)
        }
        // Ids are merged as a union, so deleting the same id twice still leaves a single entry.
        set.addAll(beanList)
        deleteList.value = set
    }

    /**
     * 添加预约图片集合的修改集合
     */
    fun addAppointment(bean: PictureState) {
        // Same merge rule as addAppointmentList, applied to a single item.
        val set = HashSet<PictureState>()
        if (appointmentChangeList.value != null) {
            set.addAll(appointmentChangeList.value!!)
        }

        if (set.contains(bean)) {
            // 按id找到已有元素，更新高清标签状态
            set.find {
                it.id==bean.id
            }.apply {
                this?.hdImgFlag = bean.hdImgFlag
            }
        } else {
            set.add(bean)
        }

        appointmentChangeList.value = set
    }

    /**
     * 添加高清图片集合的修改集合
     */
    fun addHdChangeList(beanList: ArrayList<Int>) {
        val set = HashSet<Int>()
        if (hdChangeList.value != null) {
            set.addAll(hdChangeList.value!!)
        }
        set.addAll(beanList)
        hdChangeList.value = set
    }

    /**
     * Single-id form of addHdChangeList; a repeated id collapses into the existing entry.
     */
    fun addHdChange(picId: Int) {
        val set = HashSet<Int>()
        if (hdChangeList.value != null) {
            set.addAll(hdChangeList.value!!)
        }
        set.add(picId)
        hdChangeList.value = set
    }

    /**
     * 添加标签修改集合
     */
    fun addTagChange(bean: PictureTags) {
        val set = HashSet<PictureTags>()
        if (tagChangeList.value != null) {
            set.addAll(tagChangeList.value!!)
        }

        // Tags are matched by id rather than by set equality. A second PictureTags for the same
        // picture therefore replaces the stored one's tags instead of sitting beside it.
        if (set.any { it.id == bean.id }) {
            set.find {
                it.id==bean.id
            }.apply {
                this?.tags = bean.tags
            }
        } else {
            set.add(bean)
        }
        tagChangeList.value = set
    }


    /**
     * Assigns empty sets rather than null, so observers receive an empty change set and later adds
     * start from nothing.
     */
    fun clearData() {
        appointmentChangeList.value = HashSet()
        hdChangeList.value = HashSet()
        tagChangeList.value = HashSet()
        deleteList.value = HashSet()
    }

}
