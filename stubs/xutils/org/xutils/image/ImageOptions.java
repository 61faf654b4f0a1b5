// Stand-in for xUtils3 org.xutils.image.ImageOptions (how x.image() shows a picture).
package org.xutils.image;

import android.widget.ImageView;

/**
 * This stub keeps only six options, whereas xUtils3's ImageOptions also carries sizes, corner
 * radius and the placeholder scale type.
 */
public class ImageOptions {
    private boolean circular;
    private boolean crop;
    private boolean useMemCache = true;
    private int loadingDrawableId;
    private int failureDrawableId;
    /**
     * Stays null until set in this stub, while xUtils3 defaults it to CENTER_CROP.
     */
    private ImageView.ScaleType imageScaleType;

    public boolean isCircular() {
        return circular;
    }

    public boolean isCrop() {
        return crop;
    }

    public boolean isUseMemCache() {
        return useMemCache;
    }

    public int getLoadingDrawableId() {
        return loadingDrawableId;
    }

    public int getFailureDrawableId() {
        return failureDrawableId;
    }

    public ImageView.ScaleType getImageScaleType() {
        return imageScaleType;
    }

    public static class Builder {
        private final ImageOptions options = new ImageOptions();

        public Builder setCircular(boolean circular) {
            options.circular = circular;
            return this;
        }

        public Builder setCrop(boolean crop) {
            options.crop = crop;
            return this;
        }

        public Builder setUseMemCache(boolean useMemCache) {
            options.useMemCache = useMemCache;
            return this;
        }

        public Builder setLoadingDrawableId(int id) {
            options.loadingDrawableId = id;
            return this;
        }

        public Builder setFailureDrawableId(int id) {
            options.failureDrawableId = id;
            return this;
        }

        public Builder setImageScaleType(ImageView.ScaleType scaleType) {
            options.imageScaleType = scaleType;
            return this;
        }

        public ImageOptions build() {
            return options;
        }
    }
}
