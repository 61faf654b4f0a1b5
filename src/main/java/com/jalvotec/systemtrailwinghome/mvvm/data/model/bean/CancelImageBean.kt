/*
 * Carries two lists of integer ids, one for failed and one for successful cancellations, and makes
 * them Parcelable by hand. writeToParcel writes each list as a count followed by its values, fails
 * first. Creator reads them back in that same order, so the two methods must change together.
 */
package com.jalvotec.systemtrailwinghome.mvvm.data.model.bean

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class CancelImageBean(
    var cancelFail: ArrayList<Int> = arrayListOf(),
    var cancelSuccess: ArrayList<Int> = arrayListOf(),
) : Parcelable{

    override fun writeToParcel(dest: Parcel, flags: Int) {
        val fails: List<Int> = cancelFail
        // The size prefix tells createFromParcel how many ints belong to the fail list before the
        // success list begins.
        dest.writeInt(fails.size)
        for (i in fails.indices) {
            dest.writeInt(fails[i])
        }
        val successList: List<Int> = cancelSuccess
        dest.writeInt(successList.size)

        for (i in successList.indices) {
            dest.writeInt(successList[i])
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<CancelImageBean> {
        override fun createFromParcel(parcel: Parcel): CancelImageBean {
            val failCount: Int = parcel.readInt()
            val fails: ArrayList<Int> =
                ArrayList<Int>(failCount)
            for (i in 0 until failCount) {
                fails.add(parcel.readInt())
            }
            // Reading must follow the write order exactly; swapping these blocks would put success
            // ids into cancelFail.
            val failSuccess: Int = parcel.readInt()
            val successList: ArrayList<Int> =
                ArrayList<Int>(failSuccess)
            for (i in 0 until failSuccess) {
                successList.add(parcel.readInt())
            }
            return CancelImageBean(fails, successList)
        }

        override fun newArray(size: Int): Array<CancelImageBean?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CancelImageBean> = Creator()
    }
}
