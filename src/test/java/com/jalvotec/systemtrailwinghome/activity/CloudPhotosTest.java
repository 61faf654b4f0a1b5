/*
 * Tests a camera's cloud file screen end to end through its views. Before each test, seed creates
 * an account, one camera and 14 uploads with fixed times, and cloud() signs in and opens the
 * screen once the first page has loaded. Each test then clicks, ticks rows and answers dialogs,
 * using waitUntil wherever the screen loads asynchronously. It checks the outcome in the adapter's
 * rows and in the photo lists held by server(). The list helpers read the RecyclerView with id rv,
 * so they only work after the screen is created.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.view.CustomTitleBar;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.customview.CreateTagDialog;
import com.jalvotec.systemtrailwinghome.customview.HdPhotoFailureDialog;
import com.jalvotec.systemtrailwinghome.customview.HdPhotoTipDialog;
import com.jalvotec.systemtrailwinghome.customview.HdSuccessDialog;
import com.jalvotec.systemtrailwinghome.customview.SelectFilterDialog;
import com.jalvotec.systemtrailwinghome.customview.SelectTagDialog;
import com.jalvotec.systemtrailwinghome.customview.WheelView;
import com.jalvotec.systemtrailwinghome.customview.date.DatePickerDialog;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.entity.CameraManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.entity.UserDeviceImage;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraBean;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraCloudFileActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.HdPhotoActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.HdPhotoAppointActivity;
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.CameraCloudFileAdapter;
import com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.AlbumsTest;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import me.hgj.jetpackmvvm.demo.app.ext.CustomViewExtKt;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import backend.DeviceApi;
import backend.HdPhotoApi;

import static com.jalvotec.systemtrailwinghome.activity.AlbumPicturesTest.item;
import static com.jalvotec.systemtrailwinghome.activity.AlbumPicturesTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A camera's cloud photos and videos, opened from the Camera tab, against the stand-in server. */
public class CloudPhotosTest extends AppTest {
    /**
     * The device area of the server, fetched anew on each call. Changes made to its photos here
     * are what the app reads back.
     */
    static DeviceApi devices() {
        return server().area(DeviceApi.class);
    }

