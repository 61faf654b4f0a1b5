package com.jalvotec.systemtrailwinghome.customview

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.DialogSelectAlbumBinding
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.MultiSelectAdapter
import com.jalvotec.systemtrailwinghome.util.ScreenUtil
import me.hgj.jetpackmvvm.demo.app.ext.init

class SelectAlbumDialog(
    context: Context,
    onConfirmClick: ((List<HxgalleryType>) -> Unit)? = null,
    onCreateClick: (()->Unit)? = null,
    onCancelClick: (()->Unit)? = null
) : Dialog(context, R.style.dialog) {

    var onConfirmClick: ((List<HxgalleryType>) -> Unit)? = null
    var onCreateClick: (()->Unit)? = null
    var onCancelClick: (()->Unit)? = null
    lateinit var dataBinding: DialogSelectAlbumBinding
    lateinit var mAdapter: MultiSelectAdapter<HxgalleryType>

    init {
        this.onConfirmClick = onConfirmClick
        this.onCreateClick = onCreateClick
        this.onCancelClick = onCancelClick
        initView()
        window!!.apply {
            setGravity(Gravity.BOTTOM)   //可以自定义弹出的位置
            attributes.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT   //设置弹窗的大小
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
        }
    }

    private fun initView() {
        dataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_select_album,
            null,
            false
        )
        // Back and outside touches don't close the dialog, so only the three buttons dismiss it.
        setCancelable(false)
        setContentView(dataBinding.root)

        dataBinding.tvConfirm.setOnClickListener {
            // Only items flagged as selected are passed on, and the callback runs before the
            // dialog is dismissed.
            onConfirmClick?.invoke(mAdapter.data.filter { it.isSelect }.toMutableList())
            dismiss()
        }
        dataBinding.llCreateAlbum.setOnClickListener {
            onCreateClick?.invoke()
            dismiss()
        }
        dataBinding.tvCancel.setOnClickListener {
            dismiss()
            onCancelClick?.invoke()
        }

        mAdapter = MultiSelectAdapter()
        // Only one album can be selected at a time.
        mAdapter.isCanMultiSelect = false

        dataBinding.rv.init(mAdapter)

    }

    fun setNewData(data: List<HxgalleryType>) {
        //重置rv的高度给5项是最高，超过5项就滑动
        dataBinding.rv.updateLayoutParams {
            // Height is capped at five 56dp rows and the rest scroll. For example, 3 items give
            // 168dp and 8 items give 280dp. An empty list gives a height of 0.
            if (data.size > 5) {
                height = ScreenUtil.dip2px(56 * 5)
            } else {
                height = ScreenUtil.dip2px(56 * data.size)
            }
        }
        //默认选中未分类相册
        data.forEach{
            // This matches either the literal name or the localized string. Flags already set on
            // other items are left as they are.
            if(it.name == "Unclassified" ||  it.name == context.getString(R.string.gallery_unclassified)){
                it.isSelect = true
            }
        }
        mAdapter.setNewInstance(data.toMutableList())
    }

    fun setSelect(data: List<HxgalleryType>) {
        mAdapter.data.forEach {
            it.isSelect = false
        }
        // Every adapter item whose name equals a given name is selected, so duplicate names are
        // all marked. Names not in the adapter are ignored.
        mAdapter.data.forEach { type1 ->
            data.forEach { type2 ->
                if (type1.name == type2.name) {
                    type1.isSelect = true
                }
            }
        }
        mAdapter.notifyDataSetChanged()
    }

    fun getSelectList(): MutableList<HxgalleryType> {
        return mAdapter.data.filter { it.isSelect }.toMutableList()
    }

}
