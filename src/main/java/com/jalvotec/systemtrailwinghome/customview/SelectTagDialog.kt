/*
 * Shows a bottom-anchored, full-width dialog with a multi-select list of TagBean items. Confirm
 * passes the selected items to onConfirmClick; create and cancel run their own callbacks; all
 * three close the dialog. The constructor builds the binding and adapter, so setNewData should be
 * called before setSelect or getSelectList can see any items.
 */
package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogSelectTagBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.TagBean
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.MultiSelectAdapter
import com.jalvotec.systemtrailwinghome.util.ScreenUtil
import me.hgj.jetpackmvvm.demo.app.ext.init

class SelectTagDialog(
    context: Context,
    var onConfirmClick: ((List<TagBean>) -> Unit)? = null,
    var onCreateClick: (() -> Unit)? = null,
    var onCancelClick: (() -> Unit)? = null
) : Dialog(context, R.style.dialog) {
    lateinit var dataBinding: DialogSelectTagBinding
    lateinit var mAdapter: MultiSelectAdapter<TagBean>


    /**
     * initView must run first so dataBinding and mAdapter exist before the window is sized or any
     * public method is called.
     */
    init {
        initView()
        window!!.setGravity(Gravity.BOTTOM)  //此处可以设置dialog显示的位置
        val p = window!!.attributes  //获取窗口属性
        p.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度填充屏幕
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    private fun initView() {
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_select_tag,
            null,
            false
        );
        // The back key and outside taps do not close it, so only the three buttons dismiss it.
        this.setCancelable(false)
        setContentView(dataBinding.root)
        dataBinding.tvConfirm.setOnClickListener {
            // Only rows whose isSelect flag is set are passed on.
            val list = mAdapter.data.filter { it.isSelect }.toMutableList()
            onConfirmClick?.let { it1 -> it1(list) }
            this.dismiss()
        }
        dataBinding.llCreateAlbum.setOnClickListener {
            onCreateClick?.let { it() }
            this.dismiss()
        }
        dataBinding.tvCancel.setOnClickListener {
            // Cancel dismisses before its callback runs, while confirm and create run their
            // callbacks first.
            this.dismiss()
            onCancelClick?.let { it1 ->
                it1()
            }
        }

        mAdapter = MultiSelectAdapter<TagBean>()
        dataBinding.rv.init(mAdapter!!)
    }

    fun setNewData(data: List<TagBean>) {
        val lp = dataBinding.rv.layoutParams
        // Each row gets 56dp, so 3 items give 168dp and 0 items give 0dp. Lists longer than five
        // items are fixed at 224dp and scroll.
        if (data.size > 5) {
            lp.height = ScreenUtil.dip2px(224)
        } else {
            lp.height = ScreenUtil.dip2px(data.size * 56)
        }
        dataBinding.rv.layoutParams = lp
        mAdapter!!.setNewInstance(data.toMutableList())
    }

    fun setSelect(data: List<TagBean>) {
        mAdapter.data.forEach {
            // Items are matched by getName(). Matching only sets isSelect to true, so earlier
            // selections are never cleared here.
            data.forEach { item ->
                if (it.getName() == item.getName()) {
                    it.isSelect = true
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    fun getSelectList(): MutableList<TagBean> {
        return mAdapter.data.filter {
            it.isSelect
        }.toMutableList()
    }

}
