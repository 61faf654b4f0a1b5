/*
 * Pairs a picture id with its tag list, so tag changes can be merged by id.
 */
package com.jalvotec.systemtrailwinghome.mvvm.viewmodel.state

import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage

class PictureTags(var id: Int = 0, var tags: List<UserDeviceImage.ImgTag> = ArrayList<UserDeviceImage.ImgTag>()){
    }
