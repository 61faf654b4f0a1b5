/*
 * Binds MultiSelectEntity items to a data-bound row and flips each item's isSelect flag when its
 * row is tapped. When isCanMultiSelect is false, a tap clears every flag before the tapped item is
 * set, so at most one stays selected. Selection lives only in the items' isSelect flags.
 * getAllSelect reads those flags back as positions.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemSelectBinding
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.MultiSelectEntity
import com.jalvotec.systemtrailwinghome.util.Except

/**
 * 描述: 自定义多选
 */

class MultiSelectAdapter<T : MultiSelectEntity> :
    BaseQuickAdapter<T, BaseDataBindingHolder<ItemSelectBinding>>(R.layout.item_select, ArrayList()) {

    /** 支持多选 默认true*/
    var isCanMultiSelect = true
        set(value) {
            field = value
            // This redraws rows but keeps the current flags, so turning single mode on can leave
            // several items selected until the next tap.
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseDataBindingHolder<ItemSelectBinding>, item: T) {
        holder.dataBinding?.apply {
            bean = item
            rl.setOnClickListener(object : View.OnClickListener {
                @Except
                override fun onClick(v: View?) {

                    // The new state is read before any clearing, so in single mode tapping the
                    // selected row leaves nothing selected.
                    var select = item.isSelect
                    select = !select

                    if (!isCanMultiSelect) {
                        data.forEach {
                            it.isSelect = false
                        }
                    }
                    item.isSelect = select
                    // A full refresh is needed because clearing may have changed rows other than
                    // the tapped one.
                    notifyDataSetChanged()

                }
            })
            // This applies bean at once, so a recycled row does not briefly show its previous
            // item.
            executePendingBindings()
        }
    }

    /**
     * 取出所有选中项的下标[空列表表示没有选中]
     */
    fun getAllSelect(): List<Int> {
        val selectList = mutableListOf<Int>()

        // Indices follow the current data order, e.g. flags [false, true, true] give [1, 2].
        data.forEachIndexed { index, it ->
            if (it.isSelect) {
                selectList.add(index)
            }
        }
        return selectList
    }


}