    /** Camera A1 of ann has sent 13 photos (1–3 two days ago, the rest today, a minute apart), then a video (14). */
    @Before
    public void seed() {
        account("ann@example.com", "secret1");
        server().seed("{cameras: [{serial: 'A1', owner: 'ann@example.com', name: 'Gate'}]}");
        // Ids come out in upload order, so these thirteen photos become 1 to 13. The four-argument
        // call below, with a thumbnail and a video, becomes 14, which the tests expect to be the
        // video.
        for (int i = 1; i <= 13; i++) devices().fromCamera("A1", null, ("photo " + i).getBytes());
        devices().fromCamera("A1", null, "thumb".getBytes(), "video".getBytes());
        Calendar today = Calendar.getInstance();
        // Only the hour is set; minutes and seconds stay as they are. Even the newest photo then
        // lands at most at 02:13 on the same day, so photos 4 to 14 always share one calendar day.
        today.set(Calendar.HOUR_OF_DAY, 1);
        for (DeviceApi.Photo p : devices().bySerial("A1").photos) {
            // One minute per id makes higher ids newer, and ids up to 3 move back 2 × 86400000 ms,
            // two days. At 01:30, photo 5 gets 01:35 today and photo 2 gets 01:32 two days
            // earlier.
            p.time = today.getTimeInMillis() + p.id * 60000L - (p.id <= 3 ? 2 * 86400000L : 0);
        }
        // Granted here so the save and share flows below can write files without stopping at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Signs in and taps the camera in the Camera tab. */
    static CameraCloudFileActivity cloud() {
        MainActivity main = AlbumsTest.signIn();
        ListView lv = main.camera.getView().findViewById(R.id.lv);
        // A one-element array, because the lambda can only capture effectively final locals yet
        // has to report the position it found.
        int[] at = {-1};
        waitUntil(() -> {
            // The adapter stays null or empty until the camera list loads. The loop keeps the last
            // CameraBean position, so rows of other types are skipped.
            for (int i = 0; lv.getAdapter() != null && i < lv.getAdapter().getCount(); i++) {
                if (lv.getAdapter().getItem(i) instanceof CameraBean) at[0] = i;
            }
            return at[0] >= 0;
        });
        // A null view is enough: performItemClick runs the list's item click listener for that
        // position.
        lv.performItemClick(null, at[0], 0);
        CameraCloudFileActivity cloud = next(CameraCloudFileActivity.class);
        // Waits for the first page, so callers can read ids right away.
        waitUntil(() -> !ids(cloud).isEmpty());
        return cloud;
    }

    static RecyclerView grid(CameraCloudFileActivity cloud) {
        return cloud.findViewById(R.id.rv);
    }

    static List<UserDeviceImage> rows(CameraCloudFileActivity cloud) {
        return ((CameraCloudFileAdapter) grid(cloud).getAdapter()).getData();
    }

    static List<Integer> ids(CameraCloudFileActivity cloud) {
        List<Integer> ids = new ArrayList<>();
        for (UserDeviceImage i : rows(cloud)) ids.add(i.getId());
        return ids;
    }

    /** Pulls the list up (mLoadMoreListener) or down (mRefreshListener): the layout's listener runs. */
    static void pull(Activity screen, String listener) {
        SmartRefreshLayout layout = screen.findViewById(R.id.smartRefreshLayout);
        try {
            // The field name must be exactly mLoadMoreListener or mRefreshListener. A wrong name
            // throws here and is rethrown as IllegalStateException, and an unset listener leaves l
            // null.
            Field f = SmartRefreshLayout.class.getDeclaredField(listener);
            f.setAccessible(true);
            Object l = f.get(layout);
            // Calls the listener directly, with no gesture or animation. Any name other than
            // mLoadMoreListener selects onRefresh.
            l.getClass().getMethod(listener.equals("mLoadMoreListener") ? "onLoadMore" : "onRefresh", RefreshLayout.class).invoke(l, layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Ticks these rows (by position) in the list's select mode. */
    static void tick(CameraCloudFileActivity cloud, int... positions) {
        // Positions are adapter positions, and position 0 is the newest row (the video, 14).
        // Outside select mode the same iv click opens the viewer, as the first test shows.
        for (int p : positions) item(grid(cloud), p).findViewById(R.id.iv).performClick();
    }

    /** The ids of the camera's photos on the server. */
    static List<Integer> onServer() {
        List<Integer> ids = new ArrayList<>();
        // Reads the server's current list, so a deleted photo shows up as a missing id.
        for (DeviceApi.Photo p : devices().bySerial("A1").photos) ids.add(p.id);
        return ids;
    }

    @Test
    public void theCloudListShowsNewestFirstPageByPageAndOneWithItsDetails() {
        CameraCloudFileActivity cloud = cloud();
        // The first page holds 12 rows, 14 down to 3. Loading more adds 2 and 1 at the end.
        assertEquals(List.of(14, 13, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3), ids(cloud));
        assertEquals(1, rows(cloud).get(0).getIsvideo());
        pull(cloud, "mLoadMoreListener");
        waitUntil(() -> ids(cloud).size() == 14);
        assertEquals(List.of(2, 1), ids(cloud).subList(12, 14));

        // Position 1 is photo 13, because the video sits at position 0.
        item(grid(cloud), 1).findViewById(R.id.iv).performClick();
        PictureInfoActivity info = next(PictureInfoActivity.class);
        assertEquals("A1_13.jpg", text(info, R.id.piture_name_value));
        assertEquals("Gate", text(info, R.id.tvCameraName));
        assertEquals("30 days left", text(info, R.id.tvExpireDays));
        assertEquals("", text(info, R.id.tvTags));
        // "photo 13" is 8 bytes long, hence 8B.
        assertEquals("8B", text(info, R.id.picture_size_value));
        String time = rows(cloud).get(1).getCtime(); // "yyyy-MM-dd HH:mm:ss"
        // substring(10) drops the 10-character date, leaving " HH:mm:ss". Only the clock time is
        // compared, so the date may be formatted in any way.
        assertTrue(text(info, R.id.picture_time_value).endsWith(time.substring(10)));
        // A second instance from the same intent, recreated as on a configuration change, must
        // still show the same photo.
        ActivityController<PictureInfoActivity> turned = Robolectric.buildActivity(PictureInfoActivity.class, info.getIntent()).setup();
        turned.recreate();
        assertEquals("A1_13.jpg", text(turned.get(), R.id.piture_name_value));
    }

    @Test
    public void deleteChosenPhotosFromTheListAndTheViewer() {
        CameraCloudFileActivity cloud = cloud();
        click(cloud, R.id.ivDelete);
        // Rows 1 and 2 are photos 13 and 12.
        tick(cloud, 1, 2);
        click(cloud, R.id.ivConfirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // 12 rows minus the 2 deleted leaves 10, with no second page loaded.
        waitUntil(() -> ids(cloud).size() == 10);
        assertEquals(List.of(14, 11, 10), ids(cloud).subList(0, 3));
        assertFalse(onServer().contains(13) || onServer().contains(12));

        // Row 1 is now photo 11.
        item(grid(cloud), 1).findViewById(R.id.iv).performClick();
        PictureInfoActivity info = next(PictureInfoActivity.class);
        click(info, R.id.ivDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> text(info, R.id.piture_name_value).equals("A1_10.jpg")); // the next one took its place
        assertFalse(onServer().contains(11));
        info.finish();
        // The viewer's result reaches the list screen by hand through receiveResult. After that
        // the list no longer holds 11.
        shadowOf(cloud).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), shadowOf(info).getResultIntent());
        assertEquals(List.of(14, 10), ids(cloud).subList(0, 2));
    }

    @Test
    public void saveAPhotoAndTheVideoIntoAnAlbum() {
        CameraCloudFileActivity cloud = cloud();
        click(cloud, R.id.ivDownload);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick(); // Unclassified, chosen first
        waitUntil(() -> text(cloud, R.id.tvTitle).equals("Unclassified"));
        // Rows 0 and 1: the video 14 and photo 13.
        tick(cloud, 0, 1);
        click(cloud, R.id.ivConfirm);
        waitForToast("Done.");
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<String> saved = new ArrayList<>();
        // Looks up what was stored today in the Unclassified album.
        for (HxgalleryImage i : HxgalleryImageService.getInstance().findSystemHxgalleryImageByDate(AlbumsTest.unclassified(), today)) {
            // Builds "serial file isVideo videoFile". String.valueOf turns a missing video path
            // into "null", and the regex keeps only the file name. For example: "A1 A1_14.jpg 1
            // A1_14.mp4".
            saved.add(i.getSerial() + " " + new File(i.getImagePath()).getName() + " " + i.getIsVideo() + " "
                    + String.valueOf(i.getVideoFile()).replaceAll(".*/", ""));
            assertTrue(new File(i.getImagePath()).exists() && (i.getVideoFile() == null || new File(i.getVideoFile()).exists()));
        }
        // A null comparator sorts in natural order, so the check does not depend on which download
        // finished first.
        saved.sort(null);
        assertEquals(List.of("A1 A1_13.jpg 0 null", "A1 A1_14.jpg 1 A1_14.mp4"), saved); // the video as a video
    }

    @Test
    public void aPhotoWhoseFileIsGoneIsNotSavedIntoTheAlbum() {
        CameraCloudFileActivity cloud = cloud();
        click(cloud, R.id.ivDownload);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick(); // Unclassified, chosen first
        waitUntil(() -> text(cloud, R.id.tvTitle).equals("Unclassified"));
        tick(cloud, 1);
        // Removed after ticking and before confirming, so fetching 13 fails. The toast still reads
        // "Done.", yet nothing is stored for A1.
        devices().bySerial("A1").photos.removeIf(p -> p.id == 13); // the cloud no longer has photo 13
        click(cloud, R.id.ivConfirm);
        waitForToast("Done.");
        assertEquals(0, HxgalleryImageService.getInstance().findAll("A1").size());
    }

    @Test
    public void shareAPhotoAndTheVideo() {
        CameraCloudFileActivity cloud = cloud();
        click(cloud, R.id.ivShare);
        tick(cloud, 0, 1);
        click(cloud, R.id.ivConfirm);
        Intent[] chooser = new Intent[1];
        // Each poll takes the next started intent off the queue and stores it in chooser[0].
        // Intents that are not a chooser are passed over.
        waitUntil(() -> (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction()));
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        List<String> files = new ArrayList<>();
        // Strips the trailing row id so the check does not depend on media store numbering. The
        // expected order follows the ticks: the video at row 0, then the photo at row 1.
        for (Object uri : share.getParcelableArrayListExtra(Intent.EXTRA_STREAM)) files.add(uri.toString().replaceAll("/\\d+$", ""));
        // copies of the files fetched, in the phone's public folders
        assertEquals(List.of("content://media/external/video/media", "content://media/external/images/media"), files);
    }

    /** Waits for a dialog of that type to show. */
    static Dialog dialog(Class<? extends Dialog> type) {
        // isShowing is checked as well, so an earlier dialog of the same type that has since
        // closed does not count.
        waitUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the row of a selection dialog's list. */
    static void pick(Dialog d, int position) {
        item(d.findViewById(R.id.rv), position).findViewById(R.id.rl).performClick();
    }

    static String shown(View v) {
        // Only for TextViews; any other view throws ClassCastException.
        return ((TextView) v).getText().toString();
    }

    /** The view showing that text. */
    static View find(View v, String text) {
        // Depth-first, so the first match in child order wins, or null if none matches. Callers
        // click the result directly, so an absent text fails with NullPointerException.
        if (v instanceof TextView && shown(v).equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View in = find(((ViewGroup) v).getChildAt(i), text);
            if (in != null) return in;
        }
        return null;
    }

    @Test
    public void tagPhotosPickingATagAndCreatingOne() {
        server().seed("{tags: [{email: 'ann@example.com', name: 'Deer'}]}");
        CameraCloudFileActivity cloud = cloud();
        click(cloud, R.id.ivLabel);
        dialog(SelectTagDialog.class).findViewById(R.id.llCreateAlbum).performClick();
        Dialog create = dialog(CreateTagDialog.class);
        ((EditText) create.findViewById(R.id.et)).setText(" Fox ");
        create.findViewById(R.id.tvConfirm).performClick();
        // Waits for the tag dialog to return with both Deer and the new Fox.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SelectTagDialog
                && ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.rv)).getAdapter().getItemCount() == 2);
        Dialog tags = ShadowDialog.getLatestDialog();
        pick(tags, 0);
        // Picking rows 0 and then 1 gives the title "Deer,Fox", with tag ids 1 and 2.
        pick(tags, 1);
        tags.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> text(cloud, R.id.tvTitle).equals("Deer,Fox"));
        tick(cloud, 1, 2);
        click(cloud, R.id.ivConfirm);
        waitForToast("Done.");
        // The server list is in id order, so index 12 is photo 13 and index 11 is photo 12.
        assertEquals(List.of(1, 2), devices().bySerial("A1").photos.get(12).tags); // photo 13
        assertEquals(List.of(1, 2), devices().bySerial("A1").photos.get(11).tags);
        item(grid(cloud), 1).findViewById(R.id.iv).performClick();
        assertEquals("Deer,Fox", text(next(PictureInfoActivity.class), R.id.tvTags));
    }

