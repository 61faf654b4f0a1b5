/*
 * Models one image or video record for a device and holds the display logic built on it. The
 * instance methods decide which icons apply, whether an item may be selected, and which URL, name
 * and size to show; they prefer the high-definition URL when one is present and the item is a
 * still. Static helpers bind that state to Android views through Glide and drawable resources, and
 * change2PictureInfo applies the same name and size rules to fill a PictureInfo. equals and
 * hashCode use one shared set of fields, so instances behave consistently in sets and maps.
 */
package com.jalvotec.systemtrailwinghome.entity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.ImageCatchUtil;
import com.jalvotec.systemtrailwinghome.util.ScreenUtil;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class UserDeviceImage implements Serializable {
    /**
     * Computed once at class load through ScreenUtil. It is public, static and non-final, so any
     * code can change it for every instance; loadCameraImage computes dip2px(6) itself rather than
     * reading this field.
     */
    public static int dp6 = ScreenUtil.dip2px(6);
    public String showTags;
    private int booked_flag;
    private String booked_time;
    private String buy_high_time;
    private int buy_hightpic;
    private String ctime;
    private String deviceName;
    private int did;
    private int id;

    /**
     * The codes are listed inside appointmentVideoType: 3 and 5 get resolution labels, and
     * typeIcon picks an icon for 1 to 5.
     */
    private int fileType;

    /**
     * Null until set; the list is stored and returned as is, without copying.
     */
    private List<ImgTag> imgTags;

    /**
     *  0-视频通知图片（不做区分）1-解禁图片(不做区分) 2-通知图	3-回放流的图	4-实时流的图	5-需购买图片
     */
    private int hdImgFlag;

    /**
     * 图片在OSS中的过期时间，过期后图片则不存在了
     */
    private int expireDays;

    /**
     * 图片名字
     */
    private String filename;
    /**
     * 是否有高清图片
     */
    private int high_flag;
    /**
     * 高清图片大小
     */
    private int hight_picsize;
    /**
     * 高清图片名字
     */
    private String hightpic_name;
    /**
     * 低清图片地址
     */
    private String url;
    /**
     * 高清图片地址
     */
    private String hdUrl;
    /**
     * 0 图片   1、2 视频
     */
    private int isvideo;
    /**
     * 低清图片大小
     */
    private int low_picsize;
    /**
     * 高清图片上传时间
     */
    private String upload_high_time;
    /**
     * Kept as strings; change2PictureInfo copies xvalue as latitude and yvalue as longitude.
     */
    private String xvalue;
    private String yvalue;


    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public List<ImgTag> getImgTags() {
        return imgTags;
    }

    public void setImgTags(List<ImgTag> imgTags) {
        this.imgTags = imgTags;
    }

    public int getExpireDays() {
        return expireDays;
    }

    public void setExpireDays(int expireDays) {
        this.expireDays = expireDays;
    }

    public String getHdUrl() {
        return hdUrl;
    }

    public void setHdUrl(String hdUrl) {
        this.hdUrl = hdUrl;
    }

    public String getXvalue() {
        return xvalue;
    }

    public void setXvalue(String xvalue) {
        this.xvalue = xvalue;
    }

    public String getYvalue() {
        return yvalue;
    }

    public void setYvalue(String yvalue) {
        this.yvalue = yvalue;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getBooked_flag() {
        return booked_flag;
    }

    public void setBooked_flag(int booked_flag) {
        this.booked_flag = booked_flag;
    }

    public String getBooked_time() {
        return booked_time;
    }

    public void setBooked_time(String booked_time) {
        this.booked_time = booked_time;
    }

    public String getBuy_high_time() {
        return buy_high_time;
    }

    public void setBuy_high_time(String buy_high_time) {
        this.buy_high_time = buy_high_time;
    }

    public int getBuy_hightpic() {
        return buy_hightpic;
    }

    public void setBuy_hightpic(int buy_hightpic) {
        this.buy_hightpic = buy_hightpic;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getHigh_flag() {
        return high_flag;
    }

    public void setHigh_flag(int high_flag) {
        this.high_flag = high_flag;
    }

    public int getHight_picsize() {
        return hight_picsize;
    }

    public void setHight_picsize(int hight_picsize) {
        this.hight_picsize = hight_picsize;
    }

    public String getHightpic_name() {
        return hightpic_name;
    }

    public void setHightpic_name(String hightpic_name) {
        this.hightpic_name = hightpic_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(int isvideo) {
        this.isvideo = isvideo;
    }

    public int getLow_picsize() {
        return low_picsize;
    }

    public void setLow_picsize(int low_picsize) {
        this.low_picsize = low_picsize;
    }

    public String getUpload_high_time() {
        return upload_high_time;
    }

    public void setUpload_high_time(String upload_high_time) {
        this.upload_high_time = upload_high_time;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getHdImgFlag() {
        return hdImgFlag;
    }

    public void setHdImgFlag(int hdImgFlag) {
        this.hdImgFlag = hdImgFlag;
    }

    public boolean isShowVideoIcon() {
        // Any isvideo other than 1 or 2, including unknown codes, reads as not a video.
        return getIsvideo() == 1 || getIsvideo() == 2;
    }
    //仅在选择状态下，非高清、hdImgFlag不为1和3、fileType不为3和5的图片可以选中
    public boolean isCanSelect(boolean isSelectStatus) {
        // The select flag is checked first, so outside select mode the result is always false.
        // Example: a still with high_flag 1 shows the HD icon and so cannot be selected even in
        // select mode.
        return isSelectStatus && !(isShowHdIcon() || hdImgFlag == 1 || hdImgFlag == 3 ||fileType==5||fileType==3);
    }

    public boolean isShowHdIcon() {
        // Needs high_flag to be exactly 1 and the item not to be a video, so a video with
        // high_flag 1 shows no HD icon.
        return getHigh_flag() == 1 && getIsvideo() != 1&& getIsvideo() != 2;
    }


    public String getFormatTime() {
        try {
            // Splits ctime on single spaces and returns the second part only when there are
            // exactly two parts. Example: a value of the form DAY TIME returns TIME, while a value
            // with no space or two spaces returns empty. A null ctime throws inside the try and
            // also yields empty.
            String[] times = getCtime().split(" ");
            if (times.length == 2) {
                return times[1];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }




    /**
     * 加载摄像头图片
     *
     * @param ivCover
     * @param hdImgPath
     */
    public static void loadCameraImage(ImageView ivCover, String hdImgPath) {
        // An empty or null path skips Glide and shows the default drawable directly. Otherwise the
        // same drawable serves as the placeholder while loading and on error, and the result is
        // center-cropped and then rounded by 6 dp.
        if (!TextUtils.isEmpty(hdImgPath)) {
            ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(ivCover.getContext())
                    .load(hdImgPath)
                    .placeholder(R.drawable.img_defult))
                    .error(R.drawable.img_defult))
                    .transform(new CenterCrop(), new RoundedCorners(ScreenUtil.dip2px(6))))
                    .into(ivCover);
        } else {
            ivCover.setImageResource(R.drawable.img_defult);
        }
    }

    public static void appointmentVideoType(TextView text, UserDeviceImage data) {
        //    1-视频信息	2-预约视频信息	3- 720P图	4-预约图	5-1080P图

        if (data.fileType == 3) {
            text.setText("720P");
        } else if (data.fileType == 5) {
            text.setText("1080P");
        } else {
            text.setText("");
        }
    }

    /**
     * 加载图片Hd图标
     */
    public static void hdPhotoIcon(ImageView imageView, boolean a10IsFastNet) {
        // Picks between two HD drawables by the flag alone; no image record is read.
        if (a10IsFastNet){
            imageView.setImageResource(R.drawable.icon_a10_hd);
        }else{
            imageView.setImageResource(R.drawable.icon_hd_orange);
        }
    }


    /**
     * 设置自动学习预约图片类型图标
     */
    public static void typeIcon(ImageView imgIcon, UserDeviceImage data) {
        // Makes the icon visible first, so only the fileType 0 and default branch has to hide it.
        imgIcon.setVisibility(View.VISIBLE);
        // hdImgFlag 1 takes precedence over fileType and returns early, so such an item shows
        // icon_a10_hd whatever its fileType.
        if (data.getHdImgFlag() == 1) {
            imgIcon.setImageResource(R.drawable.icon_a10_hd);
            return;
        }
        // Example: fileType 4 shows icon_a10_video, fileType 5 shows icon_a10_video1, and fileType
        // 0 or 6 hides the view.
        switch (data.fileType) {
            case 1:
                imgIcon.setImageResource(R.drawable.icon_hd_orange);
                break;
            case 2:
            case 4:
                imgIcon.setImageResource(R.drawable.icon_a10_video);
                break;
            case 3:
            case 5:
                imgIcon.setImageResource(R.drawable.icon_a10_video1);
                break;
            case 0:
            default:
                imgIcon.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UserDeviceImage that = (UserDeviceImage) o;
        // Compares ids, flags, sizes, times, file names, both URLs and the coordinate strings.
        // isvideo, fileType, hdImgFlag, expireDays, deviceName, imgTags and showTags take no part,
        // so two records that differ only in those fields are equal.
        return getId() == that.getId() &&
                getBooked_flag() == that.getBooked_flag() &&
                getBuy_hightpic() == that.getBuy_hightpic() &&
                getDid() == that.getDid() &&
                getHigh_flag() == that.getHigh_flag() &&
                getHight_picsize() == that.getHight_picsize() &&
                getLow_picsize() == that.getLow_picsize() &&
                Objects.equals(getBooked_time(), that.getBooked_time()) &&
                Objects.equals(getBuy_high_time(), that.getBuy_high_time()) &&
                Objects.equals(getCtime(), that.getCtime()) &&
                Objects.equals(getFilename(), that.getFilename()) &&
                Objects.equals(getHightpic_name(), that.getHightpic_name()) &&
                Objects.equals(getUpload_high_time(), that.getUpload_high_time()) &&
                Objects.equals(getUrl(), that.getUrl()) &&
                Objects.equals(getHdUrl(), that.getHdUrl()) &&
                Objects.equals(getXvalue(), that.getXvalue()) &&
                Objects.equals(getYvalue(), that.getYvalue());
    }

    @Override
    public int hashCode() {
        // Hashes the same seventeen fields that equals compares, so equal objects always get equal
        // hash codes.
        return Objects.hash(getId(), getBooked_flag(), getBooked_time(), getBuy_high_time(), getBuy_hightpic(), getCtime(), getDid(), getFilename(), getHigh_flag(), getHight_picsize(), getHightpic_name(), getLow_picsize(), getUpload_high_time(), getUrl(), getHdUrl(), getXvalue(), getYvalue());
    }

    /**
     * Fills a PictureInfo with a display name built by the same steps as getDisplayName, the size
     * chosen the same way as getDisplaySize, and the raw ctime and coordinate strings.
     */
    public static PictureInfo change2PictureInfo(UserDeviceImage deviceImage){
        PictureInfo pictureInfo = new PictureInfo();

        String pictureName = null;
        // A null url becomes an empty string, so the later substring and contains calls work on
        // it.
        String picPath = deviceImage.getUrl() == null ? "" : deviceImage.getUrl();
        // For videos the name comes from the last path segment of hdUrl while picPath keeps the
        // low-definition url; hdUrl must be non-null here.
        if(deviceImage.isvideo == 1 || deviceImage.isvideo == 2){
            pictureName = deviceImage.getHdUrl().substring(deviceImage.getHdUrl().lastIndexOf("/") + 1);
        }else{
            // For stills, an hdUrl that is non-empty and not the literal text null replaces url,
            // but only when isvideo is exactly 0.
            if(deviceImage.getHdUrl() != null && !"null".equals(deviceImage.getHdUrl()) && !"".equals(deviceImage.getHdUrl()) && deviceImage.getIsvideo() == 0){
                picPath = deviceImage.getHdUrl();
            }

            if (TextUtils.isEmpty(picPath)) {
                picPath = "";
            }

            // lastIndexOf returns -1 when there is no slash, so adding 1 keeps the whole string.
            pictureName = picPath.substring(picPath.lastIndexOf("/") + 1);
        }


        if(pictureName.length() > 12){
            pictureInfo.setPictureName(pictureName.substring(pictureName.length() - 12 , pictureName.length()));
        }else{
            pictureInfo.setPictureName(pictureName);
        }

        // For paths containing thumb_, when the last segment of picPath has at least 29 characters
        // and the name has at least 26, the first 26 characters of the name are dropped. Example:
        // a 35-character name keeps its last 9 characters. If either test fails, the whole last
        // segment of picPath is used.
        if(picPath.contains("thumb_")) {
            if(picPath.substring(picPath.lastIndexOf("/") + 1).length() >= 29 && pictureName.length() >= 26){
                String tip = pictureName.substring(0,6);
                String tip2 = pictureName.substring(26 , pictureName.length());
                pictureName = tip2;
            }else{
                pictureName = picPath.substring(picPath.lastIndexOf("/") + 1);
            }
            pictureInfo.setPictureName(pictureName);
        }else{
            // Other paths drop the first 17 characters under the same 29-character test; for
            // example, a 30-character name keeps its last 13. Otherwise the name falls back to the
            // last segment of picPath.
            if(picPath.substring(picPath.lastIndexOf("/") + 1).length() >= 29 && pictureName.length() >= 17){
                pictureName = pictureName.substring(17 , pictureName.length());

            }else{
                pictureName = picPath.substring(picPath.lastIndexOf("/") + 1);
            }

            pictureInfo.setPictureName(pictureName);
        }

        int pictureSize = 0;
        // The size depends on whether an HD URL exists, not on whether it was used for the name,
        // so a video with an hdUrl reports hight_picsize.
        if (deviceImage.getHdUrl() != null && !"null".equals(deviceImage.getHdUrl()) && !"".equals(deviceImage.getHdUrl())) {
            pictureSize = deviceImage.getHight_picsize();
        } else {
            pictureSize = deviceImage.getLow_picsize();
        }
        // ImageCatchUtil turns the raw int size into display text.
        pictureInfo.setPictureSize(ImageCatchUtil.getFormatSize(pictureSize));
        // ctime and the coordinate strings are copied as they are.
        pictureInfo.setReceiptTime(deviceImage.ctime);
        pictureInfo.setLatitude(deviceImage.xvalue);
        pictureInfo.setLongitude(deviceImage.yvalue);

        return pictureInfo;
    }

    /**
     * Holds one tag attached to the image; every field, including the id and the times, is a
     * string, and none is checked.
     */
    public static class ImgTag {

        private String id;
        private String tagName;
        private String tagLanguage;
        private String tagType;
        private String tagUid;
        private String createTime;
        private String updateTime;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTagName() {
            return tagName;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagLanguage() {
            return tagLanguage;
        }

        public void setTagLanguage(String tagLanguage) {
            this.tagLanguage = tagLanguage;
        }

        public String getTagType() {
            return tagType;
        }

        public void setTagType(String tagType) {
            this.tagType = tagType;
        }

        public String getTagUid() {
            return tagUid;
        }

        public void setTagUid(String tagUid) {
            this.tagUid = tagUid;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
    }

    public String getDisplayUrl() {
        // Starts from the low-definition url and switches to hdUrl only for stills (isvideo 0)
        // whose hdUrl is neither empty nor the text null. A null result becomes an empty string,
        // so this method never returns null.
        String tempUrl = url;
        if (hdUrl != null && !"null".equals(hdUrl) && !"".equals(hdUrl) && isvideo == 0) {
            tempUrl = hdUrl;
        }

        if (TextUtils.isEmpty(tempUrl)) {
            tempUrl = "";
        }

        return tempUrl;
    }

    public String getDisplayName() {
        // picPath comes from getDisplayUrl, so it is never null.
        String picPath = getDisplayUrl();

        String pictureName = null;
        // Video names come from hdUrl, which must be non-null when isvideo is 1 or 2.
        if(isvideo == 1 || isvideo == 2){
            pictureName = getHdUrl().substring(getHdUrl().lastIndexOf("/") + 1);
        }else{
            if(hdUrl != null && !"null".equals(hdUrl) && !"".equals(hdUrl) && isvideo == 0){
                picPath = hdUrl;
            }

            if (TextUtils.isEmpty(picPath)) {
                picPath = "";
            }

            pictureName = picPath.substring(picPath.lastIndexOf("/") + 1);
        }


        if(pictureName.length() > 12){
            pictureName.substring(pictureName.length() - 12 , pictureName.length());
        }

        String showName = pictureName;
        // Example: with a thumb_ path whose last segment and name both have 30 characters, the
        // first 26 are dropped and 4 remain.
        if(picPath.contains("thumb_")) {
            if(picPath.substring(picPath.lastIndexOf("/") + 1).length() >= 29 && pictureName.length() >= 26){
                String tip = pictureName.substring(0,6);
                String tip2 = pictureName.substring(26 , pictureName.length());
                showName = tip2;
            }else{
                showName = picPath.substring(picPath.lastIndexOf("/") + 1);
            }
        }else{
            // getDisplayUrl returns the same value as picPath here, and when the test passes the
            // 17 leading characters are dropped.
            if(getDisplayUrl().substring(getDisplayUrl().lastIndexOf("/") + 1).length() >= 29 && pictureName.length() >= 17){
                showName = pictureName.substring(17 , pictureName.length());

            }else{
                showName = getDisplayUrl().substring(getDisplayUrl().lastIndexOf("/") + 1);
            }

        }

        return showName;
    }

    public String getDisplaySize() {
        int pictureSize = 0;
        // Same size rule as change2PictureInfo: any non-empty hdUrl other than the text null
        // selects the HD size, whatever isvideo is.
        if (hdUrl != null && !"null".equals(hdUrl) && !"".equals(hdUrl)) {
            pictureSize = hight_picsize;
        } else {
            pictureSize = low_picsize;
        }

        return ImageCatchUtil.getFormatSize(pictureSize);
    }
}
