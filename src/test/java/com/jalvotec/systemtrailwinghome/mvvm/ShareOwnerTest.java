/*
 * Tests camera sharing end to end under Robolectric. Each test seeds accounts and cameras through
 * server(), drives the app's screens with clicks and typed text, then checks both the screen and
 * the server's ShareApi and DeviceApi records. Many tests also call the server as Bob to see what
 * a visitor would receive. Navigation helpers chain into one another, so one call lands a test on
 * the screen it needs. View-search helpers find widgets by the text they show rather than by id,
 * waiting where the screen fills in asynchronously.
 */
package com.jalvotec.systemtrailwinghome.mvvm;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.jalvotec.systemtrailwinghome.AppStart;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.*;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.AccountApi;
import backend.DeviceApi;
import backend.ShareApi;

import static com.jalvotec.systemtrailwinghome.mvvm.CameraTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Sharing a camera, the owner's side and the visitor's answers, against the stand-in server. */
public class ShareOwnerTest extends AppTest {
    /**
     * The two accounts that every test uses. ANN owns each camera seeded here, and BOB is the
     * visitor.
     */
    private static final String ANN = "ann@example.com", BOB = "bob@example.com";

    @Before
    public void seed() {
        account(ANN, "secret1");
        account(BOB, "secret1");
        // Only A1 (Gate) starts with a share, Bob's. Tests about existing visitors and the group
        // "Friends" therefore use Gate, and tests that need a camera with no groups use A2 (Pond).
        server().seed("{cameras: [{serial: 'A1', owner: '" + ANN + "', name: 'Gate'}, {serial: 'A2', owner: '" + ANN + "', name: 'Pond'}],"
                + " shares: [{serial: 'A1', guest: '" + BOB + "'}]}");
    }

    /** The account tab's shared cameras. */
    private static CameraShareGroupActivity sharedCameras(MainActivity m) {
        // The account tab's fragment becomes visible only after the looper runs, so the wait is
        // needed before its view is read.
        click(m, R.id.main_more_layout);
        waitUntil(() -> m.more.isVisible());
        // next returns the activity that this click started, so the click has to come first.
        m.more.getView().findViewById(R.id.tvGroupCount3).performClick();
        return next(CameraShareGroupActivity.class);
    }

    /** Signs in as Ann and opens the share page of her camera. */
    private static CameraShareActivity sharePage(String camera) {
        // Each call signs in again from the start, so a test can only use sharePage as its first
        // navigation.
        CameraShareGroupActivity list = sharedCameras(signIn(ANN));
        row(list.findViewById(R.id.rv), camera).performClick();
        return next(CameraShareActivity.class);
    }

    /** The list's row showing that text, once laid out. */
    static View row(RecyclerView rv, String text) {
        // A one-slot array, because the lambda can only capture effectively final locals; the
        // array reference stays final while its slot is written.
        View[] row = new View[1];
        waitUntil(() -> {
            // Each poll idles the main looper so the adapter can bind and lay out its rows before
            // they are searched.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            // Only attached children are scanned, so a row scrolled out of the list is never
            // found. The match is exact against a whole TextView's text, and if several rows
            // match, the last one wins.
            for (int i = 0; i < rv.getChildCount(); i++) if (texts(rv.getChildAt(i)).contains(text)) row[0] = rv.getChildAt(i);
            return row[0] != null;
        });
        return row[0];
    }