    @Test
    public void confirmingTheTagDialogWithNoTagTickedKeepsThePhotosTags() {
        server().seed("{tags: [{email: 'ann@example.com', name: 'Deer'}]}");
        devices().bySerial("A1").photos.get(12).tags.add(1); // photo 13: Deer
        CameraCloudFileActivity cloud = cloud();
        click(cloud, R.id.ivLabel);
        // With nothing ticked the title becomes empty. Applying it then shows "No such tag." and
        // leaves the existing tag in place.
        dialog(SelectTagDialog.class).findViewById(R.id.tvConfirm).performClick(); // nothing ticked
        waitUntil(() -> text(cloud, R.id.tvTitle).isEmpty());
        tick(cloud, 1);
        click(cloud, R.id.ivConfirm);
        waitForToast("No such tag.");
        assertEquals(List.of(1), devices().bySerial("A1").photos.get(12).tags);
    }

    @Test
    public void filterByDayAndByTagAndKeepPhotosFewerDays() {
        server().seed("{tags: [{email: 'ann@example.com', name: 'Deer'}, {email: 'ann@example.com', name: 'Fox'}]}");
        // Index 1 is photo 2, two days old; index 12 is photo 13, from today.
        devices().bySerial("A1").photos.get(1).tags.add(1); // photos 2 and 13: Deer
        devices().bySerial("A1").photos.get(12).tags.add(1);
        CameraCloudFileActivity cloud = cloud();
        CustomTitleBar bar = CustomViewExtKt.titleBarOf(cloud);
        bar.getIvTitleRight().performClick(); // the days with photos, today first
        waitUntil(() -> picker(cloud) != null);
        // A day cell reads the day of the month, a newline and the count in parentheses. The 11
        // counts today's photos, 4 to 14.
        find(picker(cloud), Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "\n(11)").performClick();
        find(picker(cloud), "OK").performClick();
        waitUntil(() -> ids(cloud).size() == 11 && ids(cloud).get(10) == 4);

        bar.getIvTitleRight2().performClick();
        Dialog filter = dialog(SelectFilterDialog.class);
        // Row 0 is Deer. The result, 13 and 2, spans both days, so the tag filter replaces the day
        // filter.
        pick(filter, 0);
        filter.findViewById(R.id.tvConfirm).performClick();
        waitUntil(() -> ids(cloud).equals(List.of(13, 2)));
        bar.getIvTitleRight2().performClick();
        dialog(SelectFilterDialog.class).findViewById(R.id.tvConfirm).performClick(); // no tag: all of them again
        // Back to the first page of 12.
        waitUntil(() -> ids(cloud).size() == 12);

        bar.getIvTitleRight().performClick();
        waitUntil(() -> picker(cloud) != null);
        // The keep-days entry is found by its string resource, not a fixed text.
        find(picker(cloud), cloud.getString(R.string.date_picker_cycle_time)).performClick();
        AlertDialog keep = (AlertDialog) dialog(AlertDialog.class);
        ((WheelView) keep.findViewById(R.id.cycle_time)).setDefault(0); // 1 day
        keep.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Keeping one day deletes photos 1 to 3 on the server: 14 − 3 = 11.
        waitUntil(() -> ids(cloud).size() == 11 && ids(cloud).get(10) == 4); // photos 1-3 were older
        assertEquals(1, devices().bySerial("A1").cycleDays);
        assertEquals(1, CameraManageCurrentCameraMsg.getInstance().getCycleDays()); // the keep-days picker starts there next
        assertEquals(11, onServer().size());
    }

