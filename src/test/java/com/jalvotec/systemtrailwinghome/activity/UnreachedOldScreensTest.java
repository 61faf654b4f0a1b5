/*
 * Drives screens and old home tabs directly with Robolectric after the test account signs in
 * against a server each test seeds. Each test then checks what the screen shows and what its taps
 * change: the account record on the server, the local database, files on disk, or the
 * current-camera singleton. signIn must come first in every test, because it creates the account
 * and seeds cameras before the home screen loads. rows and savedPhoto come from
 * UnreachedScreensTest. waitUntil lets asynchronous loads finish before assertions read the views.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.database.CameraService;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.fragment.CameraHomeFragment;
import com.jalvotec.systemtrailwinghome.fragment.MapHomeFragment;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraCloudFileActivity;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import backend.AccountApi;
import backend.AppApi;
import backend.ChatApi;
import backend.DeviceApi;
import backend.TransactionApi;

import static com.jalvotec.systemtrailwinghome.activity.UnreachedScreensTest.rows;
import static com.jalvotec.systemtrailwinghome.activity.UnreachedScreensTest.savedPhoto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older screens nothing opens, each started by its intent against the stand-in server. */
public class UnreachedOldScreensTest extends AppTest {

    /** Signs ann in, with the cameras (and SIMs) of the seed, which may name her as owner. */
    private static MainActivity signIn(String seed) {
        // Creates the account before seeding, so seeded cameras can give it as their owner; the
        // home screen opens last and loads what the seed added.
        account("ann@example.com", "secret1");
        server().seed(seed);
        return home("ann@example.com", "secret1");
    }

    /**
     * Reads the account record straight from the server's account area, so tests can set or check
     * balance and credits without going through the app.
     */
    private static AccountApi.Account ann() {
        return accounts().byEmail("ann@example.com");
    }

