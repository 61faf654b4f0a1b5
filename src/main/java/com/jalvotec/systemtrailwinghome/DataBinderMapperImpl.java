/*
 * Resolves Android layout resource IDs and root-view tags to the binding classes of 78 layouts,
 * and names the binding variable IDs those bindings use. A static table turns each R.layout ID
 * into a local number from 1 to 78. getDataBinder uses that number to pick one of two helper
 * switch methods, which check the root view's tag and construct the matching binding with the
 * given component and view. getLayoutId runs the reverse path, from a tag string back to an
 * R.layout ID, through a separate string-keyed table, and convertBrIdToString reads a third table
 * of variable names. All three tables are static, filled once when their class initializes, and
 * only read afterwards by the shown code; collectDependencies lists three further mappers from
 * libraries the app uses.
 */
package com.jalvotec.systemtrailwinghome;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jalvotec.systemtrailwinghome.databinding.ActivityAddCameraSelectTypeBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityBalanceBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraCloudFileBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareAddGroupBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareApplyListBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareApplyOneBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareApplyTwoBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareCodeBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareCouponBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareFaqBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareFaqDetailBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareGroupBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareGroupManagerBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareGroupSettingBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareInviteEmailBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareInviteRecordBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareInviteVisitorBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareMyApplyBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareNotificationBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareOtherBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraSharePoliteBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareReceiveInviteBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareRenameGroupBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityCameraShareSettingBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityDataPlanSubBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityHdPhotoAppointBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityHdPhotoBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivityMyBillAccountBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivitySubscriptionBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ActivitySubscriptionSystemNotifyBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogAppNewVersionBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogCameraGpsTipBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogCreateAlbumBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogCreateTagBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogDataPlanChangeFailureBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogDataPlanChangeSuccessBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogDataPlanTipBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogDeleteCameraInputPswBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogDeleteImageTipBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogHdPhotoFailureBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogHdPhotoPaySuccessBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogHdSuccessBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogPaymentMethodBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogSelectAlbumBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogSelectFilterBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogSelectTagBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogTipBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogUnlimitDataPlanBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogWatchPartyLimitBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogWelfareFailureBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialogWelfareOldUserBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.DialotHdPhotoTipBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.FragmentBillAccountDeductionBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.FragmentBillAccountRechargeBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.FragmentCameraBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.FragmentCameraItemBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.FragmentFileOperationBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.FragmentGalleryBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.FragmentMapBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemBillAccountDeductionBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemBillAccountRechargeBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraCloudFileBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareApplyBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareApplyGroupBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareCouponBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareGroupBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareGroupListBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareInviteRecordBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareMyApplyBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareOtherBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraSharePoliteBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemCameraShareReceiveInviteBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemGalleryBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemHdPhotoBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemSelectBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemShareCameraGroupMemberBindingImpl;
import com.jalvotec.systemtrailwinghome.databinding.ItemSubscriptionSystemNotifyBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends DataBinderMapper, so callers reach it through the overridden base-class methods below.
 * It holds no instance fields, so every instance answers every call the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 78 without gaps, in alphabetical order of layout name. Zero
   * is never used, because INTERNAL_LAYOUT_ID_LOOKUP.get returns 0 for a resource ID it does not
   * hold, and getDataBinder treats 0 as unknown. The number also chooses the helper method through
   * (number - 1) / 50. A new entry therefore needs a number whose block has a helper with a
   * matching case.
   */
  private static final int LAYOUT_ACTIVITYADDCAMERASELECTTYPE = 1;

  private static final int LAYOUT_ACTIVITYBALANCE = 2;

  private static final int LAYOUT_ACTIVITYCAMERACLOUDFILE = 3;

  private static final int LAYOUT_ACTIVITYCAMERASHARE = 4;

  private static final int LAYOUT_ACTIVITYCAMERASHAREADDGROUP = 5;

  private static final int LAYOUT_ACTIVITYCAMERASHAREAPPLYLIST = 6;

  private static final int LAYOUT_ACTIVITYCAMERASHAREAPPLYONE = 7;

  private static final int LAYOUT_ACTIVITYCAMERASHAREAPPLYTWO = 8;

  private static final int LAYOUT_ACTIVITYCAMERASHARECODE = 9;

  private static final int LAYOUT_ACTIVITYCAMERASHARECOUPON = 10;

  private static final int LAYOUT_ACTIVITYCAMERASHAREFAQ = 11;

  private static final int LAYOUT_ACTIVITYCAMERASHAREFAQDETAIL = 12;

  private static final int LAYOUT_ACTIVITYCAMERASHAREGROUP = 13;

  private static final int LAYOUT_ACTIVITYCAMERASHAREGROUPMANAGER = 14;

  private static final int LAYOUT_ACTIVITYCAMERASHAREGROUPSETTING = 15;

  private static final int LAYOUT_ACTIVITYCAMERASHAREINVITEEMAIL = 16;

  private static final int LAYOUT_ACTIVITYCAMERASHAREINVITERECORD = 17;

  private static final int LAYOUT_ACTIVITYCAMERASHAREINVITEVISITOR = 18;

  private static final int LAYOUT_ACTIVITYCAMERASHAREMYAPPLY = 19;

  private static final int LAYOUT_ACTIVITYCAMERASHARENOTIFICATION = 20;

  private static final int LAYOUT_ACTIVITYCAMERASHAREOTHER = 21;

  private static final int LAYOUT_ACTIVITYCAMERASHAREPOLITE = 22;

  private static final int LAYOUT_ACTIVITYCAMERASHARERECEIVEINVITE = 23;

  private static final int LAYOUT_ACTIVITYCAMERASHARERENAMEGROUP = 24;

  private static final int LAYOUT_ACTIVITYCAMERASHARESETTING = 25;

  private static final int LAYOUT_ACTIVITYDATAPLANSUB = 26;

  private static final int LAYOUT_ACTIVITYHDPHOTO = 27;

  private static final int LAYOUT_ACTIVITYHDPHOTOAPPOINT = 28;

  private static final int LAYOUT_ACTIVITYMYBILLACCOUNT = 29;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTION = 30;

  private static final int LAYOUT_ACTIVITYSUBSCRIPTIONSYSTEMNOTIFY = 31;

  /**
   * Number 32 starts the dialog layouts, which run to 53 and so straddle the boundary between the
   * two helper blocks.
   */
  private static final int LAYOUT_DIALOGAPPNEWVERSION = 32;

  private static final int LAYOUT_DIALOGCAMERAGPSTIP = 33;

  private static final int LAYOUT_DIALOGCREATEALBUM = 34;

  private static final int LAYOUT_DIALOGCREATETAG = 35;

  private static final int LAYOUT_DIALOGDATAPLANCHANGEFAILURE = 36;

  private static final int LAYOUT_DIALOGDATAPLANCHANGESUCCESS = 37;

  private static final int LAYOUT_DIALOGDATAPLANTIP = 38;

  private static final int LAYOUT_DIALOGDELETECAMERAINPUTPSW = 39;

  private static final int LAYOUT_DIALOGDELETEIMAGETIP = 40;

  private static final int LAYOUT_DIALOGHDPHOTOFAILURE = 41;

  private static final int LAYOUT_DIALOGHDPHOTOPAYSUCCESS = 42;

  private static final int LAYOUT_DIALOGHDSUCCESS = 43;

  private static final int LAYOUT_DIALOGPAYMENTMETHOD = 44;

  private static final int LAYOUT_DIALOGSELECTALBUM = 45;

  private static final int LAYOUT_DIALOGSELECTFILTER = 46;

  private static final int LAYOUT_DIALOGSELECTTAG = 47;

  private static final int LAYOUT_DIALOGTIP = 48;

  private static final int LAYOUT_DIALOGUNLIMITDATAPLAN = 49;

  /**
   * Number 50 is the last one in the first block, since (50 - 1) / 50 = 0, so its case lives in
   * internalGetViewDataBinding0.
   */
  private static final int LAYOUT_DIALOGWATCHPARTYLIMIT = 50;

  /**
   * Number 51 opens the second block, since (51 - 1) / 50 = 1, so this and every later number up
   * to 78 is handled by internalGetViewDataBinding1.
   */
  private static final int LAYOUT_DIALOGWELFAREFAILURE = 51;

  private static final int LAYOUT_DIALOGWELFAREOLDUSER = 52;

  /**
   * The name dialot_hd_photo_tip is used as it stands in the constant, the R.layout reference, the
   * tag compared in internalGetViewDataBinding1 and the key in InnerLayoutIdLookup. All four must
   * keep the same spelling, or getLayoutId and getDataBinder stop agreeing about this layout.
   */
  private static final int LAYOUT_DIALOTHDPHOTOTIP = 53;

  private static final int LAYOUT_FRAGMENTBILLACCOUNTDEDUCTION = 54;

  private static final int LAYOUT_FRAGMENTBILLACCOUNTRECHARGE = 55;

  private static final int LAYOUT_FRAGMENTCAMERA = 56;

  private static final int LAYOUT_FRAGMENTCAMERAITEM = 57;

  private static final int LAYOUT_FRAGMENTFILEOPERATION = 58;

  private static final int LAYOUT_FRAGMENTGALLERY = 59;

  private static final int LAYOUT_FRAGMENTMAP = 60;

  private static final int LAYOUT_ITEMBILLACCOUNTDEDUCTION = 61;

  private static final int LAYOUT_ITEMBILLACCOUNTRECHARGE = 62;

  private static final int LAYOUT_ITEMCAMERACLOUDFILE = 63;

  private static final int LAYOUT_ITEMCAMERASHAREAPPLY = 64;

  private static final int LAYOUT_ITEMCAMERASHAREAPPLYGROUP = 65;

  private static final int LAYOUT_ITEMCAMERASHARECOUPON = 66;

  private static final int LAYOUT_ITEMCAMERASHAREGROUP = 67;

  private static final int LAYOUT_ITEMCAMERASHAREGROUPLIST = 68;

  private static final int LAYOUT_ITEMCAMERASHAREINVITERECORD = 69;

  private static final int LAYOUT_ITEMCAMERASHAREMYAPPLY = 70;

  private static final int LAYOUT_ITEMCAMERASHAREOTHER = 71;

  private static final int LAYOUT_ITEMCAMERASHAREPOLITE = 72;

  private static final int LAYOUT_ITEMCAMERASHARERECEIVEINVITE = 73;

  private static final int LAYOUT_ITEMGALLERY = 74;

  private static final int LAYOUT_ITEMHDPHOTO = 75;

  private static final int LAYOUT_ITEMSELECT = 76;

  private static final int LAYOUT_ITEMSHARECAMERAGROUPMEMBER = 77;

  /**
   * 78 is the highest number and equals the count of entries. It is also the initial capacity
   * passed to INTERNAL_LAYOUT_ID_LOOKUP and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_ITEMSUBSCRIPTIONSYSTEMNOTIFY = 78;

  /**
   * Maps each R.layout resource ID to its local number. SparseIntArray keys on the int resource
   * IDs directly, so lookups need no boxing. A missing key reads back as 0, which is why the
   * numbering starts at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(78);

  static {
    // Each put pairs a layout resource with its local number, and the order of puts does not
    // matter. A layout left out here makes getDataBinder return null for it, even when a helper
    // method still has a case for its number.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_camera_select_type, LAYOUT_ACTIVITYADDCAMERASELECTTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_balance, LAYOUT_ACTIVITYBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_cloud_file, LAYOUT_ACTIVITYCAMERACLOUDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share, LAYOUT_ACTIVITYCAMERASHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_add_group, LAYOUT_ACTIVITYCAMERASHAREADDGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_apply_list, LAYOUT_ACTIVITYCAMERASHAREAPPLYLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_apply_one, LAYOUT_ACTIVITYCAMERASHAREAPPLYONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_apply_two, LAYOUT_ACTIVITYCAMERASHAREAPPLYTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_code, LAYOUT_ACTIVITYCAMERASHARECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_coupon, LAYOUT_ACTIVITYCAMERASHARECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_faq, LAYOUT_ACTIVITYCAMERASHAREFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_faq_detail, LAYOUT_ACTIVITYCAMERASHAREFAQDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_group, LAYOUT_ACTIVITYCAMERASHAREGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_group_manager, LAYOUT_ACTIVITYCAMERASHAREGROUPMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_group_setting, LAYOUT_ACTIVITYCAMERASHAREGROUPSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_invite_email, LAYOUT_ACTIVITYCAMERASHAREINVITEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_invite_record, LAYOUT_ACTIVITYCAMERASHAREINVITERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_invite_visitor, LAYOUT_ACTIVITYCAMERASHAREINVITEVISITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_my_apply, LAYOUT_ACTIVITYCAMERASHAREMYAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_notification, LAYOUT_ACTIVITYCAMERASHARENOTIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_other, LAYOUT_ACTIVITYCAMERASHAREOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_polite, LAYOUT_ACTIVITYCAMERASHAREPOLITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_receive_invite, LAYOUT_ACTIVITYCAMERASHARERECEIVEINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_rename_group, LAYOUT_ACTIVITYCAMERASHARERENAMEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_camera_share_setting, LAYOUT_ACTIVITYCAMERASHARESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_data_plan_sub, LAYOUT_ACTIVITYDATAPLANSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_photo, LAYOUT_ACTIVITYHDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hd_photo_appoint, LAYOUT_ACTIVITYHDPHOTOAPPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_bill_account, LAYOUT_ACTIVITYMYBILLACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription, LAYOUT_ACTIVITYSUBSCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_subscription_system_notify, LAYOUT_ACTIVITYSUBSCRIPTIONSYSTEMNOTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_app_new_version, LAYOUT_DIALOGAPPNEWVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_camera_gps_tip, LAYOUT_DIALOGCAMERAGPSTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_album, LAYOUT_DIALOGCREATEALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_create_tag, LAYOUT_DIALOGCREATETAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_data_plan_change_failure, LAYOUT_DIALOGDATAPLANCHANGEFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_data_plan_change_success, LAYOUT_DIALOGDATAPLANCHANGESUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_data_plan_tip, LAYOUT_DIALOGDATAPLANTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_camera_input_psw, LAYOUT_DIALOGDELETECAMERAINPUTPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete_image_tip, LAYOUT_DIALOGDELETEIMAGETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hd_photo_failure, LAYOUT_DIALOGHDPHOTOFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hd_photo_pay_success, LAYOUT_DIALOGHDPHOTOPAYSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_hd_success, LAYOUT_DIALOGHDSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_payment_method, LAYOUT_DIALOGPAYMENTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_album, LAYOUT_DIALOGSELECTALBUM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_filter, LAYOUT_DIALOGSELECTFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_select_tag, LAYOUT_DIALOGSELECTTAG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_tip, LAYOUT_DIALOGTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_unlimit_data_plan, LAYOUT_DIALOGUNLIMITDATAPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_watch_party_limit, LAYOUT_DIALOGWATCHPARTYLIMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welfare_failure, LAYOUT_DIALOGWELFAREFAILURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_welfare_old_user, LAYOUT_DIALOGWELFAREOLDUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialot_hd_photo_tip, LAYOUT_DIALOTHDPHOTOTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_account_deduction, LAYOUT_FRAGMENTBILLACCOUNTDEDUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_bill_account_recharge, LAYOUT_FRAGMENTBILLACCOUNTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera, LAYOUT_FRAGMENTCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_camera_item, LAYOUT_FRAGMENTCAMERAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_file_operation, LAYOUT_FRAGMENTFILEOPERATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gallery, LAYOUT_FRAGMENTGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_map, LAYOUT_FRAGMENTMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bill_account_deduction, LAYOUT_ITEMBILLACCOUNTDEDUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bill_account_recharge, LAYOUT_ITEMBILLACCOUNTRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_cloud_file, LAYOUT_ITEMCAMERACLOUDFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_share_apply, LAYOUT_ITEMCAMERASHAREAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_share_apply_group, LAYOUT_ITEMCAMERASHAREAPPLYGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_share_coupon, LAYOUT_ITEMCAMERASHARECOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_share_group, LAYOUT_ITEMCAMERASHAREGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_share_group_list, LAYOUT_ITEMCAMERASHAREGROUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_share_invite_record, LAYOUT_ITEMCAMERASHAREINVITERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_share_my_apply, LAYOUT_ITEMCAMERASHAREMYAPPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_share_other, LAYOUT_ITEMCAMERASHAREOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_share_polite, LAYOUT_ITEMCAMERASHAREPOLITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_camera_share_receive_invite, LAYOUT_ITEMCAMERASHARERECEIVEINVITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_gallery, LAYOUT_ITEMGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_hd_photo, LAYOUT_ITEMHDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select, LAYOUT_ITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_share_camera_group_member, LAYOUT_ITEMSHARECAMERAGROUPMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subscription_system_notify, LAYOUT_ITEMSUBSCRIPTIONSYSTEMNOTIFY);
  }

  /**
   * Builds the binding for one inflated root view. Example: for R.layout.fragment_map the table
   * gives 60, and (60 - 1) / 50 = 1, so internalGetViewDataBinding1 checks that the view's tag is
   * "layout/fragment_map_0" and returns a new FragmentMapBindingImpl. A resource ID missing from
   * the table yields 0, and the method returns null without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Zero means the resource ID is not one of the 78 layouts held here. No tag check happens in
    // that case, so an untagged view of an unknown layout gets null rather than an exception.
    if(localizedLayoutId > 0) {
      // The root view's tag identifies which layout it was inflated from. It is read once and
      // handed to the helper, so every comparison there sees the same object.
      final Object tag = view.getTag();
      // A missing tag is tested apart from the string match, so a known layout whose root carries
      // no tag fails with its own RuntimeException message instead of the per-layout "invalid"
      // message.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across helper methods in blocks of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Only block indexes 0 and 1 have a case. With numbers 1 to 78 the index is never above 1,
      // because (78 - 1) / 50 = 1. A number of 101 or more would give index 2 or higher, fall
      // through the switch and end at return null.
      switch(methodIndex) {
        case 0: {
          // The local number is passed down, not the resource ID, because the helpers switch on
          // the LAYOUT_ constants.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for an unknown resource ID, or when the block index matches no case.
    return null;
  }

  /**
   * Array form of getDataBinder, for a binding whose layout spans several root views. It returns
   * null for a null or empty array. For a known layout it still requires views[0] to carry a tag
   * and throws RuntimeException if not. The method constructs no binding, so every path that does
   * not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The null and length check comes first, so reading views[0] below cannot throw.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Uses the same zero-means-unknown filter as the single-view method, so for an unknown layout
    // no view is read at all.
    if(localizedLayoutId > 0) {
      // Only the first element's tag is checked; the remaining views in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, including a known layout whose first view is
    // tagged.
    return null;
  }

  /**
   * Turns a root-view tag such as "layout/item_gallery_0" into the R.layout.item_gallery resource
   * ID through InnerLayoutIdLookup. It returns 0 for null and for any string not held in the
   * table, which includes the right layout name with another suffix. Zero is the same value
   * INTERNAL_LAYOUT_ID_LOOKUP gives for an unknown layout.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the lookup means a null tag never forces InnerLayoutIdLookup to load and
    // fill its map.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys runs that class's static initializer, which puts
    // all 78 entries. Later calls reuse the filled map.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The map holds boxed Integer values. Testing for null before returning keeps auto-unboxing
    // from throwing NullPointerException when the tag is unknown.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Gives the name of a binding variable from its numeric ID through InnerBrLookup. IDs 0 to 9
   * have names. Any other ID, negative or larger, returns null, because SparseArray.get returns
   * null for a missing key and the value is passed back unchanged. The first call loads
   * InnerBrLookup and runs its static initializer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of three libraries whose layouts and variable IDs this class does not hold.
   * A caller that combines mappers can ask those when this one returns null or 0.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A new list is built on every call and not cached, so a caller may keep or modify it without
    // affecting later calls. The capacity 3 matches the three adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // Each library mapper is a fresh instance created per call, in the order added here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Handles local numbers 1 to 50. For each number the view's tag must equal one exact string:
   * "layout/", then the layout name, then "_0". On a match the method constructs that layout's
   * binding with the given component and view. Otherwise it throws IllegalArgumentException naming
   * the layout and the tag received. Example: number 2 with tag "layout/activity_balance_0"
   * returns an ActivityBalanceBindingImpl, while "layout/activity_balance_1" throws.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // The case labels are the LAYOUT_ constants, so renumbering a constant moves its case with it.
    // That number must still fall between 1 and 50 to be reachable in this method.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYADDCAMERASELECTTYPE: {
        // The literal is the receiver of equals, so the comparison never throws whatever the tag
        // holds. A tag that is not a String, or a String with another value, reaches the throw
        // below.
        if ("layout/activity_add_camera_select_type_0".equals(tag)) {
          return new ActivityAddCameraSelectTypeBindingImpl(component, view);
        }
        // A wrong tag on a known layout ends in an exception rather than null, and the message
        // carries both the expected layout name and the tag actually found.
        throw new IllegalArgumentException("The tag for activity_add_camera_select_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBALANCE: {
        if ("layout/activity_balance_0".equals(tag)) {
          return new ActivityBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERACLOUDFILE: {
        // activity_camera_cloud_file and item_camera_cloud_file (number 63) are different layouts
        // with different tags and binding classes. A view inflated from one is refused by the
        // other's case.
        if ("layout/activity_camera_cloud_file_0".equals(tag)) {
          return new ActivityCameraCloudFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_cloud_file is invalid. Received: " + tag);
      }
      // activity_camera_share is a prefix of many layout names below. equals compares whole
      // strings, so a tag such as "layout/activity_camera_share_group_0" does not match here and
      // throws if it arrives with number 4.
      case  LAYOUT_ACTIVITYCAMERASHARE: {
        if ("layout/activity_camera_share_0".equals(tag)) {
          return new ActivityCameraShareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREADDGROUP: {
        if ("layout/activity_camera_share_add_group_0".equals(tag)) {
          return new ActivityCameraShareAddGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_add_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREAPPLYLIST: {
        if ("layout/activity_camera_share_apply_list_0".equals(tag)) {
          return new ActivityCameraShareApplyListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_apply_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREAPPLYONE: {
        if ("layout/activity_camera_share_apply_one_0".equals(tag)) {
          return new ActivityCameraShareApplyOneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_apply_one is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREAPPLYTWO: {
        if ("layout/activity_camera_share_apply_two_0".equals(tag)) {
          return new ActivityCameraShareApplyTwoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_apply_two is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHARECODE: {
        if ("layout/activity_camera_share_code_0".equals(tag)) {
          return new ActivityCameraShareCodeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_code is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHARECOUPON: {
        if ("layout/activity_camera_share_coupon_0".equals(tag)) {
          return new ActivityCameraShareCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREFAQ: {
        if ("layout/activity_camera_share_faq_0".equals(tag)) {
          return new ActivityCameraShareFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREFAQDETAIL: {
        if ("layout/activity_camera_share_faq_detail_0".equals(tag)) {
          return new ActivityCameraShareFaqDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_faq_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREGROUP: {
        if ("layout/activity_camera_share_group_0".equals(tag)) {
          return new ActivityCameraShareGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREGROUPMANAGER: {
        if ("layout/activity_camera_share_group_manager_0".equals(tag)) {
          return new ActivityCameraShareGroupManagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_group_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREGROUPSETTING: {
        if ("layout/activity_camera_share_group_setting_0".equals(tag)) {
          return new ActivityCameraShareGroupSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_group_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREINVITEEMAIL: {
        if ("layout/activity_camera_share_invite_email_0".equals(tag)) {
          return new ActivityCameraShareInviteEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_invite_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREINVITERECORD: {
        if ("layout/activity_camera_share_invite_record_0".equals(tag)) {
          return new ActivityCameraShareInviteRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_invite_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREINVITEVISITOR: {
        if ("layout/activity_camera_share_invite_visitor_0".equals(tag)) {
          return new ActivityCameraShareInviteVisitorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_invite_visitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREMYAPPLY: {
        if ("layout/activity_camera_share_my_apply_0".equals(tag)) {
          return new ActivityCameraShareMyApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_my_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHARENOTIFICATION: {
        if ("layout/activity_camera_share_notification_0".equals(tag)) {
          return new ActivityCameraShareNotificationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_notification is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREOTHER: {
        if ("layout/activity_camera_share_other_0".equals(tag)) {
          return new ActivityCameraShareOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_other is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHAREPOLITE: {
        if ("layout/activity_camera_share_polite_0".equals(tag)) {
          return new ActivityCameraSharePoliteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_polite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHARERECEIVEINVITE: {
        if ("layout/activity_camera_share_receive_invite_0".equals(tag)) {
          return new ActivityCameraShareReceiveInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_receive_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHARERENAMEGROUP: {
        if ("layout/activity_camera_share_rename_group_0".equals(tag)) {
          return new ActivityCameraShareRenameGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_rename_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCAMERASHARESETTING: {
        if ("layout/activity_camera_share_setting_0".equals(tag)) {
          return new ActivityCameraShareSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_camera_share_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDATAPLANSUB: {
        if ("layout/activity_data_plan_sub_0".equals(tag)) {
          return new ActivityDataPlanSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_data_plan_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHDPHOTO: {
        if ("layout/activity_hd_photo_0".equals(tag)) {
          return new ActivityHdPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hd_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHDPHOTOAPPOINT: {
        if ("layout/activity_hd_photo_appoint_0".equals(tag)) {
          return new ActivityHdPhotoAppointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hd_photo_appoint is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYBILLACCOUNT: {
        if ("layout/activity_my_bill_account_0".equals(tag)) {
          return new ActivityMyBillAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_bill_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIPTION: {
        if ("layout/activity_subscription_0".equals(tag)) {
          return new ActivitySubscriptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUBSCRIPTIONSYSTEMNOTIFY: {
        if ("layout/activity_subscription_system_notify_0".equals(tag)) {
          return new ActivitySubscriptionSystemNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_subscription_system_notify is invalid. Received: " + tag);
      }
      // Number 32, the first dialog layout. Dialog numbers 32 to 50 are handled in this method and
      // 51 to 53 in internalGetViewDataBinding1.
      case  LAYOUT_DIALOGAPPNEWVERSION: {
        if ("layout/dialog_app_new_version_0".equals(tag)) {
          return new DialogAppNewVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_app_new_version is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCAMERAGPSTIP: {
        if ("layout/dialog_camera_gps_tip_0".equals(tag)) {
          return new DialogCameraGpsTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_camera_gps_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREATEALBUM: {
        if ("layout/dialog_create_album_0".equals(tag)) {
          return new DialogCreateAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_album is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCREATETAG: {
        if ("layout/dialog_create_tag_0".equals(tag)) {
          return new DialogCreateTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_create_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDATAPLANCHANGEFAILURE: {
        if ("layout/dialog_data_plan_change_failure_0".equals(tag)) {
          return new DialogDataPlanChangeFailureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_data_plan_change_failure is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDATAPLANCHANGESUCCESS: {
        if ("layout/dialog_data_plan_change_success_0".equals(tag)) {
          return new DialogDataPlanChangeSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_data_plan_change_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDATAPLANTIP: {
        if ("layout/dialog_data_plan_tip_0".equals(tag)) {
          return new DialogDataPlanTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_data_plan_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETECAMERAINPUTPSW: {
        if ("layout/dialog_delete_camera_input_psw_0".equals(tag)) {
          return new DialogDeleteCameraInputPswBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_camera_input_psw is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDELETEIMAGETIP: {
        if ("layout/dialog_delete_image_tip_0".equals(tag)) {
          return new DialogDeleteImageTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_delete_image_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHDPHOTOFAILURE: {
        if ("layout/dialog_hd_photo_failure_0".equals(tag)) {
          return new DialogHdPhotoFailureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_hd_photo_failure is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHDPHOTOPAYSUCCESS: {
        if ("layout/dialog_hd_photo_pay_success_0".equals(tag)) {
          return new DialogHdPhotoPaySuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_hd_photo_pay_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGHDSUCCESS: {
        if ("layout/dialog_hd_success_0".equals(tag)) {
          return new DialogHdSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_hd_success is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPAYMENTMETHOD: {
        if ("layout/dialog_payment_method_0".equals(tag)) {
          return new DialogPaymentMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_payment_method is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTALBUM: {
        if ("layout/dialog_select_album_0".equals(tag)) {
          return new DialogSelectAlbumBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_album is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTFILTER: {
        if ("layout/dialog_select_filter_0".equals(tag)) {
          return new DialogSelectFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSELECTTAG: {
        if ("layout/dialog_select_tag_0".equals(tag)) {
          return new DialogSelectTagBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_tag is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTIP: {
        if ("layout/dialog_tip_0".equals(tag)) {
          return new DialogTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNLIMITDATAPLAN: {
        if ("layout/dialog_unlimit_data_plan_0".equals(tag)) {
          return new DialogUnlimitDataPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unlimit_data_plan is invalid. Received: " + tag);
      }
      // Number 50, the last case in this method. Number 51 and above have no case here and would
      // reach return null if passed in.
      case  LAYOUT_DIALOGWATCHPARTYLIMIT: {
        if ("layout/dialog_watch_party_limit_0".equals(tag)) {
          return new DialogWatchPartyLimitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_watch_party_limit is invalid. Received: " + tag);
      }
    }
    // Reached only for a number with no case, such as 0 or anything above 50. getDataBinder never
    // passes those here, because it filters out 0 and routes 51 and above to
    // internalGetViewDataBinding1.
    return null;
  }

  /**
   * Applies the same tag check and construction as internalGetViewDataBinding0, for local numbers
   * 51 to 78. Example: getDataBinder with R.layout.item_select reads 76 from the table, and (76 -
   * 1) / 50 = 1. This method then returns a new ItemSelectBindingImpl when the tag is
   * "layout/item_select_0".
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 51, the first case of the second block and the first dialog layout handled here.
      case  LAYOUT_DIALOGWELFAREFAILURE: {
        if ("layout/dialog_welfare_failure_0".equals(tag)) {
          return new DialogWelfareFailureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_welfare_failure is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGWELFAREOLDUSER: {
        if ("layout/dialog_welfare_old_user_0".equals(tag)) {
          return new DialogWelfareOldUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_welfare_old_user is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOTHDPHOTOTIP: {
        if ("layout/dialot_hd_photo_tip_0".equals(tag)) {
          return new DialotHdPhotoTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialot_hd_photo_tip is invalid. Received: " + tag);
      }
      // Fragment layouts, numbers 54 to 60, all fall inside this second block.
      case  LAYOUT_FRAGMENTBILLACCOUNTDEDUCTION: {
        if ("layout/fragment_bill_account_deduction_0".equals(tag)) {
          return new FragmentBillAccountDeductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bill_account_deduction is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBILLACCOUNTRECHARGE: {
        if ("layout/fragment_bill_account_recharge_0".equals(tag)) {
          return new FragmentBillAccountRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bill_account_recharge is invalid. Received: " + tag);
      }
      // fragment_camera and fragment_camera_item have separate cases and separate tags. The root
      // of fragment_camera_item must carry its own full tag to get FragmentCameraItemBindingImpl.
      case  LAYOUT_FRAGMENTCAMERA: {
        if ("layout/fragment_camera_0".equals(tag)) {
          return new FragmentCameraBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCAMERAITEM: {
        if ("layout/fragment_camera_item_0".equals(tag)) {
          return new FragmentCameraItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_camera_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFILEOPERATION: {
        if ("layout/fragment_file_operation_0".equals(tag)) {
          return new FragmentFileOperationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_file_operation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGALLERY: {
        if ("layout/fragment_gallery_0".equals(tag)) {
          return new FragmentGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAP: {
        if ("layout/fragment_map_0".equals(tag)) {
          return new FragmentMapBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_map is invalid. Received: " + tag);
      }
      // Item layouts run from 61 to 78 and close the numbering.
      case  LAYOUT_ITEMBILLACCOUNTDEDUCTION: {
        if ("layout/item_bill_account_deduction_0".equals(tag)) {
          return new ItemBillAccountDeductionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_account_deduction is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBILLACCOUNTRECHARGE: {
        if ("layout/item_bill_account_recharge_0".equals(tag)) {
          return new ItemBillAccountRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bill_account_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERACLOUDFILE: {
        if ("layout/item_camera_cloud_file_0".equals(tag)) {
          return new ItemCameraCloudFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_cloud_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERASHAREAPPLY: {
        if ("layout/item_camera_share_apply_0".equals(tag)) {
          return new ItemCameraShareApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_share_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERASHAREAPPLYGROUP: {
        if ("layout/item_camera_share_apply_group_0".equals(tag)) {
          return new ItemCameraShareApplyGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_share_apply_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERASHARECOUPON: {
        if ("layout/item_camera_share_coupon_0".equals(tag)) {
          return new ItemCameraShareCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_share_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERASHAREGROUP: {
        if ("layout/item_camera_share_group_0".equals(tag)) {
          return new ItemCameraShareGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_share_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERASHAREGROUPLIST: {
        if ("layout/item_camera_share_group_list_0".equals(tag)) {
          return new ItemCameraShareGroupListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_share_group_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERASHAREINVITERECORD: {
        if ("layout/item_camera_share_invite_record_0".equals(tag)) {
          return new ItemCameraShareInviteRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_share_invite_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERASHAREMYAPPLY: {
        if ("layout/item_camera_share_my_apply_0".equals(tag)) {
          return new ItemCameraShareMyApplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_share_my_apply is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERASHAREOTHER: {
        if ("layout/item_camera_share_other_0".equals(tag)) {
          return new ItemCameraShareOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_share_other is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERASHAREPOLITE: {
        if ("layout/item_camera_share_polite_0".equals(tag)) {
          return new ItemCameraSharePoliteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_share_polite is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCAMERASHARERECEIVEINVITE: {
        if ("layout/item_camera_share_receive_invite_0".equals(tag)) {
          return new ItemCameraShareReceiveInviteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_camera_share_receive_invite is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGALLERY: {
        if ("layout/item_gallery_0".equals(tag)) {
          return new ItemGalleryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gallery is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHDPHOTO: {
        if ("layout/item_hd_photo_0".equals(tag)) {
          return new ItemHdPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_hd_photo is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECT: {
        if ("layout/item_select_0".equals(tag)) {
          return new ItemSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHARECAMERAGROUPMEMBER: {
        if ("layout/item_share_camera_group_member_0".equals(tag)) {
          return new ItemShareCameraGroupMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_share_camera_group_member is invalid. Received: " + tag);
      }
      // Number 78, the highest local number and the last case reachable through getDataBinder.
      case  LAYOUT_ITEMSUBSCRIPTIONSYSTEMNOTIFY: {
        if ("layout/item_subscription_system_notify_0".equals(tag)) {
          return new ItemSubscriptionSystemNotifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_subscription_system_notify is invalid. Received: " + tag);
      }
    }
    // Reached for numbers outside 51 to 78. With the numbers defined above, getDataBinder sends
    // only 51 to 78 here.
    return null;
  }

  /**
   * Holds variable names by ID for convertBrIdToString. As a nested static holder, its map is
   * filled on the first access to sKeys, not when DataBinderMapperImpl itself loads. Ten entries
   * are put, with IDs 0 to 9, against an initial capacity of 11.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(11);

    static {
      // ID 0 maps to "_all". "viewmdel" and "viewmodel" are two distinct names with distinct IDs,
      // 1 and 5, so a variable is found only under the exact spelling its binding uses.
      sKeys.put(0, "_all");
      sKeys.put(1, "viewmdel");
      sKeys.put(2, "item");
      sKeys.put(3, "s");
      sKeys.put(4, "adapter");
      sKeys.put(5, "viewmodel");
      sKeys.put(6, "integral");
      sKeys.put(7, "isEdit");
      sKeys.put(8, "click");
      sKeys.put(9, "bean");
    }
  }

  /**
   * String-keyed reverse of the tag checks. Each key is the exact tag string a helper method
   * accepts, and each value is the R.layout resource ID of that layout. Passing getLayoutId's
   * result to getDataBinder leads back to the same tag comparison, so each key and its case string
   * must stay identical.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 78 entries, matching INTERNAL_LAYOUT_ID_LOOKUP one to one: the values here are the
     * keys there.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(78);

    static {
      // Round trip: "layout/activity_add_camera_select_type_0" gives
      // R.layout.activity_add_camera_select_type here. INTERNAL_LAYOUT_ID_LOOKUP turns that into
      // 1, and internalGetViewDataBinding0 checks the view's tag against the same string before
      // building ActivityAddCameraSelectTypeBindingImpl.
      sKeys.put("layout/activity_add_camera_select_type_0", com.jalvotec.systemtrailwinghome.R.layout.activity_add_camera_select_type);
      sKeys.put("layout/activity_balance_0", com.jalvotec.systemtrailwinghome.R.layout.activity_balance);
      sKeys.put("layout/activity_camera_cloud_file_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_cloud_file);
      sKeys.put("layout/activity_camera_share_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share);
      sKeys.put("layout/activity_camera_share_add_group_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_add_group);
      sKeys.put("layout/activity_camera_share_apply_list_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_list);
      sKeys.put("layout/activity_camera_share_apply_one_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_one);
      sKeys.put("layout/activity_camera_share_apply_two_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_apply_two);
      sKeys.put("layout/activity_camera_share_code_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_code);
      sKeys.put("layout/activity_camera_share_coupon_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_coupon);
      sKeys.put("layout/activity_camera_share_faq_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_faq);
      sKeys.put("layout/activity_camera_share_faq_detail_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_faq_detail);
      sKeys.put("layout/activity_camera_share_group_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_group);
      sKeys.put("layout/activity_camera_share_group_manager_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_group_manager);
      sKeys.put("layout/activity_camera_share_group_setting_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_group_setting);
      sKeys.put("layout/activity_camera_share_invite_email_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_invite_email);
      sKeys.put("layout/activity_camera_share_invite_record_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_invite_record);
      sKeys.put("layout/activity_camera_share_invite_visitor_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_invite_visitor);
      sKeys.put("layout/activity_camera_share_my_apply_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_my_apply);
      sKeys.put("layout/activity_camera_share_notification_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_notification);
      sKeys.put("layout/activity_camera_share_other_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_other);
      sKeys.put("layout/activity_camera_share_polite_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_polite);
      sKeys.put("layout/activity_camera_share_receive_invite_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_receive_invite);
      sKeys.put("layout/activity_camera_share_rename_group_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_rename_group);
      sKeys.put("layout/activity_camera_share_setting_0", com.jalvotec.systemtrailwinghome.R.layout.activity_camera_share_setting);
      sKeys.put("layout/activity_data_plan_sub_0", com.jalvotec.systemtrailwinghome.R.layout.activity_data_plan_sub);
      sKeys.put("layout/activity_hd_photo_0", com.jalvotec.systemtrailwinghome.R.layout.activity_hd_photo);
      sKeys.put("layout/activity_hd_photo_appoint_0", com.jalvotec.systemtrailwinghome.R.layout.activity_hd_photo_appoint);
      sKeys.put("layout/activity_my_bill_account_0", com.jalvotec.systemtrailwinghome.R.layout.activity_my_bill_account);
      sKeys.put("layout/activity_subscription_0", com.jalvotec.systemtrailwinghome.R.layout.activity_subscription);
      sKeys.put("layout/activity_subscription_system_notify_0", com.jalvotec.systemtrailwinghome.R.layout.activity_subscription_system_notify);
      sKeys.put("layout/dialog_app_new_version_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_app_new_version);
      sKeys.put("layout/dialog_camera_gps_tip_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_camera_gps_tip);
      sKeys.put("layout/dialog_create_album_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_create_album);
      sKeys.put("layout/dialog_create_tag_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_create_tag);
      sKeys.put("layout/dialog_data_plan_change_failure_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_data_plan_change_failure);
      sKeys.put("layout/dialog_data_plan_change_success_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_data_plan_change_success);
      sKeys.put("layout/dialog_data_plan_tip_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_data_plan_tip);
      sKeys.put("layout/dialog_delete_camera_input_psw_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_delete_camera_input_psw);
      sKeys.put("layout/dialog_delete_image_tip_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_delete_image_tip);
      sKeys.put("layout/dialog_hd_photo_failure_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_hd_photo_failure);
      sKeys.put("layout/dialog_hd_photo_pay_success_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_hd_photo_pay_success);
      sKeys.put("layout/dialog_hd_success_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_hd_success);
      sKeys.put("layout/dialog_payment_method_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_payment_method);
      sKeys.put("layout/dialog_select_album_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_select_album);
      sKeys.put("layout/dialog_select_filter_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_select_filter);
      sKeys.put("layout/dialog_select_tag_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_select_tag);
      sKeys.put("layout/dialog_tip_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_tip);
      sKeys.put("layout/dialog_unlimit_data_plan_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_unlimit_data_plan);
      sKeys.put("layout/dialog_watch_party_limit_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_watch_party_limit);
      sKeys.put("layout/dialog_welfare_failure_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_welfare_failure);
      sKeys.put("layout/dialog_welfare_old_user_0", com.jalvotec.systemtrailwinghome.R.layout.dialog_welfare_old_user);
      sKeys.put("layout/dialot_hd_photo_tip_0", com.jalvotec.systemtrailwinghome.R.layout.dialot_hd_photo_tip);
      sKeys.put("layout/fragment_bill_account_deduction_0", com.jalvotec.systemtrailwinghome.R.layout.fragment_bill_account_deduction);
      sKeys.put("layout/fragment_bill_account_recharge_0", com.jalvotec.systemtrailwinghome.R.layout.fragment_bill_account_recharge);
      sKeys.put("layout/fragment_camera_0", com.jalvotec.systemtrailwinghome.R.layout.fragment_camera);
      sKeys.put("layout/fragment_camera_item_0", com.jalvotec.systemtrailwinghome.R.layout.fragment_camera_item);
      sKeys.put("layout/fragment_file_operation_0", com.jalvotec.systemtrailwinghome.R.layout.fragment_file_operation);
      sKeys.put("layout/fragment_gallery_0", com.jalvotec.systemtrailwinghome.R.layout.fragment_gallery);
      sKeys.put("layout/fragment_map_0", com.jalvotec.systemtrailwinghome.R.layout.fragment_map);
      sKeys.put("layout/item_bill_account_deduction_0", com.jalvotec.systemtrailwinghome.R.layout.item_bill_account_deduction);
      sKeys.put("layout/item_bill_account_recharge_0", com.jalvotec.systemtrailwinghome.R.layout.item_bill_account_recharge);
      sKeys.put("layout/item_camera_cloud_file_0", com.jalvotec.systemtrailwinghome.R.layout.item_camera_cloud_file);
      sKeys.put("layout/item_camera_share_apply_0", com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_apply);
      sKeys.put("layout/item_camera_share_apply_group_0", com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_apply_group);
      sKeys.put("layout/item_camera_share_coupon_0", com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_coupon);
      sKeys.put("layout/item_camera_share_group_0", com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_group);
      sKeys.put("layout/item_camera_share_group_list_0", com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_group_list);
      sKeys.put("layout/item_camera_share_invite_record_0", com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_invite_record);
      sKeys.put("layout/item_camera_share_my_apply_0", com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_my_apply);
      sKeys.put("layout/item_camera_share_other_0", com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_other);
      sKeys.put("layout/item_camera_share_polite_0", com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_polite);
      sKeys.put("layout/item_camera_share_receive_invite_0", com.jalvotec.systemtrailwinghome.R.layout.item_camera_share_receive_invite);
      sKeys.put("layout/item_gallery_0", com.jalvotec.systemtrailwinghome.R.layout.item_gallery);
      sKeys.put("layout/item_hd_photo_0", com.jalvotec.systemtrailwinghome.R.layout.item_hd_photo);
      sKeys.put("layout/item_select_0", com.jalvotec.systemtrailwinghome.R.layout.item_select);
      sKeys.put("layout/item_share_camera_group_member_0", com.jalvotec.systemtrailwinghome.R.layout.item_share_camera_group_member);
      // Each key is put once. A repeated key would overwrite the earlier value, and getLayoutId
      // would then return the later layout's resource ID for that tag.
      sKeys.put("layout/item_subscription_system_notify_0", com.jalvotec.systemtrailwinghome.R.layout.item_subscription_system_notify);
    }
  }
}
