/*
 * Supplies the banner pages from a list of beans by inflating one layout per page holder. On each
 * bind it sets the page's title and image. Each holder looks up its views once and reuses them on
 * later binds. The image is loaded from the bean's URL with Glide and center-cropped, or cleared
 * when the URL is empty, so a reused page never keeps the previous picture.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareBannerBean
import com.youth.banner.adapter.BannerAdapter

class CameraShareBannerAdapter(list: List<CameraShareBannerBean>) :
    BannerAdapter<CameraShareBannerBean, CameraShareBannerAdapter.CameraShareBannerViewHolder>(list) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): CameraShareBannerViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_camera_share_banner, parent, false)
        return  CameraShareBannerViewHolder(view);
    }

    override fun onBindView(
        holder: CameraShareBannerViewHolder?,
        data: CameraShareBannerBean?,
        position: Int,
        size: Int
    ) {
        // When either the data or the holder is null, the page keeps whatever it last showed.
        if (data==null||holder==null) return
        holder.apply {
            tv.text = data.title
            // TextUtils.isEmpty is also true for null. No load is started then, and the ImageView
            // is cleared.
            if(!TextUtils.isEmpty(data.url)){
                // Glide.with(iv) ties the request to the view's lifecycle, and into(iv) replaces
                // any earlier request on the same ImageView.
                Glide.with(iv).load(data.url).centerCrop().into(iv)
            } else {
                Glide.with(iv).clear(iv)
            }


        }

    }


    class CameraShareBannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Being lazy, findViewById runs only on first access, and the result is reused when the
         * holder is bound again.
         */
        val iv by lazy { itemView.findViewById<ImageView>(R.id.iv) }
        val tv by lazy { itemView.findViewById<TextView>(R.id.tv) }

    }

}
