package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean;

import org.junit.Before;
import org.junit.Test;

import backend.DeviceApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** C10–C18: a camera's settings screens, for each model the app tells apart, against the stand-in server. */
public class CameraSettingsTest extends AppTest {

    @Before
    public void seed() {
        account("ann@example.com", "secret1");
        account("bob@example.com", "secret1");
        StringBuilder cams = new StringBuilder();
        for (int model : new int[]{5, 7, 8, 9, 2}) {
            cams.append("{serial: 'S").append(model).append("', model: ").append(model)
                    .append(", owner: 'ann@example.com', name: 'Cam").append(model).append("', config: {videolength: 20, pirswitch: 1}},");
        }
        server().seed("{cameras: [" + cams + "{serial: 'B1', owner: 'bob@example.com'}]}");
    }

    private static DeviceApi.Camera camera(int model) {
        return server().area(DeviceApi.class).bySerial("S" + model);
    }

    /** Signs in, opens the camera's settings hub from the Camera tab and its model's settings screen. */
    private static <T extends Activity> T settings(int model, Class<T> type) {
        prefs().setIsFirst(false);
        LoginActivity login = (LoginActivity) start();
        type(login, R.id.email, "ann@example.com");
        type(login, R.id.user_password, "secret1");
        click(login, R.id.login);
        MainActivity m = next(MainActivity.class);
        click(m, R.id.main_camera_layout);
        ListView lv = m.camera.getView().findViewById(R.id.lv);
        int[] row = {-1};
        waitUntil(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                Object o = lv.getAdapter().getItem(i);
                if (o instanceof CameraBean && ("Cam" + model).equals(((CameraBean) o).getPointname())) row[0] = i;
            }
            return row[0] >= 0;
        });
        lv.getAdapter().getView(row[0], null, lv).findViewById(R.id.camera_more).performClick();
        click(next(CameraLoginServerSettingActivity.class), R.id.camera_settting);
        return next(type);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens a row's picker, lets it change the value and save, and hands its result back to the screen. */
    private static void pick(Activity screen, int row, java.util.function.Consumer<BaseActivity> change) {
        click(screen, row);
        BaseActivity picker = next(BaseActivity.class);
        change.accept(picker);
        picker.getTitleBar2().getTvTitleRight().performClick();
        waitUntil(picker::isFinishing);
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** C10, C11, C12, C14, C17 on one model's screen: each change is kept by the server and shown again. */
    private static Activity basics(int model, Class<? extends Activity> type) {
        Activity s = settings(model, type);
        DeviceApi.Camera c = camera(model);
        waitUntil(() -> text(s, R.id.video_length_value).equals("20"));
        assertTrue(!((ToggleButton) s.findViewById(R.id.pir_switch_on)).isChecked());

        click(s, R.id.pir_switch_on); // on sends "0"
        waitUntil(() -> c.config.get("pirswitch").getAsInt() == 0);

        String night = text(s, R.id.set_night_mode_value);
        pick(s, R.id.set_night_mode, p -> {
            ListView l = p.findViewById(R.id.set_listview);
            l.measure(0, 0);
            l.layout(0, 0, 480, 2000);
            l.performItemClick(l.getChildAt(1), 1, 1);
        });
        assertEquals(1, c.config.get("nightmode").getAsInt());
        waitUntil(() -> !text(s, R.id.set_night_mode_value).equals(night));

        pick(s, R.id.set_video_length, p -> ((SeekBar) p.findViewById(R.id.set_seekbar)).setProgress(25));
        assertEquals(30, c.config.get("videolength").getAsInt());
        waitUntil(() -> text(s, R.id.video_length_value).equals("30"));

        c.commands.clear();
        click(s, R.id.syncTime);
        waitUntil(() -> !c.commands.isEmpty());
        assertTrue(c.commands.get(0).matches("setTime \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        return s;
    }

    @Test
    public void model5() {
        basics(5, SystemCameraActivity.class);
    }

    @Test
    public void model48() {
        basics(8, SystemCameraFor48Activity.class);
    }

    @Test
    public void model53() {
        basics(7, SystemCameraFor53Activity.class);
    }

    @Test
    public void model48Amz() {
        basics(9, SystemCameraFor48AmzActivity.class);
    }
}