    /**
     * Builds the screen from an explicit intent with no extras; setup runs it through create,
     * start and resume and returns the live activity.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the decor view, so an id anywhere in the window is found.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    private static void confirm() {
        // Takes the most recently created alert dialog, so a dialog must have been shown just
        // before this is called.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void creditPacksAreBoughtFromTheBalanceWhileItCovers() {
        signIn("{}");
        // A balance of 12 lets the 10 step fit but not the 15 step.
        ann().balance = 12;
        RechargeIntegralActivity screen = open(RechargeIntegralActivity.class);
        confirm(); // the note on credits
        waitUntil(() -> text(screen, R.id.balance).equals("12.0"));
        // The start is 500 credits; each plus adds 5 to the amount and 500 credits, as the 10
        // after one tap, the 15 after two and the 1000 after stepping back show.
        assertEquals("500", text(screen, R.id.integral_size));
        click(screen, R.id.plus);
        assertEquals("10", text(screen, R.id.amount));
        click(screen, R.id.plus);
        assertFalse(screen.findViewById(R.id.recharge).isEnabled()); // 15 > 12
        click(screen, R.id.reduce);
        assertTrue(screen.findViewById(R.id.recharge).isEnabled());
        assertEquals("1000", text(screen, R.id.integral_size));
        click(screen, R.id.recharge);
        confirm();
        waitUntil(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // 12 minus the 10 paid leaves 2, and the credits become the 1000 shown before buying.
        assertEquals(2, ann().balance, 0.001);
        assertEquals(1000, ann().integral);
    }

    @Test
    public void simBillsAreListedForAllCamerasOrThePickedOne() {
        // Each SIM is tied to one camera, so each data-plan booking below can carry the device id
        // of its camera.
        signIn("{sims: [{iccid: 'S1', mobile: '5551'}, {iccid: 'S2', mobile: '5552'}],"
                + " cameras: [{serial: 'B1', owner: 'ann@example.com', name: 'Oak', iccid: 'S1'}, {serial: 'B2', owner: 'ann@example.com', name: 'Pine', iccid: 'S2'}]}");
        TransactionApi t = server().area(TransactionApi.class);
        // The top-up is booked without a device id and is not among the two rows listed.
        t.book(ann(), 20, "Top up", "Stripe");
        t.book(ann(), -5, "Data plan", "Basic, Oak").did = server().area(DeviceApi.class).bySerial("B1").did;
        t.book(ann(), -8, "Data plan", "Unlimited, Pine").did = server().area(DeviceApi.class).bySerial("B2").did;
        BillListActivity screen = open(BillListActivity.class);
        ListView list = screen.findViewById(R.id.bill_listview);
        waitUntil(() -> rows(list) == 2);
        // The charge booked last heads the list, and its amount is shown with its sign and two
        // decimals.
        assertEquals("Unlimited, Pine", text(list.getChildAt(0), R.id.tvTypeName));
        assertEquals("-8.00", text(list.getChildAt(0), R.id.tvIntegral));

        waitUntil(() -> { // the button does nothing until the cameras have loaded
            screen.getTitleBar2().getIvTitleRight().performClick();
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        ListView cameras = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(3, rows(cameras)); // all, Oak, Pine
        assertEquals("Oak", text(cameras.getChildAt(1), R.id.camera_name));
        // Row 1 is the first camera; picking it filters the list down to that camera's one charge.
        cameras.performItemClick(cameras.getChildAt(1), 1, 1);
        waitUntil(() -> rows(list) == 1 && text(list.getChildAt(0), R.id.tvTypeName).equals("Basic, Oak"));
    }

    @Test
    public void myCameraListShowsTheAccountsOwnCameras() {
        account("bob@example.com", "secret1");
        // The camera of the second account is left out, so two of the three seeded cameras are
        // listed.
        signIn("{cameras: [{serial: 'M1', owner: 'ann@example.com', name: 'Oak'}, {serial: 'M2', owner: 'bob@example.com', name: 'Elm'},"
                + " {serial: 'M3', owner: 'ann@example.com', name: 'Pine'}]}");
        MyCameraListActivity screen = open(MyCameraListActivity.class);
        RecyclerView rv = screen.findViewById(R.id.camera_detail_list);
        waitUntil(() -> rows(rv) == 2);
        // Each row shows the camera name in text1 and the serial in text2.
        assertEquals("Oak", text(rv.getChildAt(0), android.R.id.text1));
        assertEquals("M3", text(rv.getChildAt(1), android.R.id.text2));
    }

    @Test
    public void antiTheftAlertsOfMovedCamerasAreListedAndOpenTheCamerasPhotos() throws Exception {
        signIn("{cameras: [{serial: 'A1', owner: 'ann@example.com', name: 'Oak', model: 7}, {serial: 'A2', owner: 'ann@example.com', name: 'Elm', config: {antiTheft: 2}}]}");
        // Each alert is posted to the server as a camera would send it, with a position; only the
        // first camera's alert is listed.
        server().open(server().url() + "device/alert", "serial", "A1", "lat", "48.1", "lng", "11.5");
        server().open(server().url() + "device/alert", "serial", "A2", "lat", "48.1", "lng", "11.5"); // its anti-theft is off
        AlertNotificationActivity screen = open(AlertNotificationActivity.class);
        RecyclerView rv = screen.findViewById(R.id.rv);
        waitUntil(() -> rows(rv) == 1);
        assertEquals("Oak has been moved.", text(rv.getChildAt(0), R.id.tvContent));
        // The time is two digits, two digits and a four-digit year, followed by the time of day.
        assertTrue(text(rv.getChildAt(0), R.id.tvTime).matches("\\d\\d/\\d\\d/\\d{4} .*"));
        rv.getChildAt(0).findViewById(R.id.tvViewMore).performClick();
        assertEquals(CameraCloudFileActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Tapping view more stores the alerted camera's device id and model in the current-camera
        // singleton.
        assertEquals(server().area(DeviceApi.class).bySerial("A1").did, CameraManageCurrentCameraMsg.getInstance().getDevId());
        assertEquals(7, CameraManageCurrentCameraMsg.getInstance().getDeviceModelId());
    }

    @Test
    public void promotionsPickedInEditModeAreDeleted() {
        signIn("{}");
        // Both promotions go into the server's chat area, where the screen loads them as messages.
        server().area(ChatApi.class).promote("Sale 1", 1700000000000L, "https://x/1.png", "https://x/1");
        server().area(ChatApi.class).promote("Sale 2", 1700000000000L, "https://x/2.png", "https://x/2");
        ChatInfo info = new ChatInfo();
        // This chat id picks the promotion conversation that the screen loads.
        info.setId(ChatApi.PROMOTION);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PromotionActivity.class).putExtra(PromotionActivity.CHAT_INFO, info);
        PromotionActivity screen = Robolectric.buildActivity(PromotionActivity.class, i).setup().get();
        RecyclerView messages = screen.mChatLayout.getMessageLayout();
        waitUntil(() -> rows(messages) == 3); // a header and the two
        screen.getTitleBar2().getTvTitleRight().performClick();
        assertEquals(View.VISIBLE, screen.mChatLayout.getEditLayout().getVisibility());
        // Lays the list out again, so its rows reflect edit mode before one is picked.
        rows(messages);
        View title = messages.getChildAt(1).findViewById(R.id.tvTitle);
        assertEquals("Sale 1", ((TextView) title).getText().toString());
        ((View) title.getParent().getParent().getParent()).performClick();
        click(screen, R.id.tvDelete);
        waitUntil(() -> rows(messages) == 2);
        assertEquals("Sale 2", text(messages.getChildAt(1), R.id.tvTitle));
        // A fresh screen reloads from the server, so the two rows show the deletion reached the
        // server and did not only leave the view.
        screen = Robolectric.buildActivity(PromotionActivity.class, i).setup().get(); // opened again: still gone
        RecyclerView again = screen.mChatLayout.getMessageLayout();
        waitUntil(() -> rows(again) == 2);
    }

    /**
     * Two cameras of the account, each with a position, so the map tab can pin both and the camera
     * tab can list both.
     */
    private static final String TWO_CAMERAS = "{cameras: [{serial: 'P1', owner: 'ann@example.com', name: 'Oak', lat: 48.1, lng: 11.5},"
            + " {serial: 'P2', owner: 'ann@example.com', name: 'Elm', lat: 47.0, lng: 10.0}]}";

