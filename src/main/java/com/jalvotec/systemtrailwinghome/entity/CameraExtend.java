/*
 * Extends Camera with a picture count and one image path. Both fields can be set, starting at 0
 * and null.
 */
package com.jalvotec.systemtrailwinghome.entity;

/**
 * 相机及其本地保存的图片数量和第一张图片
 */
public class CameraExtend extends Camera {
    private int cameraPictureSize;
    private String imagePath;

    /**
     * Stores whatever count the caller sets; nothing here keeps it in step with imagePath.
     */
    public int getCameraPictureSize() {
        return cameraPictureSize;
    }

    public void setCameraPictureSize(int cameraPictureSize) {
        this.cameraPictureSize = cameraPictureSize;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }
}
