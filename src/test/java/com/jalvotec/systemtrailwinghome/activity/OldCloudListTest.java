/*
 * Tests CameraCloudActivity by building it from a bare intent. The intent carries no extras, so
 * each test first sets the camera on the CameraManageCurrentCameraMsg singleton: its id, serial
 * and share type. The first test covers the photo list, changing how many days the cloud keeps
 * photos, downloading and deleting. The second covers a camera with no photos. tickFirstAnd is the
 * shared path for picking the first photo and running a menu action on it.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.WheelView;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.mvvm.CameraTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import backend.DeviceApi;

import static com.jalvotec.systemtrailwinghome.activity.UnreachedScreensTest.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The old cloud list (CameraCloudActivity), which nothing opens, started by its intent. */
public class OldCloudListTest extends AppTest {

    @Test
    public void theOldCloudListShowsThePhotosKeepsThemForTheDaysChosenAndDownloadsAndDeletes() {
        account("ann@example.com", "secret1");
        server().seed("{cameras: [{serial: 'C1', owner: 'ann@example.com', name: 'Oak'}]}");
        DeviceApi d = server().area(DeviceApi.class);
        // Uploads three photos of three bytes each, {1, 2, i}, so the downloaded file's length can
        // be checked later.
        for (int i = 0; i < 3; i++) d.fromCamera("C1", null, new byte[]{1, 2, (byte) i});
        home("ann@example.com", "secret1");
        DeviceApi.Camera c = d.bySerial("C1");
        CameraManageCurrentCameraMsg msg = CameraManageCurrentCameraMsg.getInstance();
        msg.setDevId(c.did);
        msg.setSerial("C1");
        msg.setShareType(2);
        msg.setCycleDays(30);
        CameraCloudActivity screen = Robolectric.buildActivity(CameraCloudActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraCloudActivity.class)).setup().get();
        ListView list = screen.findViewById(R.id.list_view);
        // The list shows two photos per row, so 3 photos need 2 rows; after one is deleted, 2
        // photos fit in 1 row.
        waitUntil(() -> rows(list) == 2); // two photos a row
        // The day label starts at today's date, formatted as yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) screen.findViewById(R.id.select_day)).getText().toString());

        screen.onClick(); // the date picker's button for the days the cloud keeps photos
        AlertDialog days = ShadowAlertDialog.getLatestAlertDialog();
        ((WheelView) days.findViewById(R.id.cycle_time)).setDefault(6);
        days.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> c.cycleDays == 7 && msg.getCycleDays() == 7);

        // The storage permission is granted beforehand, so the download goes on without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tickFirstAnd(screen, R.id.download);
        // not on Wi-Fi, so the app asks first; the photo ticked goes into the camera's album
        CameraTest.tip(screen.getString(R.string.download_img_no_wifi)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> HxgalleryImageService.getInstance(screen).findAll("C1").size() == 1);
        // The saved file's length of 3 matches the three bytes uploaded for the photo.
        assertEquals(3, new File(HxgalleryImageService.getInstance(screen).findAll("C1").get(0).getImagePath()).length());
        tickFirstAnd(screen, R.id.delete);
        // Deleting the ticked photo leaves 2 on the server, and the list drops to 1 row.
        waitUntil(() -> c.photos.size() == 2 && rows(list) == 1);
    }

    @Test
    public void pullingUpTheOldCloudListOfACameraWithNoPhotosEndsTheLoading() {
        account("ann@example.com", "secret1");
        server().seed("{cameras: [{serial: 'C1', owner: 'ann@example.com', name: 'Oak'}]}");
        home("ann@example.com", "secret1");
        CameraManageCurrentCameraMsg msg = CameraManageCurrentCameraMsg.getInstance();
        msg.setDevId(server().area(DeviceApi.class).bySerial("C1").did);
        msg.setSerial("C1");
        msg.setShareType(2);
        CameraCloudActivity screen = Robolectric.buildActivity(CameraCloudActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CameraCloudActivity.class)).setup().get();
        // An empty cloud shows the no-picture toast.
        waitForToast(screen.getString(R.string.no_picture));
        AbPullToRefreshView pull = screen.findViewById(R.id.mPullRefreshView);
        // Pulling up when nothing is listed must hide the footer instead of loading another page.
        pull.footerLoading(); // nothing listed, so no page follows
        assertEquals(View.GONE, pull.getFooterView().getVisibility());
        assertEquals(0, rows(screen.findViewById(R.id.list_view)));
    }

    /** Edit, tick the first photo, and that item of the menu. */
    private static void tickFirstAnd(CameraCloudActivity screen, int menu) {
        // Advancing the main looper by a second first runs any work posted up to then, before the
        // edit clicks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The title bar's right text switches the list into edit mode. The first row's image then
        // ticks the first photo, and the right icon opens the popup menu whose item is clicked.
        screen.getTitleBar2().getTvTitleRight().performClick();
        ((ListView) screen.findViewById(R.id.list_view)).getChildAt(0).findViewById(R.id.img).performClick();
        screen.getTitleBar2().getIvTitleRight().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(menu).performClick();
    }
}
