/*
 * Shows deduction bill rows: each BillForAccountBean is bound through data binding to the
 * item_bill_account_deduction layout, and the adapter starts with an empty list.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.databinding.ItemBillAccountDeductionBinding
import com.jalvotec.systemtrailwinghome.entity.BillForAccountBean

class BillAccountDeductionAdapter : BaseQuickAdapter<BillForAccountBean
        , BaseDataBindingHolder<ItemBillAccountDeductionBinding>>(R.layout.item_bill_account_deduction
    , ArrayList<BillForAccountBean>())
{

    override fun convert(holder: BaseDataBindingHolder<ItemBillAccountDeductionBinding>, item: BillForAccountBean) {
        holder.dataBinding?.apply {
            this.item = item
            // Flushes the binding now, so a recycled row shows the new item before it is drawn.
            executePendingBindings()
        }
    }
}
