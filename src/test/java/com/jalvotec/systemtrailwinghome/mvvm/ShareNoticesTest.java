/*
 * Tests the share hub opened by the Camera tab's message icon, along with the coupon, notice, FAQ,
 * top-up and rewards screens it leads to. seed gives Ann, next to her Gate and Bob's Barn, three
 * share notices and three coupons: one expired, one used and one valid with a shop link. The
 * static helpers read and click views by the text the user sees. share adds apply or invite
 * records, and hub and sharePage open the two entry screens. signIn and tip come from CameraTest.
 */
package com.jalvotec.systemtrailwinghome.mvvm;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jalvotec.lib_photoviewpager.bean.ImageUrl;
import com.jalvotec.lib_photoviewpager.ui.MediaPagerActivity;
import com.jalvotec.lib_photoviewpager.view.Player;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.CameraLoginServerSettingActivity;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.activity.MemberRechargeActivity;
import com.jalvotec.systemtrailwinghome.activity.NoticeActivity;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareCouponActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareNotificationActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareOtherActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraSharePoliteActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.SubscriptionSystemNotifyActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.AppApi;
import backend.DeviceApi;
import backend.NoticeApi;
import backend.ShareApi;
import me.hgj.jetpackmvvm.demo.app.ext.CustomViewExtKt;

import static com.jalvotec.systemtrailwinghome.mvvm.CameraTest.signIn;
import static com.jalvotec.systemtrailwinghome.mvvm.CameraTest.tip;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The share notices and their hub, coupons, tips, FAQ and rewards, from the start, on the stand-in server. */
public class ShareNoticesTest extends AppTest {
    @Before
    public void seed() {
        account("ann@example.com", "secret1");
        account("bob@example.com", "secret1");
        // Times are in milliseconds. OLD1 expired a day ago, USED3 is still valid but used, and
        // NEW2 runs for 30 more days.
        long now = System.currentTimeMillis(), day = 86400000L;
        server().seed("{cameras: [{serial: 'A1', model: 7, owner: 'ann@example.com', name: 'Gate'},"
                + "{serial: 'B1', owner: 'bob@example.com', name: 'Barn'}],"
                + "shareNotices: [{email: 'ann@example.com', notifyType: 0, type: 32, serial: 'A1', visitor: 'bob@example.com', info: 'Pay for Bob'},"
                + "{email: 'ann@example.com', notifyType: 1, type: 1, info: 'Servers down tonight'},"
                + "{email: 'ann@example.com', notifyType: 2, type: 37, serial: 'A1', info: 'Plan nearly used'}],"
                + "coupons: [{email: 'ann@example.com', code: 'OLD1', discount: 8, info: 'Shop', expires: " + (now - day) + ", time: 1},"
                + "{email: 'ann@example.com', code: 'USED3', discount: 8, info: 'Shop', expires: " + (now + day) + ", used: true, time: 2},"
                + "{email: 'ann@example.com', code: 'NEW2', discount: 9, info: 'Shop', url: 'https://shop.example/c', expires: " + (now + 30 * day) + "}]}");
    }

    /** The shown texts under a view, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Only shown TextViews are kept, in pre-order, so hidden sections drop out of every text
        // check.
        if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    static List<String> texts(Activity a) {
        // Lets 20 ms of posted work run so the texts read are current.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return texts(a.getWindow().getDecorView());
    }

    static void waitForTexts(Activity a, String... all) {
        // All texts must be present, in any order.
        waitUntil(() -> texts(a).containsAll(Arrays.asList(all)));
    }

    /** Clicks the last shown view with that text (or its clickable parent). */
    static void clickText(Activity a, String text) {
        View v = find(a.getWindow().getDecorView(), text);
        while (!v.isClickable()) v = (View) v.getParent();
        v.performClick();
    }

