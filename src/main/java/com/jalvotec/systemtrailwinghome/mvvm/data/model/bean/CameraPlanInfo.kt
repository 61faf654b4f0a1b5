/*
 * Holds a list of CameraPlanInfoItem entries; each override only calls the ArrayList version, so
 * lookup and removal match items by the data class equality of planInfo, planName and planNum.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

class CameraPlanInfo : ArrayList<CameraPlanInfoItem>()
{
    override fun contains(element: CameraPlanInfoItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: CameraPlanInfoItem): Int {
        return super.indexOf(element)
    }

    /**
     * Throws IndexOutOfBoundsException, as ArrayList does, when index is outside 0 until size.
     */
    override fun removeAt(index: Int): CameraPlanInfoItem {
        return super.removeAt(index)
    }

    override fun remove(element: CameraPlanInfoItem): Boolean {
        return super.remove(element)
    }

    override fun lastIndexOf(element: CameraPlanInfoItem): Int {
        return super.lastIndexOf(element)
    }
}
