/*
 * Shows a non-cancelable bottom dialog with a multi-select list of TagBean items. Callers fill it
 * with setNewData, which sizes the list before handing items to the adapter, and can then mark
 * earlier choices with setSelect; confirm passes the selected items to onConfirmClick.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogSelectFilterBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.TagBean
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.MultiSelectAdapter
import com.jalvotec.systemtrailwinghome.util.ScreenUtil
import me.hgj.jetpackmvvm.demo.app.ext.init

class SelectFilterDialog(context: Context, var onConfirmClick: ((MutableList<TagBean>) -> Unit)? = null) :
    Dialog(context, R.style.dialog) {
    lateinit var dataBinding: DialogSelectFilterBinding

    lateinit var mAdapter: MultiSelectAdapter<TagBean>

    init {
        initView()
        // Full-width dialog anchored to the bottom of the screen
        window!!.apply {
            setGravity(Gravity.BOTTOM)
            val params = attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * 初始化控件
     */
    private fun initView() {
        dataBinding = DataBindingUtil.inflate<DialogSelectFilterBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_select_filter,
            null,
            false
        )
        // Back press and outside taps do not close it, so only confirm or cancel dismiss it.
        setCancelable(false)
        setContentView(dataBinding.root)
        dataBinding.tvConfirm.setOnClickListener {
            // Reads isSelect from the adapter's current items, so an empty list is sent when
            // nothing is selected; with a null callback the dialog still closes.
            onConfirmClick?.invoke(mAdapter.data.filter { it.isSelect }.toMutableList())
            dismiss()
        }
        dataBinding.tvCancel.setOnClickListener {
            dismiss()
        }
        // Assigned during construction, so setNewData, setSelect and getSelectList can use it as
        // soon as the dialog exists.
        mAdapter = MultiSelectAdapter()
        dataBinding.rv.init(mAdapter)
    }

    fun setNewData(data: MutableList<TagBean>) {
        val layoutParams = dataBinding.rv.layoutParams
        // Row height is 56dp; more than five items are capped at four rows
        if (data.size > 5) {
            layoutParams.height = ScreenUtil.dip2px(56 * 4)
        } else {
            // Three items give 168dp; an empty list gives zero height.
            layoutParams.height = ScreenUtil.dip2px(56 * data.size)
        }
        dataBinding.rv.layoutParams = layoutParams
        mAdapter.setNewInstance(data)
    }

    fun setSelect(data: MutableList<TagBean>) {
        // Matches by name, not identity, and only sets flags, so items already selected stay
        // selected.
        mAdapter.data.forEach { tagBean ->
            data.forEach { dataBean ->
                if (tagBean.getName() == dataBean.getName()) {
                    tagBean.isSelect = true
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    /**
     * Builds a new list of the selected items without closing the dialog or calling the callback.
     */
    fun getSelectList() = mAdapter.data.filter { it.isSelect }.toMutableList()
}
