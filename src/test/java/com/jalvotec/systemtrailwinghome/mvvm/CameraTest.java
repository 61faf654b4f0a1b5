/*
 * Drives the signed-in app through the Camera tab and a camera's settings hub, then checks both
 * the screens and the server's records. seed gives every test two accounts with one password, four
 * owned cameras, one camera with no owner that is known by its QR code, and Bob's Barn shared with
 * Ann. It also grants the runtime permissions the screens use. The private helpers find list rows
 * by camera name, click views by id or shown text, answer the QR scanner and wait for dialogs, so
 * each test reads as one user's path from signIn onward. Every step waits with waitUntil for the
 * screen or server state it expects before the next click.
 */
package com.jalvotec.systemtrailwinghome.mvvm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.google.zxing.client.android.Intents;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.AccountTest;
import com.jalvotec.systemtrailwinghome.activity.AddCameraActivity;
import com.jalvotec.systemtrailwinghome.activity.BaseActivity;
import com.jalvotec.systemtrailwinghome.activity.CameraLoginServerSettingActivity;
import com.jalvotec.systemtrailwinghome.activity.CustomScanActivity;
import com.jalvotec.systemtrailwinghome.activity.DeviceDailyReportDetailActivity;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.activity.SelectMapPositionActivity;
import com.jalvotec.systemtrailwinghome.activity.SettingCameraLocationActivity;
import com.jalvotec.systemtrailwinghome.database.CameraService;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.AddCameraSelectTypeActivity;
import com.jalvotec.systemtrailwinghome.util.RSAUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.AccountApi;
import backend.AppApi;
import backend.DeviceApi;
import backend.ShareApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Camera tab and a camera's settings hub, from the start, against the stand-in server. */
public class CameraTest extends AppTest {

    @Before
    public void seed() {
        account("ann@example.com", "secret1");
        account("bob@example.com", "secret1");
        // Ann owns A1 and A2 and is a guest on B1, so her list starts with three cameras. B2 stays
        // Bob's alone and N1 has no owner, which the adding and share-code tests rely on.
        server().seed("{cameras: [{serial: 'A1', model: 7, owner: 'ann@example.com', name: 'Gate'},"
                + "{serial: 'A2', model: 8, owner: 'ann@example.com', name: 'Pond'},"
                + "{serial: 'B1', owner: 'bob@example.com', name: 'Barn'}, {serial: 'B2', owner: 'bob@example.com', name: 'Yard'},"
                + "{serial: 'N1', qr: 'QR-N1'}], shares: [{serial: 'B1', guest: 'ann@example.com'}]}");
        // Granted before any activity starts, so no test has to answer a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Every seeded account uses secret1, so a sign-in needs only the email. ShareNoticesTest
     * imports this helper too.
     */
    static MainActivity signIn(String email) {
        return home(email, "secret1");
    }

    /**
     * This is the Camera fragment's list, which exists only once that fragment's view is created,
     * so callers reach it after signIn.
     */
    private static ListView list(MainActivity m) {
        return m.camera.getView().findViewById(R.id.lv);
    }

    /**
     * Keeps only CameraBean items and skips header items. Index 0 is therefore the first camera
     * even when the banner header of theCameraTabShowsTheServersNotices is present.
     */
    private static List<CameraBean> rows(MainActivity m) {
        List<CameraBean> rows = new ArrayList<>();
        for (int i = 0; i < list(m).getAdapter().getCount(); i++) {
            if (list(m).getAdapter().getItem(i) instanceof CameraBean) rows.add((CameraBean) list(m).getAdapter().getItem(i));
        }
        return rows;
    }

    /**
     * Names come back in list order, which several tests compare with List.of.
     */
    private static List<String> names(MainActivity m) {
        List<String> names = new ArrayList<>();
        for (CameraBean b : rows(m)) names.add(b.getPointname());
        return names;
    }

    /** The user comes back to the Camera tab (from another tab), which asks for the list again. */
    private static void refresh(MainActivity m, java.util.function.BooleanSupplier until) {
        click(m, R.id.main_message_layout);
        click(m, R.id.main_camera_layout);
        waitUntil(until);
    }

    /**
     * Waits until the name is listed, then walks the adapter to the first camera with that name.
     * The loop has no bound of its own, so it depends on that wait.
     */
    private static View row(MainActivity m, String name) {
        waitUntil(() -> names(m).contains(name));
        ListView lv = list(m);
        int i = 0;
        while (!(lv.getAdapter().getItem(i) instanceof CameraBean && name.equals(((CameraBean) lv.getAdapter().getItem(i)).getPointname()))) i++;
        // getView with a null convertView builds a fresh row outside the ListView. The looper idle
        // after it lets the row's posted bindings run before a caller clicks inside it.
        View row = lv.getAdapter().getView(i, null, lv);
        ShadowLooper.idleMainLooper(); // the row's bindings
        return row;
    }

    private static void clickRow(MainActivity m, String name, int id) {
        row(m, name).findViewById(id).performClick();
    }

    /**
     * For an owned camera the row's more icon opens this hub. For a shared camera the same icon
     * offers to leave the share instead, as leavingASharedCamera shows.
     */
    private static CameraLoginServerSettingActivity hub(MainActivity m, String name) {
        clickRow(m, name, R.id.camera_more);
        return next(CameraLoginServerSettingActivity.class);
    }

    private static void clickText(Activity screen, int text) {
        find(screen.getWindow().getDecorView(), screen.getString(text)).performClick();
    }

    /** The last view (the content's, not the title bar's) showing that text. */
    private static View find(View v, String text) {
        // This is a pre-order walk in which each later match in a child replaces the earlier one,
        // so the last match in tree order wins. A match on the root itself survives only if no
        // descendant matches. When nothing matches it returns null, and clickText then throws.
        View found = v instanceof TextView && text.equals(((TextView) v).getText().toString()) ? v : null;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View in = find(((ViewGroup) v).getChildAt(i), text);
            if (in != null) found = in;
        }
        return found;
    }

