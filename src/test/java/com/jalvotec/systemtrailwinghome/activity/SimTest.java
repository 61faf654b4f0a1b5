/*
 * Tests SIM card flows from a camera's settings hub against the test server's cameras and SIMs.
 * These cover binding, the refusals, switching, unbinding and rebinding, and using another brand's
 * SIM. Both @Before methods run before each test: seed creates the account, SIMs and cameras and
 * grants the camera permission, and signOut clears the shared main screen. hub signs in on first
 * use and then reuses that screen. scan answers the QR scan activity the app started with the
 * given contents. Results are checked on the server's records through camera and SimApi.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.mvvm.CameraTest;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import backend.DeviceApi;
import backend.SimApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Binding, switching, unbinding and rebinding a camera's SIM card, and another brand's SIM. */
public class SimTest extends AppTest {

    @Before
    public void seed() {
        account("ann@example.com", "secret1");
        // S1 and S2 are free SIMs with numbers, and S3 has 2.5 of data left and is bound to Pond
        // (A7). Gate (A9) has no SIM, with simStatus 0.
        server().seed("{sims: [{iccid: 'S1', mobile: '1001'}, {iccid: 'S2', mobile: '1002'}, {iccid: 'S3', flows: 2.5}],"
                + "cameras: [{serial: 'A9', model: 9, simStatus: 0, owner: 'ann@example.com', name: 'Gate'},"
                + "{serial: 'A7', model: 7, iccid: 'S3', owner: 'ann@example.com', name: 'Pond'}]}");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Static, so one signed-in main screen is reused by every hub call in a test. It is reset
     * before each test so no test starts signed in from the last one.
     */
    private static MainActivity main;

    @Before
    public void signOut() {
        main = null;
    }

    /** Opens the named camera's settings hub from the Camera tab (signing in first), once the list shows its SIM. */
    private static CameraLoginServerSettingActivity hub(String name) {
        if (main == null) {
            main = home("ann@example.com", "secret1");
        } else {
            // Leaving the Camera tab and coming back makes it load the camera list again, so SIM
            // changes show up.
            click(main, R.id.main_message_layout);
            click(main, R.id.main_camera_layout);
        }
        // Waits until the row matches the server's SIM, so the hub opened below reflects the
        // latest binding.
        waitUntil(() -> row(name) >= 0);
        ListView lv = main.camera.getView().findViewById(R.id.lv);
        // Builds the row through the adapter instead of the list's laid-out children, so it works
        // whatever is on screen, then clicks that row's settings button.
        lv.getAdapter().getView(row(name), null, lv).findViewById(R.id.camera_more).performClick();
        return next(CameraLoginServerSettingActivity.class);
    }

    /** The Camera tab's row of the named camera if it shows the SIM the server holds for it, else -1. */
    private static int row(String name) {
        ListView lv = main.camera.getView().findViewById(R.id.lv);
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            Object o = lv.getAdapter().getItem(i);
            if (o instanceof CameraBean && name.equals(((CameraBean) o).getPointname())
                    && ((CameraBean) o).getSimId() == camera(((CameraBean) o).getSerial()).simId) return i;
        }
        return -1;
    }

    private static AlertDialog tip(int text) {
        return CameraTest.tip(RuntimeEnvironment.getApplication().getString(text));
    }

    private static void ok(int text) {
        tip(text).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** Answers the QR scan that the screen opened, as zxing's capture screen does. */
    private static void scan(Activity host, String contents) {
        Intent[] scan = new Intent[1];
        // Waits for a started activity that names its component, taking it as the scan request to
        // answer.
        waitUntil(() -> (scan[0] = shadowOf(host).getNextStartedActivity()) != null && scan[0].getComponent() != null);
        // A null contents puts a null result in the reply, which the binding test uses to trigger
        // the QR error toast.
        shadowOf(host).receiveResult(scan[0], Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, contents));
    }

    private static DeviceApi.Camera camera(String serial) {
        return server().area(DeviceApi.class).bySerial(serial);
    }

    private static BindSimActivity bindScreen() {
        // For Gate, which has no SIM, the SIM state text opens the bind screen, and next there
        // starts the QR scan.
        click(hub("Gate"), R.id.sim_state_text);
        BindSimActivity bind = next(BindSimActivity.class);
        click(bind, R.id.add_camera_next);
        return bind;
    }