    private static View picker(CameraCloudFileActivity cloud) {
        // DatePickerDialog is a fragment here. Its view is returned, or null until it is added.
        for (Fragment f : cloud.getSupportFragmentManager().getFragments()) if (f instanceof DatePickerDialog) return f.getView();
        return null;
    }

    static List<UserDeviceImage> listed(Activity screen) {
        // Works for both HD screens, as each lists UserDeviceImage rows through a BaseQuickAdapter
        // in rv.
        return ((BaseQuickAdapter<UserDeviceImage, ?>) ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter()).getData();
    }

    @Test
    public void hdCreditsArePurchasedThenTheCameraSendsTheHdPhotosAskedFor() {
        CameraCloudFileActivity cloud = cloud();
        click(cloud, R.id.ivHd);
        Dialog tip = dialog(HdPhotoTipDialog.class);
        assertEquals("0 pics", shown(tip.findViewById(R.id.tvHdBalance)));
        // The tip's count is 13 while the cloud holds 14 files, since the video is not counted.
        assertEquals("13 pics", shown(tip.findViewById(R.id.tvHdCount))); // the photos, not the video
        tip.findViewById(R.id.tvBuy).performClick(); // Google Play billing does not complete
        assertEquals("The purchase timed out. Please try again.", shown(dialog(HdPhotoFailureDialog.class).findViewById(R.id.tvMsg)));

        // Gives the signed-in user 2 credits directly on the server.
        server().area(HdPhotoApi.class).credits.put(prefs().getUserID(), 2);
        click(cloud, R.id.ivHd);
        // Waits for a new tip dialog, not the first one shown above.
        waitUntil(() -> ShadowDialog.getLatestDialog() != tip && ShadowDialog.getLatestDialog() instanceof HdPhotoTipDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.ivClose).performClick(); // go on: choose up to 2
        // With 2 credits the third tick is refused and the toast appears.
        tick(cloud, 1, 2, 3);
        waitForToast("You have selected the maximum number of pictures.");
        click(cloud, R.id.ivConfirm);
        dialog(HdSuccessDialog.class).findViewById(R.id.tvGo).performClick();
        // Both credits are spent on the two photos asked for.
        assertEquals(0, (int) server().area(HdPhotoApi.class).credits.get(prefs().getUserID()));
        HdPhotoActivity hd = next(HdPhotoActivity.class);
        CustomViewExtKt.titleBarOf(hd).getIvTitleRight().performClick();
        HdPhotoAppointActivity waiting = next(HdPhotoAppointActivity.class);
        waitUntil(() -> listed(waiting).size() == 2);
        // The HD list stays empty until the camera sends a photo.
        assertTrue(listed(hd).isEmpty());

        // the camera's next call takes the requests, and it sends one HD photo
        assertEquals(List.of("getHdPhoto 13", "getHdPhoto 12"), devices().fromCamera("A1", null, null));
        // Only 13 arrives. After a refresh the waiting list keeps 12, and the HD list holds 13.
        server().area(HdPhotoApi.class).fromCamera("A1", 13, "HD photo".getBytes());
        pull(waiting, "mRefreshListener");
        waitUntil(() -> listed(waiting).size() == 1 && listed(waiting).get(0).getId() == 12);
        pull(hd, "mRefreshListener");
        waitUntil(() -> listed(hd).size() == 1);
        assertTrue(listed(hd).get(0).getHdUrl().endsWith("/A1_13_HD.jpg"));
    }
}
