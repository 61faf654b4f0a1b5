/*
 * Supplies data-binding adapters that fill ImageView, TextView and RelativeLayout content from
 * layout attributes. They pick fixed drawables from bean fields or integer codes, load network
 * images through Glide with placeholder and error drawables, and set text sizes in dp. Each
 * adapter is a JvmStatic function, so generated binding code calls it without an instance. They
 * share no state, and each one runs whenever its bound value changes.
 */
package me.hgj.jetpackmvvm.demo.data.bindadapter

import android.text.TextUtils
import android.util.TypedValue
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.jalvotec.systemtrailwinghome.R
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareVisitorResp
import com.jalvotec.systemtrailwinghome.util.GlideRoundTransform

object CustomBindAdapter {

    /**
     * 相机最后图片
     */
    @BindingAdapter("cameraLastUrl")
    @JvmStatic
    fun cameraLastUrl(iv: ImageView, bean: CameraBean?) {

        // This check runs first, so a bean whose isSelfCamera() is false and whose shareSwitch is
        // 1 shows the no-photo drawable even when lastImgUrl is set.
        if (bean!=null && !bean.isSelfCamera() && bean.shareSwitch == 1) {
            iv.setImageResource(R.drawable.img_a1_noophoto)
            return
        } else if(bean == null || TextUtils.isEmpty(bean.lastImgUrl)){
            // A null bean or an empty lastImgUrl also falls back to the no-photo drawable, without
            // calling Glide.
            iv.setImageResource(R.drawable.img_a1_noophoto)
        } else {
            // DiskCacheStrategy.NONE keeps this image out of Glide's disk cache, so it is not
            // served from disk on later binds; loading and failure each show their own drawable.
            Glide.with(iv.context)
                .load(bean.lastImgUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.drawable.img_a1_loading)
                .error(R.drawable.img_a1_loadingfailed)
                .into(iv)
            return
        }

    }

    /**
     * 设置文字大小（dp）
     */
    @JvmStatic
    @BindingAdapter("textSize")
    fun textSize(textView: TextView, sizeDP: Int) {
        // The unit is dip, so an attribute value of 14 gives 14 dp scaled by screen density,
        // unlike the sp-based single-argument setTextSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDP.toFloat())
    }

    /**
     * Lets android:src take an Int resource id from a binding expression and apply it through
     * setImageResource.
     */
    @JvmStatic
    @BindingAdapter("android:src")
    fun setSrc(view: ImageView, resId: Int) {
        view.setImageResource(resId)
    }

    /**
     * Binds a drawable resource id as the RelativeLayout's background.
     */
    @JvmStatic
    @BindingAdapter("rlSrc")
    fun rlSrc(view: RelativeLayout, resId: Int) {
        view.setBackgroundResource(resId)
    }

    /**
     * 设置访客头像
     */
    @BindingAdapter("visitorIcon")
    @JvmStatic
    fun visitorIcon(iv: ImageView, item: CameraShareVisitorResp) {

        // When authStatus is 2, the application icon is the placeholder, the error image and the
        // empty-URL fallback; every other status uses a visitor icon that depends on isSelect.
        if (item.authStatus == 2) {
            if (!TextUtils.isEmpty(item.imgUrl)){
                // Both Glide branches apply the same GlideRoundTransform built with 45 and skip
                // the disk cache.
                Glide.with(iv.context)
                    .load(item.imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.icon_a64_application)
                    .transform(
                        GlideRoundTransform(
                            iv.context,
                            45
                        )
                    )
                    .error(R.drawable.icon_a64_application)
                    .into(iv)
            }else{
                iv.setImageResource(R.drawable.icon_a64_application)
            }
        } else {
            // Selected and unselected items get different icons, used while loading, on error and
            // when imgUrl is empty.
            val defaultIcon =
                if (item.isSelect) R.drawable.icon_a65_visitor else R.drawable.icon_a65_1_visitor

            if (!TextUtils.isEmpty(item.imgUrl)) {
                Glide.with(iv.context)
                    .load(item.imgUrl)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(
                        GlideRoundTransform(
                            iv.context,
                            45
                        )
                    )
                    .placeholder(defaultIcon)
                    .error(defaultIcon)
                    .into(iv)
            } else {
                iv.setImageResource(defaultIcon)
            }


        }
    }


    @JvmStatic
    @BindingAdapter("netSrc")
    fun netSrc(iv: ImageView, url: String?) {
        // A null or empty url returns with the view untouched, so it keeps whatever drawable it
        // already shows; no placeholder or error drawable is set here.
        if (url.isNullOrEmpty()) {
            return
        }

        Glide.with(iv.context)
            .load(url)
            .into(iv)

    }

    /**
     * 设置下表相册的默认背景图标
     */
    @JvmStatic
    @BindingAdapter("gallerySrc")
    fun gallerySrc(iv: ImageView, url: String?) {
        // An empty url sets the default gallery background directly, because Glide is never called
        // to supply its placeholder.
        if(url.isNullOrEmpty()){
            iv.setImageResource(R.drawable.bg_gallery_default)
            return
        }

        Glide.with(iv.context)
            .load(url)
            .placeholder(R.drawable.bg_gallery_default)
            .error(R.drawable.bg_gallery_default)
            .into(iv)
    }

    /***
     * 设置操作记录的类型图标
     */
    @JvmStatic
    @BindingAdapter("operationTypeIcon")
    fun operationTypeIcon(iv: ImageView, type: Int) {
        // Codes 1 to 5 each pick a tab icon; any other value leaves the current image unchanged.
        when (type) {
            1 -> {
                iv.setImageResource(R.drawable.tab_icon_share)
            }
            2 -> {
                iv.setImageResource(R.drawable.tab_icon_label)
            }
            3 -> {
                iv.setImageResource(R.drawable.tab_icon_hd)
            }
            4 -> {
                iv.setImageResource(R.drawable.tab_icon_download)
            }
            5 -> {
                iv.setImageResource(R.drawable.tab_icon_delete)
            }
        }
    }
}
