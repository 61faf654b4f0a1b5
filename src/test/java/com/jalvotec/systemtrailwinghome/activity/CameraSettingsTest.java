/*
 * Walks each camera model's settings screen against the test server and checks that every change
 * lands in the camera's stored config or command list and is shown again. The @Before method seeds
 * two accounts, five of ann's cameras with models 5, 7, 8, 9 and 2, and one camera of bob's.
 * settings then signs in and reaches a model's screen through the Camera tab's gear and the
 * settings hub. basics, timing and workTime are shared checks that most model tests run in that
 * order on one screen. pick and back carry a picker screen's saved result back to the screen that
 * opened it, while the dialog helpers act on the latest AlertDialog.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.ToggleButton;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.entity.SystemCameraWorkTimeSettingFor53Bean;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;

import backend.DeviceApi;
import backend.SettingsApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A camera's settings screens, for each model the app tells apart, against the stand-in server. */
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
        // Looks up a seeded camera by the serial that seed built: "S" plus the model.
        return server().area(DeviceApi.class).bySerial("S" + model);
    }

    /** Signs in, opens the camera's settings hub from the Camera tab and its model's settings screen. */
    private static <T extends Activity> T settings(int model, Class<T> type) {
        MainActivity m = home("ann@example.com", "secret1");
        click(m, R.id.main_camera_layout);
        ListView lv = m.camera.getView().findViewById(R.id.lv);
        // A one-element array lets the lambda record the row. It stays -1 until the camera named
        // "Cam" plus the model is listed, and the last match wins.
        int[] row = {-1};
        waitUntil(() -> {
            for (int i = 0; i < lv.getAdapter().getCount(); i++) {
                Object o = lv.getAdapter().getItem(i);
                if (o instanceof CameraBean && ("Cam" + model).equals(((CameraBean) o).getPointname())) row[0] = i;
            }
            return row[0] >= 0;
        });
        // The gear is clicked on a row view freshly built by the adapter. The hub's settings entry
        // then opens the screen for that model: 5 goes to SystemCameraActivity, 8 to the 48
        // screen, 9 to the 48 Amz screen, 7 to the 53 screen and 2 to the 35 screen.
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
        // The picker's right-hand title text saves; back waits for the picker to finish before
        // passing its result on.
        BaseActivity picker = next(BaseActivity.class);
        change.accept(picker);
        picker.getTitleBar2().getTvTitleRight().performClick();
        back(screen, picker);
    }

    private static void back(Activity screen, Activity picker) {
        waitUntil(picker::isFinishing);
        // Delivers the picker's result to the opener through Robolectric, as onActivityResult
        // would be called on a device.
        shadowOf(screen).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Picks a time in the time dialog just opened. */
    private static void time(int hour, int minute) {
        TimePicker t = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.time_picker);
        t.setHour(hour);
        t.setMinute(minute);
        // confirm idles the main looper after the click, so work the dialog posted has run before
        // the test reads the config.
        confirm(AlertDialog.BUTTON_POSITIVE);
    }

    /** Taps a button of the dialog just opened. */
    private static void confirm(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls a number picker of the dialog just opened to a value. */
    private static void scroll(int id, int value) {
        NumberPicker n = ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
        n.setValue(value);
        // setValue alone does not call the change listener, so the test calls it by hand with the
        // picker's current value.
        shadowOf(n).getOnValueChangeListener().onValueChange(n, n.getValue(), value);
    }

    /** On one model's screen: each change is kept by the server and shown again. */
    private static Activity basics(int model, Class<? extends Activity> type) {
        Activity s = settings(model, type);
        DeviceApi.Camera c = camera(model);
        waitUntil(() -> text(s, R.id.video_length_value).equals("20"));
        // The seeded pirswitch of 1 shows as off, and switching on sends 0, so the stored value is
        // the reverse of the toggle.
        assertTrue(!((ToggleButton) s.findViewById(R.id.pir_switch_on)).isChecked());

        click(s, R.id.pir_switch_on); // on sends "0"
        waitUntil(() -> c.config.get("pirswitch").getAsInt() == 0);

        String night = text(s, R.id.set_night_mode_value);
        pick(s, R.id.set_night_mode, p -> {
            ListView l = p.findViewById(R.id.set_listview);
            // measure and layout give the list its child views; without them getChildAt would
            // return null. Row 1 sets nightmode to 1.
            l.measure(0, 0);
            l.layout(0, 0, 480, 2000);
            l.performItemClick(l.getChildAt(1), 1, 1);
        });
        assertEquals(1, c.config.get("nightmode").getAsInt());
        waitUntil(() -> !text(s, R.id.set_night_mode_value).equals(night));

        // Seek-bar progress 25 is saved as a video length of 30, not 25, and shown as "30".
        pick(s, R.id.set_video_length, p -> ((SeekBar) p.findViewById(R.id.set_seekbar)).setProgress(25));
        assertEquals(30, c.config.get("videolength").getAsInt());
        waitUntil(() -> text(s, R.id.video_length_value).equals("30"));

        // Commands are cleared first so the sync request is the first one recorded. It carries the
        // phone's time as yyyy-MM-dd HH:mm:ss.
        c.commands.clear();
        click(s, R.id.syncTime);
        waitUntil(() -> !c.commands.isEmpty());
        assertTrue(c.commands.get(0).matches("setTime \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        return s;
    }

    /**
     * The trigger delay (the picker refuses less than 5 s), max pictures and the daily-report time; an unchanged
     * time-lapse is refused by the screen and not sent.
     */
    private static void timing(Activity s, DeviceApi.Camera c) {
        pick(s, R.id.set_video_delay, p -> {
            // The toggle switches the delay on before its value can be set.
            click(p, R.id.set_toggle_button);
            click(p, R.id.set_value);
            scroll(R.id.numberPicker3, 3);
            scroll(R.id.numberPicker2, 2);
            confirm(AlertDialog.BUTTON_POSITIVE);
        });
        pick(s, R.id.set_max_num, p -> {
            click(p, R.id.set_value);
            scroll(R.id.numberPicker, 12);
            confirm(AlertDialog.BUTTON_POSITIVE);
        });
        pick(s, R.id.set_daily_repport_delay, p -> {
            click(p, R.id.set_toggle_button);
            click(p, R.id.set_value);
            time(8, 30);
        });
        // maxnum is read as a JsonElement, whose toString prints the number 12 bare, while the
        // other two use getAsString. The delay is stored as 000205 and shown as 00:02:05; the
        // report time is stored as 0830 and shown as 08:30.
        assertEquals("000205 12 0830", c.config.get("delayvalue").getAsString() + " " + c.config.get("maxnum")
                + " " + c.config.get("dailyreportvalue").getAsString());
        waitUntil(() -> text(s, R.id.video_delay).equals("00:02:05") && text(s, R.id.max_num).equals("12")
                && text(s, R.id.daily_repport).equals("08:30"));

        click(s, R.id.set_time_lapse_delay);
        BaseActivity p = next(SystemCameraTimeDelayActivity.class);
        // Saving the time-lapse screen without a change keeps it open with a toast, and
        // timelapseflag stays 0.
        p.getTitleBar2().getTvTitleRight().performClick();
        waitForToast(p.getString(R.string.value_no_change));
        assertTrue(!p.isFinishing() && c.config.get("timelapseflag").getAsInt() == 0);
    }

    /** A work timer switched on from 08:00 to 17:30. */
    private static void workTime(Activity s, DeviceApi.Camera c, int row, int shown, String key) {
        // Switches the timer on, then sets start and end through two time dialogs. The server
        // keeps "HHmm-HHmm" and the screen shows "HH:mm-HH:mm".
        pick(s, row, p -> {
            click(p, R.id.working_timer_on);
            click(p, R.id.working_timer_start);
            time(8, 0);
            click(p, R.id.working_timer_end);
            time(17, 30);
        });
        assertEquals("0800-1730", c.config.get(key).getAsString());
        waitUntil(() -> text(s, shown).equals("08:00-17:30"));
    }

    @Test
    public void model5() {
        Activity s = basics(5, SystemCameraActivity.class);
        timing(s, camera(5));
        // Model 5's screen keeps this timer under timervalue2 and shows it in
        // working_timer_start2. The other models tested use timervalue.
        workTime(s, camera(5), R.id.set_working_timer2, R.id.working_timer_start2, "timervalue2");
    }

    @Test
    public void model48() {
        Activity s = basics(8, SystemCameraFor48Activity.class);
        timing(s, camera(8));
        workTime(s, camera(8), R.id.set_working_timer1, R.id.working_timer_start1, "timervalue");
    }

    /** Any other model: the model 35 screen, with one work timer. */
    @Test
    public void model35() {
        Activity s = basics(2, SystemCameraFor35Activity.class);
        timing(s, camera(2));
        workTime(s, camera(2), R.id.set_working_timer, R.id.working_timer_start, "timervalue");
        // Row 2 of the image-size list reaches the camera as the command "setDeviceConfig image
        // 3".
        pick(s, R.id.set_image_size, p -> {
            ListView l = p.findViewById(R.id.set_listview);
            l.measure(0, 0);
            l.layout(0, 0, 480, 2000);
            l.performItemClick(l.getChildAt(2), 2, 2);
        });
        assertTrue(camera(2).commands.contains("setDeviceConfig image 3"));
    }

    /** A period added to the weekly schedule, on Sundays 06:00-18:00, is sent as the list when leaving, and shown again. */
    @Test
    public void model53() {
        Activity s = basics(7, SystemCameraFor53Activity.class);
        timing(s, camera(7));
        workTime(s, camera(7), R.id.set_working_timer1, R.id.working_timer_start1, "timervalue");

        click(s, R.id.set_working_timer);
        SystemCameraWorkTimeSettingFor53Activity w = next(SystemCameraWorkTimeSettingFor53Activity.class);
        ListView lv = w.findViewById(R.id.lv);
        // The empty schedule's only row is the add footer. Building it and clicking the item at
        // position 0 opens the period editor.
        lv.getAdapter().getView(0, null, lv).performClick(); // the add footer
        lv.performItemClick(null, 0, 0);
        BaseActivity m = next(SystemCameraWorkTimeMoreSettingFor53Activity.class);
        // tb switches the period on and ctv2 ticks its day. The period reaches the server only
        // when the schedule screen is left with back, sent as one list.
        click(m, R.id.tb);
        click(m, R.id.ctv2);
        click(m, R.id.working_timer_start);
        time(6, 0);
        click(m, R.id.working_timer_end);
        time(18, 0);
        m.getTitleBar2().getTvTitleRight().performClick();
        back(w, m);
        w.onBackPressed();
        back(s, w);
        assertEquals("[{\"time\":\"0600-1800\",\"timeFlag\":64,\"timeSwitch\":1}]", camera(7).config.get("workTimerList").toString());
        // Once the list holds a period, the main screen's schedule row reads as switched on.
        waitUntil(() -> text(s, R.id.working_timer_start).equals(s.getString(R.string.set_on)));
        click(s, R.id.set_working_timer);
        lv = next(SystemCameraWorkTimeSettingFor53Activity.class).findViewById(R.id.lv);
        // Reopening the schedule reads it back from the server.
        assertEquals("0600-1800", ((SystemCameraWorkTimeSettingFor53Bean) lv.getAdapter().getItem(0)).getTime());
    }

    /** Deleting a period from a full schedule of six, on the default screen, brings back the add footer. */
    @Test
    public void model53FullSchedule() {
        // Six identical periods are stored before sign-in, which fills the schedule.
        camera(7).config.add("workTimerList", new Gson().fromJson("[" + String.join(",", Collections.nCopies(6, "{time:'0600-1800',timeFlag:64,timeSwitch:1}")) + "]", JsonArray.class));
        Activity s = settings(7, SystemCameraFor53Activity.class);
        waitUntil(() -> text(s, R.id.working_timer_start).equals(s.getString(R.string.set_on)));
        click(s, R.id.set_working_timer);
        ListView lv = next(SystemCameraWorkTimeSettingFor53Activity.class).findViewById(R.id.lv);
        // A full schedule shows its six periods and no add footer.
        assertEquals(6, lv.getAdapter().getCount());
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, 0, 0);
        confirm(AlertDialog.BUTTON_POSITIVE);
        // After one deletion, five periods plus the returned footer make six rows.
        assertEquals(5 + 1, lv.getAdapter().getCount());
    }

    /** "Yes" in the reset dialog puts back the settings a camera is made with. */
    @Test
    public void model48Amz() {
        Activity s = basics(9, SystemCameraFor48AmzActivity.class);
        timing(s, camera(9));
        workTime(s, camera(9), R.id.set_working_timer1, R.id.working_timer_start1, "timervalue");

        click(s, R.id.btnCameraSettingReset);
        confirm(AlertDialog.BUTTON_NEGATIVE); // "yes"
        // After the reset the screen shows the default video length of 10. The whole stored config
        // equals SettingsApi.DEFAULTS, so the seeded and changed values are gone.
        waitUntil(() -> text(s, R.id.video_length_value).equals("10"));
        assertEquals(new Gson().fromJson(SettingsApi.DEFAULTS, JsonObject.class), camera(9).config);
    }
}
