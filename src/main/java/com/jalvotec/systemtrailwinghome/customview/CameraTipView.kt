/*
 * A LinearLayout that inflates a tip layout and shows one camera notification: assigning subNoti
 * fills the title and info texts and decides whether the container ll is shown. Two click
 * listeners pass taps to the caller's callbacks, but only after a notification has been assigned.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import com.jalvotec.systemtrailwinghome.util.StringUtils

class CameraTipView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    var onOkClick: (() -> Unit)? = null,
    var onChangeClick: (() -> Unit)? = null
) :
    LinearLayout(context, attrs, defStyleAttr) {

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * initView inflates the children first, so the setter and getters below can find them.
     */
    init {
        initView()
    }

    var subNoti: CameraBean.SubNoti? = null
        set(value) {
            // Every assignment, including null, redraws the view; null hides ll and leaves the old
            // texts in place.
            field = value
            setViewMsg()
        }

    /**
     * The lookup repeats on each access and gives null if the id is not in the inflated layout.
     */
    private val tvTitle: TextView? get() = findViewById(R.id.tvTitle)

    private val tvInfo1: TextView? get() = findViewById(R.id.tvInfo1)

    private val tvInfo2: TextView? get() = findViewById(R.id.tvInfo2)

    private val ll: LinearLayout? get() = findViewById(R.id.ll)

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.camera_tip_view, this)
        findViewById<TextView>(R.id.tvCancel).setOnClickListener {
            // A tap is ignored while subNoti is unset or no callback is attached.
            if (onOkClick != null && subNoti != null)
                onOkClick?.invoke()
        }
        findViewById<TextView>(R.id.tvConfirm).setOnClickListener {
            if (onChangeClick != null && subNoti != null)
                onChangeClick?.invoke()
        }
    }

    private fun setViewMsg() {
        when {
            // ll shows for any notification whose isRead is not 2, such as 0 or 1, though the type
            // check below can still hide it.
            subNoti != null && subNoti?.isRead != 2 -> {
                ll?.visibility = View.VISIBLE
            }
            else -> {
                ll?.visibility = View.GONE
            }
        }
        subNoti?.let {
            tvInfo1?.text = it.info
            tvInfo2?.visibility = View.GONE
            when (it.type) {
                41 -> {
                    tvTitle?.text = context.getString(R.string.prompt_planinsufficient_title)
                }
                37 -> {
                    tvTitle?.text = context.getString(R.string.prompt_planinover_title)
                }
                38 -> {
                    tvTitle?.text = context.getString(R.string.prompt_planinzero_title)
                }
                // free plan: title plus a summary of the included allowances
                36 -> {
                    tvTitle?.text = context.getString(R.string.prompt_planfree_title)
                    tvInfo2?.visibility = View.VISIBLE
                    tvInfo2?.text = StringUtils.getDataPlanPicText(100)+"\n"+StringUtils.getDataPlanWatchPartyText(
                            1)+"\n"+ StringUtils.getDataPlanCloudText(30)
                }
                else -> {
                    // Any type besides 41, 37, 38 and 36 hides ll even when isRead allowed it,
                    // while tvInfo1 still gets the new info.
                    ll?.visibility = View.GONE
                }
            }
        }
    }
}
