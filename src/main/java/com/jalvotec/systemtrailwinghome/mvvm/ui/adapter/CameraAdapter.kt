/*
 * Supplies the rows of a camera list backed by a mutable ArrayList, binding each camera and the
 * shared integral value into a data-bound item layout. Each row's buttons pass the clicked camera
 * to optional callbacks set by the owner. Two buttons act locally instead: one hides the online
 * tip and records the serial in preferences, the other zeroes camVersion and redraws. Changing
 * integral redraws every visible row.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.FragmentCameraItemBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import com.jalvotec.systemtrailwinghome.util.MyPreference
import com.jalvotec.systemtrailwinghome.util.StringUtils
import java.util.ArrayList
import kotlin.properties.Delegates

class CameraAdapter(
    var data: ArrayList<CameraBean>,
    var moreClick: ((CameraBean) -> Unit)? = null,
    var toShareClick: ((CameraBean) -> Unit)? = null,
    var toDataPlanClick: ((CameraBean) -> Unit)? = null,
    var onCloseFreeTipClick: ((CameraBean) -> Unit)? = null,
    var onOkClick: ((CameraBean) -> Unit)? = null,
    var onChangeClick: ((CameraBean) -> Unit)? = null,
    var onContactCustomerClick: (() -> Unit)? = null
) : BaseAdapter() {

    /**
     * Any assignment, even of the same value, calls notifyDataSetChanged so visible rows rebind
     * with it.
     */
    var integral: Int by Delegates.observable(0) { _, _, _ ->
        notifyDataSetChanged()
    }


    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row view already holds its binding, so only a new row inflates one,
        // unattached to parent as adapter views expect.
        val binding = if (convertView == null) {
            DataBindingUtil.inflate<FragmentCameraItemBinding>(
                LayoutInflater.from(parent?.context),
                R.layout.fragment_camera_item,
                parent,
                false
            )
        } else {
            DataBindingUtil.getBinding(convertView)
        }
        binding?.apply {
            item = data[position]
            integral = this@CameraAdapter.integral
            // Listeners are set again on every bind so a recycled view reports the camera at its
            // current position.
            cameraMore.setOnClickListener {
                moreClick?.invoke(data[position])
            }
            cameraShare.setOnClickListener {
                toShareClick?.invoke(data[position])
            }
            ivCloseOnlineTip.setOnClickListener {
                llOnlineTip.visibility = View.GONE
                MyPreference.getInstance().addCameraOnlineTip(data[position].serial)

            }
            tvCancel.setOnClickListener {
                onCloseFreeTipClick?.invoke(data[position])
            }
            tvConfirm.setOnClickListener {
                toDataPlanClick?.invoke(data[position])
            }
            // The free-tip text is the same for every row, three lines built from the fixed
            // amounts 100, 1 and 30.
            tvFreeContent.text = StringUtils.getDataPlanPicText(100) + "\n" +
                    StringUtils.getDataPlanWatchPartyText(1) + "\n" +
                    StringUtils.getDataPlanCloudText(30)
            cameraTipView.subNoti = data[position].subNoti
            cameraTipView.onOkClick = {
                onOkClick?.invoke(data[position])
            }
            cameraTipView.onChangeClick = {
                onChangeClick?.invoke(data[position])
            }
            ivClose.setOnClickListener {
                // This changes the bean itself, so the change survives later rebinds.
                data[position].camVersion = 0
                notifyDataSetChanged()
            }
            tvContactCustomer.setOnClickListener {
                onContactCustomerClick?.invoke()
            }
        }
        return binding!!.root
    }

    override fun getItem(position: Int): CameraBean {
        return data[position]

    }

    override fun getCount(): Int {
        return data.size
    }

    /**
     * The id is the position, so it follows the row rather than the camera when data is reordered.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
