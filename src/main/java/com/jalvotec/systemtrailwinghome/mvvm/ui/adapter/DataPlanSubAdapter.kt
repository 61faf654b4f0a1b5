/*
 * Turns PlanItem records into data-plan cards for a banner carousel. BannerAdapter calls
 * onCreateHolder to inflate item_dataplan_sub into a ViewHolder, then onBindView to fill it.
 * onBindView sets the title, info and price text, the picture count, and three feature lines built
 * by StringUtils. It then picks the card background and text colors from the plan id.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.PlanItem
import com.jalvotec.systemtrailwinghome.util.StringUtils
import com.youth.banner.adapter.BannerAdapter

import java.util.Locale

import me.hgj.jetpackmvvm.base.appContext

class DataPlanSubAdapter(list:MutableList<PlanItem>) : BannerAdapter<PlanItem,DataPlanSubAdapter.ViewHolder>(list){
    /**
     * Holds the constructor list as a public property; assigning a new list here does not change
     * the list already passed to BannerAdapter.
     */
    var list = list;
     override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent?.context)
                .inflate(R.layout.item_dataplan_sub, parent, false)
        )
    }

    override fun onBindView(holder: ViewHolder?, data: PlanItem?, position: Int, size: Int) {
        // A null holder or null item leaves the card unbound.
        holder?:return
        data?:return

        // TextUtils.isEmpty covers both null and "", so either one clears the info text.
        if(TextUtils.isEmpty(data.info)){
            holder.tvInfo.text = ""
        }else{
            holder.tvInfo.text = data.info
        }
        holder.tvTitle.text = data.name
        var priceString:String? = null
        // planType 1 uses data_plan_only and every other value uses data_plan_onlyyear; in both,
        // "xxx" becomes symbol and price, e.g. "$" and 9.99 give "$9.99".
        if (data.planType == 1) {
            priceString = appContext.getString(R.string.data_plan_only)
               .replace("xxx",data.symbol +""+data.price)
        } else {
            priceString = appContext.getString(R.string.data_plan_onlyyear)
                  .replace("xxx",data.symbol +""+data.price)
        }
        // Hands StringUtils.bigTextString the whole sentence, the same symbol-and-price substring
        // and 16; its result becomes the price text.
        holder.tvPrice.text = StringUtils.bigTextString(priceString,data.symbol +""+data.price,16)



        // Resets the size on every bind so a reused holder does not keep the smaller German size.
        holder.tvPicCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,17f)
        // A pic of 99999 shows the no_limit string; for the language code "DE" the text is also
        // reduced to 13dip.
        if (data.pic == 99999) {
            val lang: String = Locale.getDefault().getLanguage().uppercase(Locale.getDefault())
            if ("DE" == lang) {
                holder.tvPicCount.setTextSize(TypedValue.COMPLEX_UNIT_DIP,13f)
            }
            holder.tvPicCount.setText(R.string.no_limit) //无限制
        } else {
            holder.tvPicCount.setText(data.pic.toString())
        }

        holder.tvMsg1.text = StringUtils.getDataPlanCameraText(data.discountPrice,data.symbol)
        holder.tvMsg2.text = StringUtils.getDataPlanWatchPartyText(data.partyCount)
        holder.tvMsg3.text = StringUtils.getDataPlanCloudText(data.cloudDays)

        // These defaults stay in place for ids outside the three groups, and the backgrounds are
        // then not set.
        var colorInt = Color.parseColor("#FDD383")
        var color2 = Color.parseColor("#000000")
        when(data.id){
            2,5->{
                holder.rlRoot.setBackgroundResource(R.drawable.bg_basic)
                holder.tvPicCount.setBackgroundResource(R.drawable.bg_basic_round)
                colorInt = Color.parseColor("#E2CDA4")
                color2 = Color.parseColor("#334878")
            }
            3,6,8,10->{
                holder.rlRoot.setBackgroundResource(R.drawable.bg_premier)
                holder.tvPicCount.setBackgroundResource(R.drawable.bg_premier_round)
                colorInt = Color.parseColor("#86611B")
                color2 = Color.parseColor("#6C4604")
            }
            4,7,9,11->{
                holder.rlRoot.setBackgroundResource(R.drawable.bg_unlimited)
                holder.tvPicCount.setBackgroundResource(R.drawable.bg_unlimited_round)
                colorInt = Color.parseColor("#FDD383")
                color2 = Color.parseColor("#000000")
            }
        }

        // Only the title uses color2; the price, info and the three feature lines share colorInt.
        holder.tvTitle.setTextColor(color2)
        holder.tvPrice.setTextColor(colorInt)
        holder.tvMsg1.setTextColor(colorInt)
        holder.tvMsg2.setTextColor(colorInt)
        holder.tvMsg3.setTextColor(colorInt)
        holder.tvInfo.setTextColor(colorInt)


    }
    /**
     * Each view is looked up with findViewById on first access and then cached by lazy.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val tvTitle: TextView by lazy { itemView.findViewById(R.id.tvTitle) }
        val tvInfo: TextView by lazy { itemView.findViewById(R.id.tvInfo) }
         val tvPicCount: TextView by lazy { itemView.findViewById(R.id.tvPicCount) }
         val tvPrice: TextView by lazy { itemView.findViewById(R.id.tvPrice) }
         val tvMsg1: TextView by lazy { itemView.findViewById(R.id.tvMsg1) }
         val tvMsg2: TextView by lazy { itemView.findViewById(R.id.tvMsg2) }
         val tvMsg3: TextView by lazy { itemView.findViewById(R.id.tvMsg3) }
         val rlRoot: RelativeLayout by lazy { itemView.findViewById(R.id.rlRoot) }
    }

}