    /**
     * Adds the tab to the home screen's content container at once, then idles the main looper so
     * work the tab posted while starting runs before any assertion.
     */
    private static void show(MainActivity main, Fragment tab) {
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void oldCameraTabListsAndKeepsTheCamerasAndShowsTheServerUpdate() {
        MainActivity main = signIn(TWO_CAMERAS);
        AppApi.Notice update = new AppApi.Notice();
        update.email = "ann@example.com";
        update.type = 20;
        // The message holds two epoch millisecond times, one hour and two hours from now, joined
        // by a comma.
        update.msg = (System.currentTimeMillis() + 3600000) + "," + (System.currentTimeMillis() + 7200000);
        server().area(AppApi.class).add(update);
        CameraHomeFragment tab = new CameraHomeFragment();
        show(main, tab);
        ListView list = tab.getView().findViewById(R.id.list);
        waitUntil(() -> list.getAdapter().getCount() == 3); // the notice of the update and two cameras
        // Lays the list out so its first rows exist as child views.
        rows(list);
        assertTrue(text(list.getChildAt(0), R.id.tv).startsWith(main.getString(R.string.server_update_tip_1)));
        // The tab has saved both server cameras into the local database under the account's uid.
        assertEquals(2, CameraService.getInstance(main).findAllSystemCamera(ann().uid).size());
        // Position 2 is the second camera, after the notice row, which is why the current serial
        // becomes P2.
        list.performItemClick(list.getChildAt(2), 2, 0);
        assertEquals(CameraCloudFileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("P2", CameraManageCurrentCameraMsg.getInstance().getSerial());
    }

    @Test
    public void oldMapTabPinsCamerasAndTheirAlertsAndOpensThem() throws Exception {
        MainActivity main = signIn(TWO_CAMERAS);
        server().open(server().url() + "device/alert", "serial", "P2", "lat", "46.2", "lng", "10.0");
        MapHomeFragment tab = new MapHomeFragment();
        show(main, tab);
        // The map is set on the fragment only once it is ready, so the test waits for the private
        // field before using it.
        waitUntil(() -> ReflectionHelpers.getField(tab, "map") != null);
        GoogleMap map = ReflectionHelpers.getField(tab, "map");
        waitUntil(() -> map.getMarkers().size() == 3); // Oak; Elm and where it was found
        Marker alert = null, oak = null;
        for (Marker m : map.getMarkers()) {
            // Only the alert marker lies at the latitude the alert sent; the exact double
            // comparison holds because both values are parsed from the same decimal text.
            if (m.getPosition().latitude == 46.2) alert = m;
            if ("Oak".equals(m.getTitle())) oak = m;
        }
        // An alert marker's info window leads to the alert list, while a camera marker's info
        // window opens that camera's files and makes it current.
        map.clickMarker(alert);
        map.clickInfoWindow();
        assertEquals(AlertNotificationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        map.clickMarker(oak);
        map.clickInfoWindow();
        assertEquals(CameraCloudFileActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("P1", CameraManageCurrentCameraMsg.getInstance().getSerial());
    }

    @Test
    public void savedPhotosOfTheCameraAreShownByDayAndDeleted() throws Exception {
        signIn("{}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Two photos share one day and the third is on another, all under serial SN1.
        File a = savedPhoto("a.jpg", "2026-12-02"), b = savedPhoto("b.jpg", "2026-12-02"), c = savedPhoto("c.jpg", "2026-12-01");
        // The screen lists the photos of the camera whose serial is in the current-camera
        // singleton.
        CameraManageCurrentCameraMsg.getInstance().setSerial("SN1");
        CameraCloudCameraLocalPictureActivity screen = open(CameraCloudCameraLocalPictureActivity.class);
        ListView list = screen.findViewById(R.id.list_view);
        assertEquals(2, rows(list)); // a row of two photos a day
        assertEquals("2026-12-02", text(screen, R.id.select_day));
        // The month argument is zero-based, so 11 picks the same month as the saved day strings,
        // and the picked day holds the single photo.
        screen.onDateSet(null, 2026, 11, 1);
        assertEquals(1, rows(list));
        assertEquals("2026-12-01", text(screen, R.id.select_day));

        screen.getTitleBar2().getTvTitleRight().performClick(); // edit
        // Selects the only photo of the picked day.
        list.getChildAt(0).findViewById(R.id.img).performClick();
        // The right icon opens the menu that holds the delete action.
        screen.getTitleBar2().getIvTitleRight().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        // The file goes away only once the delete completes, so the test polls for it.
        waitUntil(() -> !c.exists());
        assertTrue(a.exists() && b.exists());
        assertEquals(1, rows(list)); // the photos of the 2nd are back
        // The database keeps the two records whose files survived.
        assertEquals(2, HxgalleryImageService.getInstance(screen).findAll("SN1").size());
    }
}
