// Stand-in for xUtils3 x.image(): loads a URL or file path into an ImageView through Glide.
package org.xutils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import org.xutils.image.ImageOptions;

public class ImageManager {

    public void bind(ImageView view, String url, ImageOptions options) {
        RequestOptions ro = new RequestOptions();
        if (options.getImageScaleType() != null) view.setScaleType(options.getImageScaleType());
        if (options.isCircular()) ro = ro.circleCrop();
        else if (options.isCrop()) ro = ro.centerCrop();
        if (options.getLoadingDrawableId() != 0) ro = ro.placeholder(options.getLoadingDrawableId());
        if (options.getFailureDrawableId() != 0) ro = ro.error(options.getFailureDrawableId());
        // Glide's disk cache is turned off too, while in xUtils3 this flag only skips the memory
        // cache.
        if (!options.isUseMemCache()) ro = ro.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(view).load(url).apply(ro).into(view);
    }
}