    @Test
    public void bindASimCardToACamera() {
        BindSimActivity bind = bindScreen();
        scan(bind, "S1");
        ok(R.string.bind_success);
        // Binding copies the SIM's number onto the camera, links the SIM to the camera's id and
        // sets simStatus to 1; the hub then shows the activate-SIM text.
        assertEquals("1001", camera("A9").mobile);
        assertEquals(camera("A9").did, server().area(SimApi.class).byIccid("S1").did);
        assertEquals(1, camera("A9").simStatus);
        CameraLoginServerSettingActivity hub = hub("Gate");
        assertEquals(hub.getString(R.string.cameras_setting_activatesim), ((TextView) hub.findViewById(R.id.sim_state_text)).getText().toString());
    }

    @Test
    public void bindingRefusesUnknownBoundOrNoCard() {
        BindSimActivity bind = bindScreen();
        // An unknown ICCID is unsupported, S3 is already bound to Pond, and an empty scan shows
        // the QR error. Gate's simId stays 0 after all three.
        scan(bind, "X9");
        ok(R.string.addcameras_unsupportsim);
        click(bind, R.id.add_camera_next);
        scan(bind, "S3");
        ok(R.string.addcameras_simbindcontent);
        click(bind, R.id.add_camera_next);
        scan(bind, null);
        waitForToast(bind.getString(R.string.addcameras_qrerr));
        assertEquals(0, camera("A9").simId);
    }

    private static WuYuanSimCardActivity ownCardScreen() {
        click(hub("Pond"), R.id.simcard_manage);
        click(next(SimCardManagerChildMenuActivity.class), R.id.change_sim_card);
        return next(WuYuanSimCardActivity.class);
    }

    @Test
    public void switchToANewPlatformSim() {
        WuYuanSimCardActivity own = ownCardScreen();
        click(own, R.id.scan_qr_code);
        scan(own, "S2");
        ok(R.string.bind_success);
        assertEquals("S2", camera("A7").iccid);
        // Switching Pond to S2 releases S3, whose device id goes back to 0.
        assertEquals(0, server().area(SimApi.class).byIccid("S3").did);
        waitUntil(() -> row("Pond") >= 0); // the Camera tab loads the list again by itself
    }

    @Test
    public void unbindAndRebind() {
        WuYuanSimCardActivity own = ownCardScreen();
        click(own, R.id.unbind_camera);
        // Unbinding asks for confirmation; the scan that follows binds S3 again to the same
        // camera.
        ok(R.string.cameras_disconnet_insertsim);
        scan(own, "S3");
        ok(R.string.bind_success);
        assertEquals("S3", camera("A7").iccid);
        assertEquals(camera("A7").did, server().area(SimApi.class).byIccid("S3").did);
    }

    @Test
    public void useAnotherBrandsSimThenBindOursAgain() {
        CameraLoginServerSettingActivity pond = hub("Pond");
        // The data left on Pond's hub comes from S3's 2.5.
        waitUntil(() -> "2.5".equals(((TextView) pond.findViewById(R.id.data_remain)).getText().toString())); // data left
        click(pond, R.id.simcard_manage);
        click(next(SimCardManagerChildMenuActivity.class), R.id.user_other_sim);
        click(next(UseOtherBrandSIMCardActivity.class), R.id.change_other_sim_card);
        // Two dialogs follow in turn. Confirming both leaves Pond with no SIM id and an empty
        // ICCID.
        ok(R.string.cameras_disconnet_insertsim);
        ok(R.string.cameras_disconnet_title);
        assertEquals(0, camera("A7").simId);
        assertEquals("", camera("A7").iccid);
        click(hub("Pond"), R.id.simcard_manage);
        // With no SIM bound, SIM management now opens the third-party screen, where scanning S2
        // binds our SIM again.
        ThirdPartySimCardActivity third = next(ThirdPartySimCardActivity.class);
        click(third, R.id.btnScan);
        scan(third, "S2");
        ok(R.string.bind_success);
        assertEquals("S2", camera("A7").iccid);
    }
}
