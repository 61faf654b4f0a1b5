/*
 * Builds display text from app string resources. It makes coloured or enlarged spans inside a
 * string, data-plan labels in which UNLIMITED shows as the no-limit word, a settings tip, and the
 * label for a remote-control setting value.
 */
package com.jalvotec.systemtrailwinghome.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.jalvotec.systemtrailwinghome.MyApplication;
import com.jalvotec.systemtrailwinghome.R;

import java.util.Locale;

/**
 * 文字工具：高亮、套餐说明、设置提示
 */
public class StringUtils {
    // 套餐中表示"无限制"的数量
    private static final int UNLIMITED = 99999;

    private static String s(int id) {
        return MyApplication.getInstance().getString(id);
    }

    //把text中所有的word（不分大小写）标成color
    public static SpannableStringBuilder highLightString(CharSequence text, String word, int color) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text == null ? "" : text);
        if (TextUtils.isEmpty(word)) return sb;
        // Both strings are lowercased with Locale.ROOT so matching ignores case, while spans still
        // use positions in the original text.
        String lower = sb.toString().toLowerCase(Locale.ROOT);
        String key = word.toLowerCase(Locale.ROOT);
        // Each search resumes after the previous match, so matches never overlap: in "aaa", the
        // word "aa" is marked only at 0.
        for (int i = lower.indexOf(key); i >= 0; i = lower.indexOf(key, i + key.length())) {
            sb.setSpan(new ForegroundColorSpan(color), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    //把text中的big部分放大为sizeDp
    public static SpannableStringBuilder bigTextString(String text, String big, int sizeDp) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        // Only the first occurrence is enlarged, and an empty or missing big leaves the text
        // plain. The true flag makes sizeDp a dp value.
        int i = TextUtils.isEmpty(big) ? -1 : text.indexOf(big);
        if (i >= 0) {
            sb.setSpan(new AbsoluteSizeSpan(sizeDp, true), i, i + big.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    private static String count(int n) {
        // For example, 99999 gives the no-limit text and 20 gives "20".
        return n == UNLIMITED ? s(R.string.no_limit) : String.valueOf(n);
    }

    public static String getDataPlanPicText(int pic) {
        return count(pic) + s(R.string.dataplan_pics);
    }

    public static String getDataPlanWatchPartyText(int partyCount) {
        return count(partyCount) + s(R.string.dataplan_a);
    }

    public static String getDataPlanCloudText(int cloudDays) {
        // Cloud days do not go through count, so 99999 shows as a number.
        return cloudDays + " " + s(R.string.dataplan_day);
    }

    //每增加一台相机的优惠价
    public static String getDataPlanCameraText(double discountPrice, String symbol) {
        return MyApplication.getInstance().getString(R.string.dataplan_camera, symbol, String.valueOf(discountPrice));
    }

    //积分单位（单复数）
    public static String getCreditsUnitString(int integral) {
        // The plural form is picked from integral by the current locale's rules; the number itself
        // is not inserted.
        return MyApplication.getInstance().getResources().getQuantityString(R.plurals.credits_unit, integral);
    }

    //设置页的提示，没有提示时返回""
    public static String getSettingTip(String settype) {
        if ("videosize".equals(settype)) {
            return s(R.string.cameras_cameraset_c1080) + " " + s(R.string.setting_video_size_tip2);
        }
        return "";
    }

    //遥控（每日报告）的显示值，与设置页的选项对应
    public static String getRemoteControlString(int flag, String value) {
        if (value == null) return s(R.string.cameras_cameraset_delayoff);
        // Because && binds tighter than ||, any value that is 8 characters after trimming shows as
        // real time whatever flag is, and so does "0000" with flag 0.
        if (flag == 0 && "0000".equals(value) || value.trim().length() == 8) {
            return s(R.string.cameras_cameraset_delayreal);
        }
        if (flag == 0 && "2400".equals(value)) {
            return s(R.string.cameras_cameraset_delayoff);
        }
        // For example, "0200" gives h = 2 and the 2-hour label, and "1200" gives the 12-hour
        // label; a non-numeric prefix returns the raw value.
        if (flag == 1 && value.length() == 4) {
            // The leading two digits are the hours, "00" being the half hour of "0030".
            int[] hours = {R.string.cameras_cameraset_delay05, R.string.cameras_cameraset_delay1, R.string.cameras_cameraset_delay2,
                    R.string.cameras_cameraset_delay3, R.string.cameras_cameraset_delay4};
            try {
                int h = Integer.parseInt(value.substring(0, 2));
                return s(h < 5 ? hours[h] : h == 6 ? R.string.cameras_cameraset_delay6
                        : h == 12 ? R.string.cameras_cameraset_delay12 : R.string.cameras_cameraset_delay24);
            } catch (NumberFormatException e) {
                return value;
            }
        }
        // Any other flag or length falls back to the off label.
        return s(R.string.cameras_cameraset_delayoff);
    }
}