    /**
     * Collects the text of visible TextViews depth-first, including EditTexts and buttons.
     * Visibility is checked on each TextView alone; the recursion still descends into hidden
     * groups.
     */
    static List<String> texts(View v) {
        List<String> list = new ArrayList<>();
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) list.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) list.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return list;
    }

    /**
     * android.R.id.content is the activity's content root, so text in the window decor outside it
     * is not included.
     */
    static List<String> texts(Activity a) {
        return texts(a.findViewById(android.R.id.content));
    }

    /** The content's view showing that text. */
    static View withText(View v, String text) {
        // Depth-first search that ignores visibility and returns the first exact match, or null
        // when no descendant shows that text.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View in = withText(((ViewGroup) v).getChildAt(i), text);
            if (in != null) return in;
        }
        return null;
    }

    /**
     * The resource is resolved with the activity's own getString. If no view shows that text,
     * withText returns null and the click throws NullPointerException.
     */
    static void clickText(Activity a, int text) {
        withText(a.findViewById(android.R.id.content), a.getString(text)).performClick();
    }

    static Dialog dialog(int id) {
        // Waits until the latest dialog is showing and contains that id. An earlier dialog, or one
        // already dismissed, therefore cannot satisfy the wait.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    static ShareApi shares() {
        return server().area(ShareApi.class);
    }

    static DeviceApi.Camera camera(String serial) {
        return server().area(DeviceApi.class).bySerial(serial);
    }

    /** What the visitor's camera list gives him (the list his Camera tab shows). */
    static String visitorsList() throws Exception {
        // Returns the raw response, which the tests check as JSON substrings such as
        // "shareSwitch":1.
        return call(BOB, "DeviceConsumer/device/WhDeviceListForPC");
    }

    /** A call to the server as that account (signed in or not), as the app would make it. */
    static String call(String email, String path, String... form) throws Exception {
        AccountApi.Account a = accounts().byEmail(email);
        // An empty token is replaced on the account record itself, so later calls and sign-ins see
        // "t" as well.
        if (a.userToken.isEmpty()) a.userToken = "t";
        // uid and userToken always come first, then the caller's form, which must alternate names
        // and values. For example, call(ANN, path, "did", "5") sends uid, userToken and did.
        List<String> all = new ArrayList<>(List.of("uid", "" + a.uid, "userToken", a.userToken));
        all.addAll(List.of(form));
        return server().open(server().url() + path, all.toArray(new String[0]));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The group's row on the share page. */
    static View group(CameraShareActivity page, String name) {
        return row(page.findViewById(R.id.rv), name);
    }

    /** Buys the camera a data plan (1: one group, 2: three) from its owner's balance. */
    static void plan(String serial, int planId) throws Exception {
        // The balance is set before every purchase so that the plan is always paid for, whatever
        // earlier steps spent.
        accounts().byEmail(ANN).balance = 100;
        call(ANN, "TransactionConsumer/devicePlan/buyPlanByCoins", "did", "" + camera(serial).did, "planId", "" + planId);
    }

    @Test
    public void theOwnersSharedCamerasAndGroupCount() {
        MainActivity m = signIn(ANN);
        CameraShareGroupActivity list = sharedCameras(m);
        // row waits until Pond is laid out; after that wait, Gate can be checked directly across
        // the whole screen.
        row(list.findViewById(R.id.rv), "Pond");
        assertTrue(texts(list).contains("Gate"));
        TextView count = m.more.getView().findViewById(R.id.tvGroupCount1);
        // The group count loads asynchronously, so it is polled rather than read once.
        waitUntil(() -> count.getText().toString().equals("1"));
    }

    @Test
    public void aCamerasSharePageShowsItsGroupsAndTheCouponTip() {
        CameraShareActivity page = sharePage("Gate");
        View group = row(page.findViewById(R.id.rv), "Friends");
        // The row's texts serve as the failure message, so a failure shows what the row actually
        // displayed.
        assertTrue(texts(group).toString(), texts(group).contains("1"));
        // The coupon tip is a template whose XXX and YYY placeholders the page fills in, here
        // expected as 4 and 8.
        assertTrue(texts(page).contains(page.getString(R.string.s_share_coupons).replace("XXX", "4").replace("YYY", "8")));
    }

    @Test
    public void creatingAGroupWithinThePlansLimit() throws Exception {
        plan("A2", 1); // one group
        CameraShareActivity page = sharePage("Pond");
        // The create reminder appearing shows that the page has loaded its group list.
        waitUntil(() -> texts(page).contains(page.getString(R.string.s_share_creatremind)));
        clickText(page, R.string.s_creat_title);
        CameraShareAddGroupActivity add = next(CameraShareAddGroupActivity.class);
        type(add, R.id.et, "Family");
        clickText(add, R.string.public_confirm);
        waitForToast(add.getString(R.string.s_add_group_success));
        assertTrue(add.isFinishing());
        // With the one-group plan, the first group created on Pond is the only one, at index 0.
        assertEquals("Family", shares().groupsOf(camera("A2").did).get(0).name);
        // A second attempt runs into the one-group limit. Confirming that dialog has to open the
        // plan screen.
        clickText(page, R.string.s_creat_title);
        dialog(R.id.tvConfirm).findViewById(R.id.tvConfirm).performClick(); // the limit: a bigger plan
        next(DataPlanSubActivity.class);
    }

    @Test
    public void aGroupNeedsAFreeNameAndRoomInThePlan() throws Exception {
        // Three groups leave room, so the rejection below can only come from the duplicate name.
        plan("A1", 2); // three groups
        CameraShareActivity page = sharePage("Gate");
        clickText(page, R.string.s_creat_title);
        CameraShareAddGroupActivity add = next(CameraShareAddGroupActivity.class);
        type(add, R.id.et, "Friends");
        clickText(add, R.string.public_confirm);
        // On rejection the screen clears the name field. The field turning empty is the sign that
        // the answer arrived.
        waitUntil(() -> text(add, R.id.et).isEmpty()); // the name is taken
        assertTrue(AppStart.visibleTexts(add).contains(add.getString(R.string.s_groupname_used)));
        // Only the seeded group remains, so nothing was created.
        assertEquals(1, shares().groupsOf(camera("A1").did).size());
    }

    @Test
    public void turningSharingAndMonthlySettlementOffAndOn() throws Exception {
        CameraShareActivity page = sharePage("Gate");
        clickText(page, R.string.s_shareset_title);
        CameraShareSettingActivity set = next(CameraShareSettingActivity.class);
        CompoundButton share = set.findViewById(R.id.tgShare), monthly = set.findViewById(R.id.tgMonthly);
        // Both switches start on for the seeded camera.
        assertTrue(share.isChecked() && monthly.isChecked());
        share.performClick();
        dialog(R.id.btnConfirm).findViewById(R.id.btnConfirm).performClick();
        waitForToast(set.getString(R.string.s_shareset_closesharesuccess));
        // As these assertions read the camera record, 1 means off and 2 means on, for both
        // shareSwitch and autoSettle.
        assertEquals(1, camera("A1").shareSwitch);
        assertTrue(visitorsList().contains("\"shareSwitch\":1")); // Bob sees that Gate is no longer shared
        monthly.performClick();
        dialog(R.id.btnConfirm).findViewById(R.id.btnConfirm).performClick();
        waitForToast(set.getString(R.string.s_shareset_closecountfinish));
        assertEquals(1, camera("A1").autoSettle);
        // Turning sharing back on needs no confirmation dialog and also turns monthly settlement
        // back on, which the wait on monthly shows.
        share.performClick();
        waitUntil(monthly::isChecked);
        assertEquals(List.of(2, 2), List.of(camera("A1").shareSwitch, camera("A1").autoSettle));
        assertTrue(visitorsList().contains("\"shareSwitch\":2"));
    }

    @Test
    public void invitingAVisitorWithTheCamerasQrCode() throws Exception {
        // An empty nickname makes the QR code screen ask for one first.
        accounts().byEmail(ANN).nickName = "";
        // Creates the group Family on Pond directly on the server, so the share page lists it
        // without going through the UI.
        shares().group(camera("A2"), "Family");
        CameraShareActivity page = sharePage("Pond");
        group(page, "Family").findViewById(R.id.tvInvite).performClick();
        CameraShareInviteVisitorActivity invite = next(CameraShareInviteVisitorActivity.class);
        clickText(invite, R.string.s_code_title);
        Dialog nick = dialog(R.id.tvConfirm); // no nickname yet: asked for one
        ((EditText) nick.findViewById(R.id.et)).setText("Annie");
        nick.findViewById(R.id.tvConfirm).performClick();
        CameraShareCodeActivity code = next(CameraShareCodeActivity.class);
        // The nickname entered in the dialog appears on the code page and is also saved to Ann's
        // account.
        assertEquals(List.of("Annie", "Pond", "Annie"), List.of(text(code, R.id.tvUser), text(code, R.id.tvCameraName), accounts().byEmail(ANN).nickName));
        Bitmap b = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.ivCode)).getDrawable()).getBitmap();
        // The drawable's pixels are copied as ARGB ints, which is the form that ZXing's
        // RGBLuminanceSource takes.
        int[] px = new int[b.getWidth() * b.getHeight()];
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // PURE_BARCODE tells the reader the image holds only the code, so it skips searching for
        // the code's position.
        String qr = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))),
                Map.of(DecodeHintType.PURE_BARCODE, true)).getText(); // the image as made, the logo over its middle
        // The decoded text, posted as Bob, has to resolve on the server to the camera Pond.
        assertTrue(call(BOB, "Social/deviceShare/scanCode", "codeInfo", qr).contains("\"pointName\":\"Pond\"")); // what a visitor scans
    }

    /** From the share page's group, the invite by email screen. */
    private static CameraShareInviteEmailActivity inviteByEmail(String camera, String group) {
        CameraShareActivity page = sharePage(camera);
        group(page, group).findViewById(R.id.tvInvite).performClick();
        clickText(next(CameraShareInviteVisitorActivity.class), R.string.s_email_title);
        return next(CameraShareInviteEmailActivity.class);
    }

    /**
     * Collects v itself and every descendant of that type, in depth-first layout order.
     */
    private static <T extends View> List<T> views(View v, Class<T> type) {
        List<T> list = new ArrayList<>();
        if (type.isInstance(v)) list.add(type.cast(v));
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) list.addAll(views(((ViewGroup) v).getChildAt(i), type));
        return list;
    }

    @Test
    public void invitingAVisitorByEmail() throws Exception {
        shares().group(camera("A2"), "Family");
        CameraShareInviteEmailActivity invite = inviteByEmail("Pond", "Family");
        // The fields are taken in layout order: the first holds the address and the second the
        // message.
        List<EditText> fields = views(invite.findViewById(android.R.id.content), EditText.class);
        fields.get(0).setText("bob");
        clickText(invite, R.string.public_confirm);
        // A value that is not an address clears the field and shows error_10001's text instead of
        // sending.
        waitUntil(() -> texts(invite).contains(invite.getString(R.string.error_10001))); // not an address: cleared, with the tip
        assertEquals("", fields.get(0).getText().toString());
        fields.get(0).setText(BOB);
        fields.get(1).setText("Come and see");
        // The first switch on the screen grants the place permission, recorded on the share as
        // permiss "1".
        views(invite.findViewById(android.R.id.content), CompoundButton.class).get(0).performClick(); // let him see its place
        clickText(invite, R.string.public_confirm);
        waitForToast(invite.getString(R.string.s_invite_success));
        // The new invitation is the last share on the server.
        ShareApi.Share s = shares().shares.get(shares().shares.size() - 1);
        assertEquals(List.of(ShareApi.INVITE, ShareApi.WAITING, BOB, "1", "Come and see"), List.of(s.type, s.status, s.guestEmail, s.permiss, s.message));
        assertTrue(call(BOB, "Social/deviceGroup/getInviteList", "masterEmail", BOB).contains("Come and see")); // Bob has it
    }

    @Test
    public void theSentInvitationsHistory() {
        // Cat's invitation stays pending, while Bob's share from the @Before seed shows as
        // accepted in the history.
        server().seed("{shares: [{serial: 'A1', guest: 'cat@example.com', status: 'invited'}]}");
        CameraShareInviteEmailActivity invite = inviteByEmail("Gate", "Friends");
        // The search covers the whole decor view rather than just the content, so a history link
        // outside the content root is also found.
        withText(invite.getWindow().getDecorView(), invite.getString(R.string.s_email_history)).performClick();
        CameraShareInviteRecordActivity history = next(CameraShareInviteRecordActivity.class);
        RecyclerView rv = history.findViewById(R.id.rv);
        assertTrue(texts(row(rv, "cat@example.com")).contains(history.getString(R.string.s_codehistory_wait)));
        assertTrue(texts(row(rv, BOB)).contains(history.getString(R.string.s_codehistory_accept)));
    }

    /** From the share page, the group's visitors. */
    private static CameraShareGroupManagerActivity visitors(String camera, String group) {
        group(sharePage(camera), group).findViewById(R.id.ivMore).performClick();
        return next(CameraShareGroupManagerActivity.class);
    }

    @Test
    public void lettingAVisitorSeeThePlaceAndRemovingHim() throws Exception {
        CameraShareGroupManagerActivity m = visitors("Gate", "Friends");
        // The row's more icon opens a dialog that holds both the place switch and the delete
        // button.
        row(m.findViewById(R.id.rv), BOB).findViewById(R.id.ivMore).performClick();
        Dialog d = dialog(R.id.btnSwitch);
        d.findViewById(R.id.btnSwitch).performClick();
        // The switch is saved asynchronously, so the test waits for Bob's share to reach permiss
        // "1".
        waitUntil(() -> "1".equals(shares().guestOf(camera("A1"), accounts().byEmail(BOB)).permiss));
        assertTrue(visitorsList().contains("\"sharePermiss\":\"1\""));
        d.findViewById(R.id.btnDelete).performClick();
        // Deleting asks for confirmation in a second dialog. That dialog is told apart by its
        // R.id.tv.
        dialog(R.id.tv).findViewById(R.id.btnDelete).performClick();
        waitForToast(m.getString(R.string.s_delete_visitor));
        assertNull(shares().guestOf(camera("A1"), accounts().byEmail(BOB)));
        assertFalse(visitorsList().contains("Gate")); // gone from Bob's cameras
        // The visitors list has to empty once Bob is removed.
        waitUntil(() -> ((RecyclerView) m.findViewById(R.id.rv)).getAdapter().getItemCount() == 0);
    }

    @Test
    public void renamingPausingAndDeletingAGroup() throws Exception {
        CameraShareGroupManagerActivity m = visitors("Gate", "Friends");
        // The title bar's right icon opens the group's settings.
        me.hgj.jetpackmvvm.demo.app.ext.CustomViewExtKt.getTitleBar(m).getIvTitleRight().performClick();
        CameraShareGroupSettingActivity set = next(CameraShareGroupSettingActivity.class);
        clickText(set, R.string.s_groupname_title);
        CameraShareRenameGroupActivity rename = next(CameraShareRenameGroupActivity.class);
        type(rename, R.id.et, "Family");
        clickText(rename, R.string.public_save);
        waitForToast(rename.getString(R.string.s_groupname_changesuccess));
        // g is the server's own group object, so the wait below sees its fields change in place.
        ShareApi.Group g = shares().groupsOf(camera("A1").did).get(0);
        assertEquals("Family", g.name);
        set.findViewById(R.id.btnSwitch).performClick();
        dialog(R.id.btnConfirm).findViewById(R.id.btnConfirm).performClick();
        // Pausing sets the group's shareSwitch to 1, which Bob's list then reports.
        waitUntil(() -> g.shareSwitch == 1);
        assertTrue(visitorsList().contains("\"shareSwitch\":1")); // paused for Bob
        clickText(set, R.string.public_delete);
        dialog(R.id.btnDelete).findViewById(R.id.btnDelete).performClick();
        waitForToast(set.getString(R.string.s_groupmanage_deletesuccess));
        assertTrue(shares().groupsOf(camera("A1").did).isEmpty());
        assertFalse(visitorsList().contains("Gate"));
    }

    /** The Camera tab's message icon: the share notifications, then the entry that the icon iv1 (2, 3) heads. */
    private static void notifications(MainActivity m, int icon) {
        // The message icon appears only after the Camera tab has loaded, so it is waited for
        // before clicking.
        waitUntil(() -> m.getTitleBar2().getRlMessageRight().getVisibility() == View.VISIBLE);
        m.getTitleBar2().getRlMessageRight().performClick();
        Activity hub = next(CameraShareNotificationActivity.class);
        ((View) hub.findViewById(icon).getParent()).performClick();
    }

    /** Whether the Camera tab lists that camera. */
    private static boolean cameraTabShows(MainActivity m, String name) {
        android.widget.ListView lv = m.camera.getView().findViewById(R.id.lv);
        // Adapter items are checked rather than views, so cameras whose rows are not laid out
        // still count.
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            if (o instanceof com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean
                    && name.equals(((com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean) o).getPointname())) return true;
        }
        return false;
    }

    @Test
    public void acceptingOneInvitationAndRefusingAnother() {
        // Adds Barn (A3) and invites Bob to both Pond and Barn, each with a message that
        // identifies its row.
        server().seed("{cameras: [{serial: 'A3', owner: '" + ANN + "', name: 'Barn'}], shares: [{serial: 'A2', guest: '" + BOB
                + "', status: 'invited', message: 'See my pond'}, {serial: 'A3', guest: '" + BOB + "', status: 'invited', message: 'The barn'}]}");
        MainActivity m = signIn(BOB);
        notifications(m, R.id.iv2);
        CameraShareReceiveInviteActivity invites = next(CameraShareReceiveInviteActivity.class);
        RecyclerView rv = invites.findViewById(R.id.rv);
        row(rv, "See my pond").findViewById(R.id.tvApprove).performClick();
        waitForToast(invites.getString(R.string.s_has_accept_invite));
        row(rv, "The barn").findViewById(R.id.tvRefuse).performClick();
        // Both invitations, the accepted one and the refused one, have to leave the list.
        waitUntil(() -> rv.getAdapter().getItemCount() == 0);
        assertNull(shares().guestOf(camera("A3"), accounts().byEmail(BOB)));
        // Leaving and returning to the Camera tab makes it request the camera list again, so the
        // accepted camera can show up.
        click(m, R.id.main_message_layout); // back to the Camera tab, which asks for the list again
        click(m, R.id.main_camera_layout);
        waitUntil(() -> cameraTabShows(m, "Pond"));
        // The refused invitation must not add Barn to Bob's cameras.
        assertFalse(cameraTabShows(m, "Barn"));
    }

    @Test
    public void approvingOneRequestIntoAGroupAndRefusingAnother() throws Exception {
        account("cat@example.com", "secret1");
        // Cat asks to join Gate and Bob asks to join Pond, so each row is told apart by its
        // message.
        server().seed("{shares: [{serial: 'A1', guest: 'cat@example.com', status: 'asked', message: 'Let me in'},"
                + " {serial: 'A2', guest: '" + BOB + "', status: 'asked', message: 'Me too'}]}");
        notifications(signIn(ANN), R.id.iv1);
        CameraShareApplyListActivity requests = next(CameraShareApplyListActivity.class);
        row(requests.findViewById(R.id.rv), "Me too").findViewById(R.id.tvRefuse).performClick();
        // A refusal is recorded on the server as the REFUSED status of the share with that
        // message.
        waitUntil(() -> shares().shares.stream().anyMatch(x -> x.message.equals("Me too") && x.status == ShareApi.REFUSED));
        row(requests.findViewById(R.id.rv), "Let me in").findViewById(R.id.tvApprove).performClick();
        CameraShareApplyOneActivity one = next(CameraShareApplyOneActivity.class);
        // Approval continues in two steps: choose the group here, then set permissions on the next
        // screen.
        row(one.findViewById(R.id.rv), "Friends").findViewById(R.id.ll).performClick();
        click(one, R.id.btnNext);
        CameraShareApplyTwoActivity two = next(CameraShareApplyTwoActivity.class);
        click(two, R.id.btnSwitch); // with the camera's place
        clickText(two, R.string.public_confirm);
        waitForToast(two.getString(R.string.s_agreeapply_success));
        ShareApi.Share cat = shares().guestOf(camera("A1"), accounts().byEmail("cat@example.com"));
        // Cat has to be placed in Friends, by its num, and given the place permission, "1".
        assertEquals(List.of(shares().group(camera("A1"), "Friends").num, "1"), List.of(cat.groupNum, cat.permiss));
        assertTrue(call("cat@example.com", "DeviceConsumer/device/WhDeviceListForPC").contains("Gate")); // Cat sees it
        // Bob's refused request leaves no guest record for him on Pond.
        assertNull(shares().guestOf(camera("A2"), accounts().byEmail(BOB)));
    }

    @Test
    public void theAnswersToMyRequests() {
        server().seed("{cameras: [{serial: 'A3', owner: '" + ANN + "', name: 'Barn'}], shares: [{serial: 'A2', guest: '" + BOB
                + "', status: 'asked'}, {serial: 'A3', guest: '" + BOB + "', status: 'asked'}]}");
        // Indexes 1 and 2 are the two shares seeded in this test, after Bob's share on Gate from
        // @Before at index 0. subList is a view, so the changes below reach the server's own
        // records.
        List<ShareApi.Share> asked = shares().shares.subList(1, 3);
        asked.get(0).status = ShareApi.REFUSED;
        asked.get(1).status = ShareApi.JOINED;
        // A joined share needs a group number. Here it is taken from a Friends group on Barn.
        asked.get(1).groupNum = shares().group(camera("A3"), "Friends").num;
        notifications(signIn(BOB), R.id.iv3);
        CameraShareMyApplyActivity mine = next(CameraShareMyApplyActivity.class);
        // The rows label cameras as the s_camera_name text, a colon, a space and the name.
        String name = mine.getString(R.string.s_camera_name) + ": ";
        assertTrue(texts(row(mine.findViewById(R.id.rv), name + "Pond")).contains(mine.getString(R.string.s_codehistory_refused)));
        assertTrue(texts(row(mine.findViewById(R.id.rv), name + "Barn")).contains(mine.getString(R.string.s_codehistory_accept)));
    }
}