    static View find(View v, String text) {
        // Unlike CameraTest.find, only shown views can match.
        View found = v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString()) ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View in = find(((ViewGroup) v).getChildAt(i), text);
            if (in != null) found = in;
        }
        return found;
    }

    /** The text shown just before that one (a count before its label). */
    static String before(Activity a, String text) {
        List<String> t = texts(a);
        // indexOf uses the first occurrence. The result is empty when the text is missing or comes
        // first; for [..., "1", "System Notices"] it returns "1".
        return t.indexOf(text) > 0 ? t.get(t.indexOf(text) - 1) : "";
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static NoticeApi notices() {
        return server().area(NoticeApi.class);
    }

    /** An apply (by scanning) or invite of the guest to the camera, in that state. */
    static void share(int type, String serial, String guest, int status) {
        // The share is built directly on the server, with no message or group, just type, status,
        // device id and guest.
        ShareApi.Share s = new ShareApi.Share();
        s.type = type;
        s.status = status;
        s.did = server().area(DeviceApi.class).bySerial(serial).did;
        s.guestEmail = guest;
        server().area(ShareApi.class).shares.add(s);
    }

    /** The Camera tab's message icon opens the share hub. */
    static CameraShareNotificationActivity hub(MainActivity m) {
        // Lets a second of posted work pass before the title bar's message icon is clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        m.getTitleBar2().getRlMessageRight().performClick();
        return next(CameraShareNotificationActivity.class);
    }

    /** A camera's share page, through its row's share icon on the Camera tab. */
    static CameraShareActivity sharePage(MainActivity m, String camera) {
        ListView lv = m.camera.getView().findViewById(R.id.lv);
        // Waits for the list to have items, then clicks the share icon on every row with that
        // camera's name.
        waitUntil(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            if (o instanceof CameraBean && camera.equals(((CameraBean) o).getPointname())) {
                lv.getAdapter().getView(i, null, lv).findViewById(R.id.camera_share).performClick();
            }
        }
        return next(CameraShareActivity.class);
    }

    @Test
    public void theHubCountsWhatWaitsAndShowsTheLatestCouponAndNotices() {
        // Bob's apply to Ann's A1 is one she received. The invite to Bob's B1 is addressed to Ann.
        share(ShareApi.APPLY, "A1", "bob@example.com", ShareApi.WAITING);
        share(ShareApi.INVITE, "B1", "ann@example.com", ShareApi.WAITING);
        MainActivity m = signIn("ann@example.com");
        // The badge's 5 matches the five counts the hub then shows: received, invite and other at
        // 1 each, plus one subscription and one system notice.
        waitUntil(() -> "5".equals(((TextView) m.getTitleBar2().getRlMessageRight().getChildAt(1)).getText().toString()));
        CameraShareNotificationActivity hub = hub(m);
        // All three coupons count as new in the summary, though only NEW2 is shown as the latest.
        waitForTexts(hub, "3 new coupons", "Promo code: NEW2", "Servers down tonight", "Plan nearly used");
        waitUntil(() -> List.of("1", "1", "1").equals(List.of(text(hub, R.id.tvReceivedCount), text(hub, R.id.tvInviteCount), text(hub, R.id.tvOtherCount))));
        // Ann applied to nothing, so her apply count is hidden.
        assertEquals(View.GONE, hub.findViewById(R.id.tvApplyCount).getVisibility());
        assertEquals(List.of("1", "1"), List.of(before(hub, "Subscription Notices"), before(hub, "System Notices")));
    }

    @Test
    public void aVisitorsHubCountsTheAnswersToItsRequestsAndNothingOfTheOwners() {
        share(ShareApi.APPLY, "A1", "bob@example.com", ShareApi.REFUSED);
        CameraShareNotificationActivity hub = hub(signIn("bob@example.com"));
        // For Bob, only the refused answer to his apply is counted. The owner's counts and Ann's
        // coupon and notice sections stay hidden.
        waitUntil(() -> "1".equals(text(hub, R.id.tvApplyCount)));
        assertEquals(View.GONE, hub.findViewById(R.id.tvReceivedCount).getVisibility());
        assertEquals(View.GONE, hub.findViewById(R.id.tvOtherCount).getVisibility());
        List<String> shown = texts(hub);
        assertFalse(shown.contains("My Coupons") || shown.contains("System Notices") || shown.contains("Subscription Notices"));
    }

    @Test
    public void systemAndSubscriptionNoticesAreReadOnceListed() {
        MainActivity m = signIn("ann@example.com");
        CameraShareNotificationActivity hub = hub(m);
        waitForTexts(hub, "Servers down tonight");
        clickText(hub, "System Notices");
        // The system list is expected to open from the hub's System Notices row.
        waitForTexts(next(SubscriptionSystemNotifyActivity.class), "System Notices", "Servers down tonight");
        clickText(hub, "Subscription Notices");
        SubscriptionSystemNotifyActivity sub = next(SubscriptionSystemNotifyActivity.class);
        waitForTexts(sub, "Plan about to expire", "Plan nearly used");
        clickText(sub, "Plan nearly used"); // about the camera: its settings
        next(CameraLoginServerSettingActivity.class);
        CameraShareNotificationActivity again = hub(m);
        // Once listed, both kinds drop to 0 in a freshly opened hub.
        waitUntil(() -> "0".equals(before(again, "System Notices")) && "0".equals(before(again, "Subscription Notices")));
        assertFalse(notices().notes.get(0).read); // the other notice is not listed yet
    }

    @Test
    public void accountNoticesForAllCamerasOrOne() {
        // Two account notices: one for all cameras and one tied to A1.
        server().seed("{notices: [{email: 'ann@example.com', msg: 'Welcome'}, {email: 'ann@example.com', msg: 'Gate is offline', serial: 'A1'}]}");
        MainActivity m = signIn("ann@example.com");
        click(m, R.id.main_more_layout);
        // The red dot on the more tab shows while a notice is unread. Opening the list hides it.
        waitUntil(() -> m.findViewById(R.id.red_icon) != null && m.findViewById(R.id.red_icon).getVisibility() == View.VISIBLE);
        View dot = m.findViewById(R.id.red_icon);
        click(m, R.id.lin_notice);
        NoticeActivity n = next(NoticeActivity.class);
        waitForTexts(n, "Welcome", "Gate is offline");
        waitUntil(() -> dot.getVisibility() == View.GONE);
        for (int pick = 0; pick < 2; pick++) {
            // The title icon is clicked again on each poll, because the camera popup only shows
            // once the cameras are known.
            waitUntil(() -> { // once the cameras are known
                n.getTitleBar2().getIvTitleRight().performClick();
                PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return p != null && p.isShowing();
            });
            ListView cams = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // Ann has only Gate here, so the popup lists one camera.
            waitUntil(() -> cams.getChildCount() == 1);
            cams.performItemClick(cams.getChildAt(0), 0, 0);
            // The first pick filters to Gate's notice. Picking the same item again brings back all
            // notices.
            if (pick == 0) waitUntil(() -> !texts(n).contains("Welcome") && texts(n).contains("Gate is offline"));
        }
        waitForTexts(n, "Welcome", "Gate is offline"); // picked again: all
    }

    @Test
    public void myCouponsByStateAndUsingAValidOne() {
        MainActivity m = signIn("ann@example.com");
        click(m, R.id.main_more_layout);
        // tvCoupon1 counts all three of Ann's coupons.
        waitUntil(() -> "3".equals(text(m, R.id.tvCoupon1)));
        click(m, R.id.tvCoupon3);
        CameraShareCouponActivity c = next(CameraShareCouponActivity.class);
        waitForTexts(c, "Promo code: NEW2");
        // The expired coupon is not on the first tab.
        assertFalse(texts(c).contains("Promo code: OLD1"));
        RecyclerView rv = c.findViewById(R.id.rv);
        rv.getChildAt(0).findViewById(R.id.tvCopy).performClick();
        waitForToast(c.getString(R.string.s_coupons_copysuccess));
        assertEquals("NEW2", ((ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText());
        rv.getChildAt(0).findViewById(R.id.tvAmz).performClick();
        // The shop button opens the coupon's url.
        assertEquals("https://shop.example/c", shadowOf(c).getNextStartedActivity().getDataString());
        TabLayout tabs = c.findViewById(R.id.tb);
        tabs.getTabAt(1).select();
        waitForTexts(c, "Promo code: USED3");
        tabs.getTabAt(2).select();
        waitForTexts(c, "Promo code: OLD1");
        // On the expired tab the copy button is not clickable.
        assertFalse(rv.getChildAt(0).findViewById(R.id.tvCopy).isClickable());
        assertTrue(notices().coupons.stream().allMatch(x -> x.seen)); // listed: none is new any more
        waitForTexts(hub(m), "0 new coupons");
    }

    @Test
    public void shareTipsShowUntilDismissed() {
        server().seed("{notices: [{email: 'ann@example.com', kind: 'tip', type: 25, msg: 'Bob shares Barn with you'},"
                + "{email: 'ann@example.com', kind: 'tip', type: 26, msg: 'Bob left Gate'}]}");
        MainActivity m = signIn("ann@example.com");
        for (String msg : new String[]{"Bob shares Barn with you", "Bob left Gate"}) {
            // Each tip's negative button dismisses it, and the test then expects every tip to be
            // marked read.
            tip(msg).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        List<AppApi.Notice> tips = server().area(AppApi.class).notices;
        waitUntil(() -> tips.stream().allMatch(t -> t.read));
        // Records the shown-dialog count and log length, so only what happens after the tab switch
        // is counted.
        int shown = ShadowDialog.getShownDialogs().size(), asked = server().log().size();
        click(m, R.id.main_message_layout);
        click(m, R.id.main_camera_layout); // back to the Camera tab, which asks again
        // Waits for a new request that carries type=26, so the tab is known to have asked again
        // before the count is checked.
        waitUntil(() -> server().log().subList(asked, server().log().size()).stream().anyMatch(l -> l.contains("type=26")));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // No dismissed tip comes back as a new dialog.
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void otherShareNoticesAndTheirTopUpWhichEndsUnpaid() {
        MainActivity m = signIn("ann@example.com");
        CameraShareNotificationActivity hub = hub(m);
        // Only the notifyType 0 notice counts as another share's notice.
        waitUntil(() -> "1".equals(text(hub, R.id.tvOtherCount)));
        clickText(hub, "Other Shares");
        CameraShareOtherActivity other = next(CameraShareOtherActivity.class);
        waitForTexts(other, "Camera: Gate", "Visitor: bob@example.com", "Pay for Bob");
        // Opening the list marks that notice read on the server.
        assertTrue(notices().notes.get(0).read);
        click(other, R.id.btnRefill);
        MemberRechargeActivity pay = next(MemberRechargeActivity.class);
        // The top-up screen offers these four amounts.
        waitForTexts(pay, "10", "20", "50", "100");
        clickText(pay, "20");
        click(pay, R.id.pay_agree);
        click(pay, R.id.recharge); // Google Play billing, which never completes
        waitForToast(pay.getString(R.string.in_apppurchase_timeout));
        // The unfinished purchase leaves Ann's balance at 0.
        assertEquals(0, accounts().byEmail("ann@example.com").balance, 0);
    }

    @Test
    public void theFaqPlaysTheVideoOfTheQuestion() {
        // Of the two Scan_QR_Code_Invite videos, the viewer is expected to get only the EN one.
        // The Join video is not passed for this question.
        server().seed("{faqVideos: [{title: 'Scan_QR_Code_Join', infoUrl: 'https://v.example/join.mp4'},"
                + "{title: 'Scan_QR_Code_Invite', language: 'DE', infoUrl: 'https://v.example/de.mp4'},"
                + "{title: 'Scan_QR_Code_Invite', language: 'EN', infoUrl: 'https://v.example/invite.mp4'}]}");
        CameraShareActivity share = sharePage(signIn("ann@example.com"), "Gate");
        CustomViewExtKt.getTitleBar(share).getIvTitleRight().performClick();
        CameraShareFaqActivity faq = next(CameraShareFaqActivity.class);
        clickText(faq, faq.getString(R.string.s_code_title));
        MediaPagerActivity viewer = next(MediaPagerActivity.class);
        @SuppressWarnings("unchecked") List<ImageUrl> items = (List<ImageUrl>) viewer.getIntent().getSerializableExtra("img_list");
        assertEquals(1, items.size());
        assertTrue(items.get(0).isIsvideo());
        assertEquals("https://v.example/invite.mp4", items.get(0).getUrl());
        // ViewPager2's first child is its internal RecyclerView, which holds the pages.
        RecyclerView pages = (RecyclerView) ((ViewPager2) viewer.findViewById(R.id.view_pager)).getChildAt(0);
        waitUntil(() -> pages.getChildCount() == 1);
        // The single page is expected to start playing by itself.
        assertEquals(Player.CURRENT_STATE_PLAYING, ((Player) pages.getChildAt(0)).getCurrentState());
    }

    @Test
    public void theRewardsIntroductionListsTheRewardPromotions() {
        // Only the type 0 promotion is expected on the rewards introduction.
        server().seed("{sharePromotions: [{type: 0, title: 'Invite and earn', info: 'A coupon for 3 visitors'},"
                + "{type: 1, title: 'Spring sale', info: 'https://shop.example/spring'}]}");
        CameraShareActivity share = sharePage(signIn("ann@example.com"), "Gate");
        waitForTexts(share, "Invite and earn");
        clickText(share, "Invite and earn");
        CameraSharePoliteActivity polite = next(CameraSharePoliteActivity.class);
        waitForTexts(polite, "Invite and earn", "A coupon for 3 visitors");
        // The type 1 sale must not appear there.
        assertFalse(texts(polite).contains("Spring sale"));
    }
}
