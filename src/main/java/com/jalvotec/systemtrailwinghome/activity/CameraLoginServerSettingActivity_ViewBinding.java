/*
 * ButterKnife binder for CameraLoginServerSettingActivity. The constructor looks up each view by
 * id and assigns it to the activity's matching field, and unbind sets those fields back to null.
 * Binding has to happen after the activity's content view is set, and unbind may run only once.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalvotec.systemtrailwinghome.R;

public class CameraLoginServerSettingActivity_ViewBinding implements Unbinder {
  private CameraLoginServerSettingActivity target;

  public CameraLoginServerSettingActivity_ViewBinding(CameraLoginServerSettingActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public CameraLoginServerSettingActivity_ViewBinding(CameraLoginServerSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found or the view is not of the given class,
    // and it puts the quoted field name in the error message. The assignments run in order, so one
    // failure leaves the fields after it unset.
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", TextView.class);
    target.mIntegral = Utils.findRequiredViewAsType(source, R.id.ll_integral, "field 'mIntegral'", LinearLayout.class);
    target.wvgaNum = Utils.findRequiredViewAsType(source, R.id.wvga_num, "field 'wvgaNum'", TextView.class);
    target.hdNum = Utils.findRequiredViewAsType(source, R.id.hd_num, "field 'hdNum'", TextView.class);
    target.picNum = Utils.findRequiredViewAsType(source, R.id.pic_num, "field 'picNum'", TextView.class);
    target.thumbNum = Utils.findRequiredViewAsType(source, R.id.thumb_num, "field 'thumbNum'", TextView.class);
    target.thumbIntegral = Utils.findRequiredViewAsType(source, R.id.thumb_integral, "field 'thumbIntegral'", TextView.class);
    target.integralWvgaUnit = Utils.findRequiredViewAsType(source, R.id.integral_wvga_unit, "field 'integralWvgaUnit'", TextView.class);
    target.integralWvga = Utils.findRequiredViewAsType(source, R.id.integral_wvga, "field 'integralWvga'", TextView.class);
    target.integralHdUnit = Utils.findRequiredViewAsType(source, R.id.integral_hd_unit, "field 'integralHdUnit'", TextView.class);
    target.integralHd = Utils.findRequiredViewAsType(source, R.id.integral_hd, "field 'integralHd'", TextView.class);
    target.picIntegralUnit = Utils.findRequiredViewAsType(source, R.id.pic_integral_unit, "field 'picIntegralUnit'", TextView.class);
    target.picIntegral = Utils.findRequiredViewAsType(source, R.id.pic_integral, "field 'picIntegral'", TextView.class);
    target.thumbIntegralUnit = Utils.findRequiredViewAsType(source, R.id.thumb_integral_unit, "field 'thumbIntegralUnit'", TextView.class);
    target.integradeUsed = Utils.findRequiredViewAsType(source, R.id.integrade_used, "field 'integradeUsed'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.ll_money, "field 'mMoney'", LinearLayout.class);
    target.llIntegralVideo = Utils.findRequiredViewAsType(source, R.id.llIntegralVideo, "field 'llIntegralVideo'", LinearLayout.class);
    target.tvCloud = Utils.findRequiredViewAsType(source, R.id.tvCloud, "field 'tvCloud'", TextView.class);
    target.tvPlanName = Utils.findRequiredViewAsType(source, R.id.tvPlanName, "field 'tvPlanName'", TextView.class);
    target.tvPlanChange = Utils.findRequiredViewAsType(source, R.id.tvPlanChange, "field 'tvPlanChange'", TextView.class);
    target.tvPlanTime = Utils.findRequiredViewAsType(source, R.id.tvPlanTime, "field 'tvPlanTime'", TextView.class);
    target.tvPicCount = Utils.findRequiredViewAsType(source, R.id.tvPicCount, "field 'tvPicCount'", TextView.class);
    target.tvPartyCount = Utils.findRequiredViewAsType(source, R.id.tvPartyCount, "field 'tvPartyCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CameraLoginServerSettingActivity target = this.target;
    // A second call throws instead of clearing twice; the target is dropped first, so this binder
    // no longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is nulled here, so a view added to the constructor needs a
    // matching line in this block.
    target.detail = null;
    target.mIntegral = null;
    target.wvgaNum = null;
    target.hdNum = null;
    target.picNum = null;
    target.thumbNum = null;
    target.thumbIntegral = null;
    target.integralWvgaUnit = null;
    target.integralWvga = null;
    target.integralHdUnit = null;
    target.integralHd = null;
    target.picIntegralUnit = null;
    target.picIntegral = null;
    target.thumbIntegralUnit = null;
    target.integradeUsed = null;
    target.mMoney = null;
    target.llIntegralVideo = null;
    target.tvCloud = null;
    target.tvPlanName = null;
    target.tvPlanChange = null;
    target.tvPlanTime = null;
    target.tvPicCount = null;
    target.tvPartyCount = null;
  }
}