    /** Waits for a tip dialog (CommonDialog) with that text. */
    public static AlertDialog tip(String text) {
        // The one-element array lets the lambda hand the dialog out, because a lambda cannot
        // assign an outer local.
        AlertDialog[] tip = new AlertDialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Only dialogs that are showing and hold R.id.content are checked. If several
                // match, the last one in getShownDialogs wins, and the cast expects it to be an
                // AlertDialog.
                TextView t = d.isShowing() ? d.findViewById(R.id.content) : null;
                if (t != null && text.equals(t.getText().toString())) tip[0] = (AlertDialog) d;
            }
            return tip[0] != null;
        });
        return tip[0];
    }

    /** Answers the QR scan that the screen opened, as zxing's capture screen does. */
    private static void scan(Activity host, String contents) {
        Intent[] scan = new Intent[1];
        // The assignment inside the lambda keeps the first started intent, so the check below sees
        // exactly the activity the screen opened.
        waitUntil(() -> (scan[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(CustomScanActivity.class.getName(), scan[0].getComponent().getClassName());
        // Feeds RESULT_OK, with the scanned text under zxing's Intents.Scan.RESULT key, back into
        // the screen's activity result.
        shadowOf(host).receiveResult(scan[0], Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
    }

    /**
     * The click is made inside the getMapAsync callback, so it happens only once the map fragment
     * hands over its map.
     */
    private static void clickMap(Activity screen, LatLng at) {
        ((SupportMapFragment) ((BaseActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(map -> map.clickMap(at));
    }

    private static Dialog dialog(int id) {
        // Only the newest dialog counts, and only once it is showing and holds the id. Callers in
        // a dialog chain must therefore wait for each step's own view.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(id) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static DeviceApi devices() {
        return server().area(DeviceApi.class);
    }

    private static AccountApi.Account user(String email) {
        return accounts().byEmail(email);
    }

    @Test
    public void theCameraTabListsTheAccountsCamerasWithItsFilter() {
        MainActivity m = signIn("ann@example.com");
        // The test waits for all three rows first, because the order checked next only holds once
        // the whole list has arrived.
        waitUntil(() -> names(m).size() == 3);
        assertEquals(List.of("Gate", "Pond", "Barn"), names(m));
        // The shared camera's row carries its owner's email, not the signed-in user's.
        assertEquals("bob@example.com", rows(m).get(2).getMasterEmail());
        assertEquals("Pond", ((TextView) row(m, "Pond").findViewById(R.id.camera_name)).getText().toString());
        TabLayout tabs = m.camera.getView().findViewById(R.id.tb);
        // On the filter tabs, tab 1 keeps only Ann's own cameras and tab 2 only the shared one.
        tabs.getTabAt(1).select();
        assertEquals(List.of("Gate", "Pond"), names(m));
        tabs.getTabAt(2).select();
        assertEquals(List.of("Barn"), names(m));
    }

    /** Cameras tab "+", add camera, scan its code, name it: the map screen, where the tick binds it. */
    private static SelectMapPositionActivity addCamera(MainActivity m, String qr, String name) {
        // Lets a second of posted main-looper work run before the title bar's right icon is
        // clicked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        m.getTitleBar2().getIvTitleRight().performClick();
        clickText(next(AddCameraSelectTypeActivity.class), R.string.addcameras_cameras);
        AddCameraActivity add = next(AddCameraActivity.class);
        click(add, R.id.add_camera_next);
        scan(add, qr);
        // The naming step can only be typed into once the screen's second fragment shows after the
        // scan.
        waitUntil(() -> add.secondFragment.isVisible());
        type(add, R.id.etCameraName, name);
        click(add, R.id.btnNext);
        // This returns the map screen before its tick is pressed, so each caller decides whether
        // to pick a place first.
        return next(SelectMapPositionActivity.class);
    }

    @Test
    public void addingACameraByItsQrCodeNameAndPlace() {
        MainActivity m = signIn("ann@example.com");
        SelectMapPositionActivity map = addCamera(m, "QR-N1", "Field");
        clickMap(map, new LatLng(48.1, 11.5));
        ShadowLooper.idleMainLooper();
        map.getTitleBar2().getIvTitleRight().performClick();
        waitUntil(map::isFinishing);
        DeviceApi.Camera c = devices().bySerial("N1");
        // Binding puts Ann's uid and the typed name on N1.
        assertEquals(List.of(user("ann@example.com").uid, "Field"), List.of(c.uid, c.name));
        assertEquals(48.1, c.lat, 0);
        waitUntil(() -> !c.commands.isEmpty()); // the clock that the app sets after adding it
        assertTrue(c.commands.get(0).startsWith("setTime "));
        // The new camera is expected after Ann's own two and before the shared Barn.
        refresh(m, () -> names(m).equals(List.of("Gate", "Pond", "Field", "Barn")));
    }

    @Test
    public void aCodeTheServerDoesNotKnowOrACameraBoundToSomeoneElseIsRefused() {
        MainActivity m = signIn("ann@example.com");
        // Each pair holds the scanned text and the refusal tip it should raise. The unknown code
        // and Bob's bound B2 both reach the tick before they are refused.
        for (Object[] c : new Object[][]{{"nothing", R.string.addcameras_qrerr}, {"B2", R.string.addcameras_camerabindcontent}}) {
            SelectMapPositionActivity map = addCamera(m, (String) c[0], "Mine");
            map.getTitleBar2().getIvTitleRight().performClick();
            // Pressing OK on the tip closes the map screen, so the next loop pass starts again
            // from the Camera tab.
            tip(map.getString((Integer) c[1])).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitUntil(map::isFinishing);
        }
        // The refused bind must leave B2 with Bob's uid.
        assertEquals(user("bob@example.com").uid, devices().bySerial("B2").uid);
    }

    @Test
    public void joiningASharedCameraByItsShareCodeAsksItsOwner() {
        MainActivity m = signIn("ann@example.com");
        m.getTitleBar2().getIvTitleRight().performClick();
        AddCameraSelectTypeActivity select = next(AddCameraSelectTypeActivity.class);
        clickText(select, R.string.s_camera_type3);
        // The scanned text is RSAUtil's share code for B2, a camera of Bob's that Ann has no share
        // of.
        scan(select, RSAUtil.encodeShareCameraCode("B2"));
        // The apply dialog is recognized by its send button, and it names the camera from the
        // code.
        Dialog apply = dialog(R.id.tvSend);
        assertEquals("Yard", ((TextView) apply.findViewById(R.id.tvCameraName)).getText().toString());
        ((TextView) apply.findViewById(R.id.et)).setText("Hi Bob");
        apply.findViewById(R.id.tvSend).performClick();
        waitForToast(select.getString(R.string.addcamera_addshare_tip));
        ShareApi shares = server().area(ShareApi.class);
        ShareApi.Share s = shares.shares.get(shares.shares.size() - 1);
        // The new last share is an apply, waiting, for B2's device id, and it carries Ann's typed
        // message.
        assertEquals(List.of(ShareApi.APPLY, ShareApi.WAITING, devices().bySerial("B2").did), List.of(s.type, s.status, s.did));
        assertEquals("Hi Bob", s.message);
        // once Bob lets her in, Yard is among her shared cameras
        s.status = ShareApi.JOINED;
        // Gives the joined share a group made on B2, named Friends, so the list treats it as
        // joined.
        s.groupNum = shares.group(devices().bySerial("B2"), "Friends").num;
        // Yard is then expected after Barn among the shared cameras.
        refresh(m, () -> names(m).equals(List.of("Gate", "Pond", "Barn", "Yard")));
    }

    @Test
    public void aShareCodeOfOnesOwnOrAnUnknownCameraIsRefused() {
        MainActivity m = signIn("ann@example.com");
        m.getTitleBar2().getIvTitleRight().performClick();
        AddCameraSelectTypeActivity select = next(AddCameraSelectTypeActivity.class);
        clickText(select, R.string.s_camera_type3);
        scan(select, RSAUtil.encodeShareCameraCode("A1"));
        // An own camera's code is refused with a toast.
        waitForToast("This camera is yours.");
        // Lets a second of posted work pass before the add type is picked a second time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        clickText(select, R.string.s_camera_type3);
        scan(select, "not a share code");
        waitForToast("The QR code is not a shared camera's.");
        // Only the seeded B1 share is left, so neither refused code created a share.
        assertEquals(1, server().area(ShareApi.class).shares.size());
    }

    @Test
    public void leavingASharedCamera() {
        MainActivity m = signIn("ann@example.com");
        clickRow(m, "Barn", R.id.camera_more);
        // The tip's text is the string resource with XXX replaced by the owner's email and YYY by
        // the camera's name.
        tip(m.getString(R.string.s_quit_share_tip).replace("XXX", "bob@example.com").replace("YYY", "Barn"))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(m.getString(R.string.s_quit_share_success));
        waitUntil(() -> names(m).equals(List.of("Gate", "Pond")));
        // After leaving, the server has no guest record for Ann on B1.
        assertNull(server().area(ShareApi.class).guestOf(devices().bySerial("B1"), user("ann@example.com")));
    }

    @Test
    public void theCameraTabShowsTheServersNotices() {
        long now = System.currentTimeMillis();
        // The free plan started a second ago and ends a day after now. The tip notice's msg holds
        // two times, now and one hour later, separated by a comma.
        server().seed("{app: {version: '2.2', info: ['Faster photos']}, freePlan: {planName: 'Unlimited/Yearly', symbol: '$',"
                + " price: 0, startTime: " + (now - 1000) + ", expireTime: " + (now + 86400000) + "}, notices: [{email:"
                + " 'ann@example.com', kind: 'tip', type: 20, msg: '" + now + "," + (now + 3600000) + "'}]}");
        // This share tip is added as an object, so the test can later watch its read flag change.
        AppApi.Notice shareTip = new AppApi.Notice();
        shareTip.email = "ann@example.com";
        shareTip.type = 25;
        shareTip.msg = "Bob shares Barn with you";
        server().area(AppApi.class).add(shareTip);
        MainActivity m = signIn("ann@example.com");
        // The notice banner arrives as the list's single header view, at adapter position 0.
        waitUntil(() -> list(m).getHeaderViewsCount() == 1);
        String banner = ((TextView) list(m).getAdapter().getView(0, null, list(m)).findViewById(R.id.tv)).getText().toString();
        assertTrue(banner, banner.startsWith(m.getString(R.string.server_update_tip_1)));
        // Dismissing the tip with its negative button is what marks the notice read on the server.
        tip("Bob shares Barn with you").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitUntil(() -> shareTip.read);
        List<String> shown = new ArrayList<>();
        // Collects text from the shown dialogs: the update dialog's tvContent and the plan
        // dialog's tv, the one that also has tvTime.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView t = d.findViewById(R.id.tvContent);
            if (t != null) shown.add(t.getText().toString().trim());
            if (d.findViewById(R.id.tvTime) != null) shown.add(((TextView) d.findViewById(R.id.tv)).getText().toString());
        }
        // The plan text shows price 0 as $0.0 and keeps only the part of Unlimited/Yearly before
        // the slash.
        assertTrue(shown.toString(), shown.contains("Faster photos") && shown.contains("$0.0  Unlimited"));
    }

    @Test
    public void renamingACamera() {
        MainActivity m = signIn("ann@example.com");
        CameraLoginServerSettingActivity hub = hub(m, "Gate");
        click(hub, R.id.modify_name);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((TextView) d.findViewById(R.id.modify_name)).setText("Front gate");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(hub.getString(R.string.cameras_setting_modifynames));
        assertEquals("Front gate", devices().bySerial("A1").name);
        // The rename must reach both the server and the local camera table that CameraService
        // reads.
        assertEquals("Front gate", CameraService.getInstance(hub).findCameraBySerial("A1").getNickName());
    }

    @Test
    public void deletingACameraTakesTheAccountsPassword() {
        MainActivity m = signIn("ann@example.com");
        CameraLoginServerSettingActivity hub = hub(m, "Gate");
        // The wrong password comes first and must raise its toast. Then the right one deletes the
        // camera.
        for (String password : new String[]{"wrong1", "secret1"}) {
            // Lets a second of posted work pass before each new attempt from the title bar.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            hub.getTitleBar2().getIvTitleRight().performClick();
            confirmDelete(password);
            if (password.startsWith("w")) waitForToast("The password is wrong.");
        }
        // A uid of 0 on the server is how the test sees that the camera was unbound.
        waitUntil(() -> devices().bySerial("A1").uid == 0);
        refresh(m, () -> names(m).equals(List.of("Pond", "Barn")));
    }

    /** The hub's second path: the Delete row, its popup's Delete and "Are you sure?", then the same password. */
    @Test
    public void deletingACameraFromTheDeleteRow() {
        CameraLoginServerSettingActivity hub = hub(signIn("ann@example.com"), "Gate");
        click(hub, R.id.delete_camera);
        // This popup's Delete leads to the Are you sure dialog, and that dialog's positive button
        // leads to the same three dialogs as the title-bar path.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        confirmDelete("secret1");
        waitUntil(() -> devices().bySerial("A1").uid == 0);
    }

    /** Goes through the delete dialogs and gives the password. */
    private static void confirmDelete(String password) {
        // Each dialog is found by a view only it holds, in order. Delete comes first, then the
        // confirm dialog. The password dialog, which also has tvConfirm, is recognized by etPsw.
        dialog(R.id.tvDelete).findViewById(R.id.tvDelete).performClick();
        dialog(R.id.tvConfirm).findViewById(R.id.tvConfirm).performClick();
        Dialog psw = dialog(R.id.etPsw);
        ((TextView) psw.findViewById(R.id.etPsw)).setText(password);
        psw.findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    @Config(shadows = AccountTest.PlayServices.class) // a phone with Google Play services
    public void settingACamerasPlaceOnTheMap() {
        MainActivity m = signIn("ann@example.com");
        CameraLoginServerSettingActivity hub = hub(m, "Gate");
        click(hub, R.id.modify_device_position);
        SettingCameraLocationActivity place = next(SettingCameraLocationActivity.class);
        clickMap(place, new LatLng(47.5, 9.25));
        // The tick shows only after a place has been picked on the map.
        waitUntil(() -> place.getTitleBar2().getIvTitleRight().getVisibility() == View.VISIBLE);
        place.getTitleBar2().getIvTitleRight().performClick();
        waitUntil(place::isFinishing);
        // Robolectric does not deliver a finished activity's result to its caller, so the test
        // passes the place screen's result code and data back to the hub itself.
        shadowOf(hub).receiveResult(place.getIntent(), shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
        waitForToast(hub.getString(R.string.cameras_cameraset_setsuccess));
        assertEquals(47.5, devices().bySerial("A1").lat, 0);
        assertEquals(9.25, devices().bySerial("A1").lng, 0);
    }

    @Test
    @Config(shadows = AccountTest.PlayServices.class) // a phone with Google Play services
    public void aCameraPlacedNearTheMeridianShowsThere() {
        // The position is set before sign-in so the place screen reads it. The negative longitude
        // lies just west of the meridian.
        devices().bySerial("A1").lat = 51.48;
        devices().bySerial("A1").lng = -0.12;
        MainActivity m = signIn("ann@example.com");
        click(hub(m, "Gate"), R.id.modify_device_position);
        SettingCameraLocationActivity place = next(SettingCameraLocationActivity.class);
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) place.getSupportFragmentManager().findFragmentById(R.id.map)).getMapAsync(ready -> map[0] = ready);
        waitUntil(() -> map[0] != null && map[0].getMarkers().size() == 1);
        // The single marker must sit exactly at the saved point, sign included.
        assertEquals(new LatLng(51.48, -0.12), map[0].getMarkers().get(0).getPosition());
    }

    @Test
    @Config(shadows = AccountTest.PlayServices.class) // a phone with Google Play services
    public void aCameraThatReportsItsOwnGpsCannotBePlaced() {
        // With gpsFlag set to 1 in the camera's config, the place screen is expected to hide its
        // tick.
        devices().bySerial("A1").config.addProperty("gpsFlag", 1);
        MainActivity m = signIn("ann@example.com");
        click(hub(m, "Gate"), R.id.modify_device_position);
        SettingCameraLocationActivity place = next(SettingCameraLocationActivity.class);
        waitUntil(() -> place.getTitleBar2().getIvTitleRight().getVisibility() == View.GONE);
    }

    @Test
    public void theDailyReportShowsWhatTheCameraLastSent() {
        com.google.gson.JsonObject report = new com.google.gson.JsonObject();
        report.addProperty("csq", 22);
        report.addProperty("battery", 80);
        report.addProperty("temperature", "21");
        report.addProperty("sdfree", 1024);
        report.addProperty("sdcap", 32000);
        // Stores these values as A1's last report, as if the camera had sent them.
        devices().fromCamera("A1", report, null);
        devices().bySerial("A1").config.addProperty("dailyreportflag", 1);
        devices().bySerial("A1").config.addProperty("dailyreportvalue", "1200");
        MainActivity m = signIn("ann@example.com");
        click(hub(m, "Gate"), R.id.camera_msg);
        DeviceDailyReportDetailActivity r = next(DeviceDailyReportDetailActivity.class);
        waitUntil(() -> text(r, R.id.dailyreport_battery_text).endsWith("80%"));
        // The test expects a csq of 22 to be shown as signal 5.
        assertEquals(r.getString(R.string.cameras_sim_signal) + 5, text(r, R.id.dailyreport_signal_text));
        assertEquals("32000MB", text(r, R.id.dailyreport_sdcap_text_total));
        // 21 °C is 69.8 °F, which the screen shows rounded to 70.
        assertTrue(text(r, R.id.dailyreport_temperature_text).endsWith("21℃/70℉"));
        assertEquals(devices().bySerial("A1").imei, text(r, R.id.imei_value));
        // The test expects a dailyreportvalue of 1200 to be shown with the
        // cameras_cameraset_delay12 text.
        assertEquals(r.getString(R.string.cameras_cameraset_delay12), text(r, R.id.remote_control_value));
    }

    @Test
    public void takingAPhotoNowIsSentToTheCameraWhoseNextPhotoShows() {
        MainActivity m = signIn("ann@example.com");
        CameraLoginServerSettingActivity hub = hub(m, "Pond");
        // The press waits until the hub has fetched the device config and no dialog is showing,
        // because the request depends on the camera's mode.
        waitUntil(() -> server().log().stream().anyMatch(l -> l.contains("getDeviceConfigAndMobile")) // its mode known
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        click(hub, R.id.get_picture);
        tip(hub.getString(R.string.cameras_setting_online)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitForToast(hub.getString(R.string.public_success));
        // The camera's next report, which carries three photo bytes, receives exactly one pending
        // command, getPicture.
        assertEquals(List.of("getPicture"), devices().fromCamera("A2", null, new byte[]{1, 2, 3}));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // A second press soon after gets the camera_takephoto_30 toast instead of a new request.
        click(hub, R.id.get_picture);
        waitForToast(hub.getString(R.string.camera_takephoto_30));
        // Row 1 is Pond. After a refresh it shows one photo and a last-image link to the photo
        // endpoint.
        refresh(m, () -> rows(m).get(1).getPhotoNum() == 1);
        assertTrue(rows(m).get(1).getLastImgUrl().contains("/device/photo?id="));
    }

    @Test
    public void takingAPhotoNowNeedsRealTimeMode() {
        // With dailyreportvalue at 0100, the press only raises the real-time mode tip, and no
        // command reaches the camera.
        devices().bySerial("A2").config.addProperty("dailyreportvalue", "0100");
        MainActivity m = signIn("ann@example.com");
        CameraLoginServerSettingActivity hub = hub(m, "Pond");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(hub, R.id.get_picture);
        tip(hub.getString(R.string.cameras_setting_realtimemode));
        assertTrue(devices().bySerial("A2").commands.isEmpty());
    }
}
