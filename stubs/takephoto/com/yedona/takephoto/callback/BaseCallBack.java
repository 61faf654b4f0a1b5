// Stand-in for takephoto (com.yedona) BaseCallBack: the result of taking or picking a photo.
package com.yedona.takephoto.callback;

public abstract class BaseCallBack {
    public static final int CANCEL = 0;
    public static final int ERROR = 1;

    /** Path of the photo taken or picked. */
    public abstract void onSuccess(String path);

    /** CANCEL when the user backed out, ERROR when the photo could not be read or written. */
    public abstract void onFailure(int code);

    /** After a zoom: the source photo and the cropped one; by default the cropped one counts as the result. */
    public void onZoomPhotoSuccess(String path, String outPath) {
        onSuccess(outPath);
    }
}
