/*
 * Opens screens and old tabs one at a time with Robolectric, from an intent carrying the extras
 * each reads. Each test checks what the screen shows and what its taps change: the result handed
 * back, files on disk, rows in the local database, or what the test server received. Shared
 * helpers lay lists out and count their rows, wait for a given tip dialog, fake picked and saved
 * photos, and read album names. rows and savedPhoto are also used by UnreachedOldScreensTest.
 * Tests needing an account call signIn from AlbumsTest first, and the album and photo helpers
 * store data under uid 1001.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.database.HxgalleryTypeService;
import com.jalvotec.systemtrailwinghome.entity.FirstActivateBean;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.entity.Camera;
import com.jalvotec.systemtrailwinghome.database.CameraService;
import com.jalvotec.systemtrailwinghome.entity.GalleryManageCurrentCameraMsg;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType;
import com.jalvotec.systemtrailwinghome.fragment.GalleryManagerFragment;
import com.jalvotec.systemtrailwinghome.entity.RegionBean;
import com.jalvotec.systemtrailwinghome.http.JsInterface;
import com.jalvotec.systemtrailwinghome.util.DateUtil;
import com.jalvotec.systemtrailwinghome.mvvm.data.model.bean.CameraShareFaqDetailBean;
import com.jalvotec.systemtrailwinghome.mvvm.ui.activity.CameraShareFaqDetailActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesLoginActivity;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesMainActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.MiscApi;
import backend.StorageApi;

import static com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.AlbumsTest.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens nothing in the app opens, each started by its intent against the stand-in server. */
public class UnreachedScreensTest extends AppTest {

    /**
     * Copies the extras of a carrier intent onto an explicit intent for the screen; null means no
     * extras.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), screen);
        if (extras != null) i.putExtras(extras);
        return Robolectric.buildActivity(screen, i).setup().get();
    }

    /** Waits for the app's tip dialog with that text. */
    private static AlertDialog shownDialog(int text) {
        // The wait needs a dialog that is showing and whose content text equals the resource, so
        // an older or hidden tip dialog does not end it.
        waitUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            TextView content = d == null || !d.isShowing() ? null : d.findViewById(R.id.content);
            return content != null && content.getText().toString().equals(RuntimeEnvironment.getApplication().getString(text));
        });
        // Returns the dialog that matched, so callers can press its buttons.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Lays the list out (no frames are drawn here) and counts its rows. */
    static int rows(ViewGroup rv) {
        // Exact 1080 by 1920 specs force a full measure and layout, after which only as many rows
        // as fit in that height exist as children.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.getChildCount();
    }

    @Test
    public void regionSelectReturnsTheTappedRegion() {
        RegionSelectActivity screen = open(RegionSelectActivity.class, null);
        RecyclerView list = screen.findViewById(R.id.rv_region);
        // Two regions are listed, and the second one is tapped.
        waitUntil(() -> rows(list) == 2);
        list.getChildAt(1).performClick();
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        RegionBean.ContentBean region = (RegionBean.ContentBean) shadowOf(screen).getResultIntent().getSerializableExtra("region");
        // The returned domain must point at the local test server's port; the assertion message
        // prints the domain on failure.
        assertTrue(region.getDomainName(), region.getDomainName().contains("127.0.0.1:" + server().port()));
    }

    private static byte[] photo(int color) {
        // A 40 by 30 bitmap filled with one color and encoded as JPEG at quality 90, so each color
        // gives different bytes.
        Bitmap b = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    private static void pickPhoto(HelpActivity help, int slot, int color) {
        click(help, R.id.add_pic);
        ShadowDialog.getLatestDialog().findViewById(R.id.pickPhotoBtn).performClick();
        ShadowActivity.IntentForResult asked;
        // Skips started activities that name a component and stops at the first implicit intent,
        // which is the photo request; such an intent must have been started.
        do asked = shadowOf(help).getNextStartedActivityForResult();
        while (asked.intent.getComponent() != null);
        // The slot's view id doubles as the media id, so each pick gets its own content URI.
        Uri uri = Uri.parse("content://media/external/images/media/" + slot);
        byte[] photo = photo(color);
        // The content resolver serves the JPEG bytes for that URI when the screen opens it.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(photo));
        // Hands the picked URI back under the request code the screen used.
        shadowOf(help).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().setData(uri));
        waitUntil(() -> help.findViewById(slot).getVisibility() == View.VISIBLE);
        String now = DateUtil.getTime(); // the compressed copies are named by the second
        // Waiting for the second to change keeps the next pick from reusing this copy's file name.
        waitUntil(() -> !now.equals(DateUtil.getTime()));
    }

    @Test
    public void feedbackWithTwoPhotosGoesUpThroughTheBucket() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HelpActivity help = open(HelpActivity.class, null);
        // The email field starts with the signed-in account's email.
        assertEquals("ann@example.com", ((TextView) help.findViewById(R.id.feedback_email)).getText().toString());
        type(help, R.id.feedback, "The lens fogs up");
        // The counter shows the typed characters over a limit of 500; the 16-character text gives
        // 16/500.
        assertEquals("16/500", ((TextView) help.findViewById(R.id.text_length)).getText().toString());
        pickPhoto(help, R.id.rlPic1, Color.RED);
        pickPhoto(help, R.id.rlPic2, Color.BLUE);
        // Two of the three photo slots are in use.
        assertEquals("2/3", ((TextView) help.findViewById(R.id.tvPicCount)).getText().toString());
        click(help, R.id.feedback_confirm);

        // The assertions read this list only after the finish dialog shows, by which time the
        // feedback has arrived.
        List<MiscApi.Feedback> got = server().area(MiscApi.class).feedbacks;
        AlertDialog over = shownDialog(R.string.account_feedback_feedbackover);
        assertEquals("The lens fogs up", got.get(0).content);
        assertEquals(2, got.get(0).imgUrls.size());
        for (String url : got.get(0).imgUrls) {
            // Each photo is uploaded under the user feedback folder for uid 1001, and the server
            // stores it under that URL.
            assertTrue(url, url.contains("/oss-eu/userFeedBack/1001/"));
            assertNotNull(server().area(StorageApi.class).get(url));
        }
        // Confirming the finish dialog closes the screen.
        over.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(help::isFinishing);
    }

    /** Without an email nothing is sent and the loading dialog closes; a second photo without text or a first photo is sent. */
    @Test
    public void feedbackNeedsAnEmailAndTextOrAPhoto() {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        HelpActivity help = open(HelpActivity.class, null);
        pickPhoto(help, R.id.rlPic1, Color.RED);
        pickPhoto(help, R.id.rlPic2, Color.BLUE);
        // An empty email must stop the send even though two photos are set.
        type(help, R.id.feedback_email, "");
        click(help, R.id.feedback_confirm);
        waitForToast(help.getString(R.string.email_null_tip));
        assertFalse(help.commonLoaddingDialog.isShowing());
        type(help, R.id.feedback_email, "ann@example.com");
        // Removes the first photo, leaving the second, so one URL is expected.
        click(help, R.id.pic_1_clean);
        click(help, R.id.feedback_confirm);
        shownDialog(R.string.account_feedback_feedbackover);
        assertEquals(1, server().area(MiscApi.class).feedbacks.get(0).imgUrls.size());
    }

    @Test
    public void salesTestLoginSignsInToChatAndOpensTheSellerHome() {
        SalesLoginActivity screen = open(SalesLoginActivity.class, null);
        // No password is typed; the name alone is used for this login.
        type(screen, R.id.et_name, "seller7");
        click(screen, R.id.btn_login);
        next(SalesMainActivity.class);
        assertEquals("seller7", V2TIMManager.getInstance().getLoginUser());
    }

    @Test
    public void importantNoticeShowsItsTitle() {
        ImportantNoticeActivity screen = open(ImportantNoticeActivity.class, null);
        // The title bar shows the notice title string.
        assertEquals(screen.getString(R.string.account_notice_title), screen.getTitleBar2().getTvTitle().getText().toString());
    }

    @Test
    public void shareFaqDetailListsTitleTextAndPicture() {
        // Three entries, one of each type: a title string, a content string and a drawable, giving
        // the three rows expected.
        Intent extras = new Intent().putExtra("title", R.string.account_notice_title).putExtra("list", new CameraShareFaqDetailBean[]{
                new CameraShareFaqDetailBean(R.string.account_notice_title, CameraShareFaqDetailBean.Companion.getTYPE_TITLE()),
                new CameraShareFaqDetailBean(R.string.account_feedback_title, CameraShareFaqDetailBean.Companion.getTYPE_CONTENT()),
                new CameraShareFaqDetailBean(R.drawable.btn_d9_redu, CameraShareFaqDetailBean.Companion.getTYPE_IMAGE())});
        CameraShareFaqDetailActivity screen = open(CameraShareFaqDetailActivity.class, extras);
        RecyclerView rv = screen.findViewById(R.id.rv);
        waitUntil(() -> rows(rv) == 3);
        // Row 1 is the content entry, shown as its resolved string.
        assertEquals(screen.getString(R.string.account_feedback_title), ((TextView) rv.getChildAt(1).findViewById(R.id.tv)).getText().toString());
        assertNotNull(rv.getChildAt(2).findViewById(R.id.iv));
    }

    @Test
    public void arrearsPageLoadsWithTheBridge() {
        Intent extras = new Intent().putExtra("msg", new FirstActivateBean.ContentBean());
        SimArrearageWebViewActivity screen = open(SimArrearageWebViewActivity.class, extras);
        // The WebView is added in code as the first child of the container, not found by id.
        WebView web = (WebView) ((android.view.ViewGroup) screen.findViewById(R.id.ll_web)).getChildAt(0);
        assertEquals("https://www.vendor.example/m2m-android-charge-desc.html", shadowOf(web).getLastLoadedUrl());
        // The bridge is registered under the name Android, and its msg for the empty bean passed
        // in the extras is an empty JSON object.
        assertEquals("{}", ((JsInterface) shadowOf(web).getJavascriptInterface("Android")).getMsg());
    }

    @Test
    public void videoPlaysAndBackLeavesLandscapeFirst() {
        Intent extras = new Intent().putExtra("url", "https://example.com/v.mp4").putExtra("imgPath", "https://example.com/v.jpg");
        JZVideoActivity screen = open(JZVideoActivity.class, extras);
        StandardGSYVideoPlayer player = screen.findViewById(R.id.videoplayer);
        // Playback starts as soon as the screen opens with a url.
        assertEquals(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING, player.getCurrentState());
        player.getFullscreenButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, screen.getRequestedOrientation());
        // The first back tap only leaves landscape; the second one closes the screen.
        player.getBackButton().performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, screen.getRequestedOrientation());
        player.getBackButton().performClick();
        assertTrue(screen.isFinishing());
    }

    /** Fills the name field of the app's add/rename dialog and confirms. */
    private static void nameAlbum(String name) {
        // Uses the latest alert dialog, so the add or rename dialog must have just been shown.
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) d.findViewById(R.id.modify_name)).setText(name);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idles the main looper so work posted by the confirm runs before the test reads the
        // albums.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> albums() {
        List<String> names = new ArrayList<>();
        // Reads the album names for uid 1001 straight from the local database, not from the list.
        for (HxgalleryType t : HxgalleryTypeService.getInstance(RuntimeEnvironment.getApplication()).findAllHxgalleryType(1001)) names.add(t.getName());
        return names;
    }

    /** The row of the album list that shows that name. */
    private static ViewGroup row(ListView list, String name) {
        // Lays the list out first so rows exist; only rows that fit in the 1920-pixel height are
        // searched.
        rows(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.camera_name);
            if (t != null && t.getText().toString().equals(name)) return (ViewGroup) list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    @Test
    public void oldGalleryTabAddsRenamesAndDeletesAnAlbum() {
        MainActivity main = signIn();
        GalleryManagerFragment tab = new GalleryManagerFragment();
        // Added and committed at once, then the looper is idled so the tab fills its list.
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = tab.getView().findViewById(R.id.listview);
        int before = albums().size();
        rows(list);
        // The add button sits inside the list, so it is found only after layout.
        list.findViewById(R.id.add_gallery).performClick();
        // The surrounding spaces are trimmed, and the album is saved as Deer.
        nameAlbum(" Deer ");
        assertEquals(before + 1, albums().size());
        assertTrue(albums().contains("Deer"));

        row(list, "Deer").findViewById(R.id.modify).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nameAlbum("Stags");
        assertTrue(albums().contains("Stags"));

        // The row's second child holds its action menu, whose first item deletes the album.
        ViewGroup menu = (ViewGroup) row(list, "Stags").getChildAt(1);
        menu.getChildAt(0).performClick();
        assertEquals(before, albums().size());
        assertFalse(albums().contains("Stags"));
    }

    @Test
    public void oldGalleryTabsCameraPageListsTheSavedCamerasAndOpensOne() throws Exception {
        MainActivity main = signIn();
        letBackgroundRequestsEnd(); // the camera list's sync of the saved cameras
        Camera oak = new Camera();
        oak.setNickName("Oak");
        oak.setSerial("SN1");
        // Uid 1001 ties the camera to the same account as the saved photo below.
        oak.setUid(1001);
        oak.setUflag(1);
        oak.setSysOrLocal(1);
        CameraService.getInstance(main).inserCamera(oak);
        // One saved photo under serial SN1, which the Oak row counts.
        savedPhoto("a.jpg", "2026-12-02");
        GalleryManagerFragment tab = new GalleryManagerFragment();
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the title opens a popup listing the tab's pages.
        main.getTitleBar2().getTvTitle().performClick();
        ListView pages = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popwin_listview);
        rows(pages);
        pages.performItemClick(pages.getChildAt(1), 1, 1); // the cameras
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup oakRow = row(tab.camera.getView().findViewById(R.id.listview), "Oak");
        // The count of saved photos for serial SN1 is shown in parentheses.
        assertEquals("(1)", ((TextView) oakRow.findViewById(R.id.total_number)).getText().toString());
        ListView cameras = tab.camera.getView().findViewById(R.id.listview);
        cameras.performItemClick(oakRow, 0, 0);
        // The camera's nickname is passed to the opened screen as its title.
        assertEquals("Oak", next(GalleryLocalCameraActivity.class).getIntent().getStringExtra("title"));
    }

    static File savedPhoto(String name, String day) throws Exception {
        // Writes a green JPEG to the app's files dir and records it for uid 1001 and serial SN1 at
        // ten o'clock on the given day; the File is returned so tests can check deletion.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Files.write(f.toPath(), photo(Color.GREEN));
        HxgalleryImage img = new HxgalleryImage();
        img.setUid(1001);
        img.setSerial("SN1");
        img.setImagePath(f.getPath());
        img.setDay(day);
        img.setTime(day + " 10:00:00");
        HxgalleryImageService.getInstance(RuntimeEnvironment.getApplication()).insert(img);
        return f;
    }

    @Test
    public void oldSavedPhotosOfACameraAreDeletedMovedToAnAlbumAndSentToAnotherCamera() throws Exception {
        signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File first = savedPhoto("a.jpg", "2026-12-02"), second = savedPhoto("b.jpg", "2026-12-01");
        HxgalleryType deer = new HxgalleryType();
        deer.setName("Deer");
        deer.setUid(1001);
        HxgalleryTypeService.getInstance(RuntimeEnvironment.getApplication()).insert(deer);
        GalleryManageCurrentCameraMsg.getInstance().setSerial("SN1");
        // The screen reads the title and position extras as strings.
        Intent extras = new Intent().putExtra("title", "Oak").putExtra("latitude", "1").putExtra("longitude", "2");
        GalleryLocalCameraActivity screen = open(GalleryLocalCameraActivity.class, extras);
        RecyclerView grid = screen.findViewById(R.id.list_view);
        // Two rows, one for each saved day.
        assertEquals(2, rows(grid));

        // Each action follows one pattern: the right icon opens the menu, an action is chosen,
        // photos are selected, and a second tap on the icon applies it.
        screen.getTitleBar2().getIvTitleRight().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        grid.getChildAt(0).findViewById(R.id.iv).performClick();
        screen.getTitleBar2().getIvTitleRight().performClick();
        // The first cell holds the first photo, whose file goes away once the delete completes.
        waitUntil(() -> !first.exists());
        assertTrue(second.exists());
        assertEquals(1, HxgalleryImageService.getInstance(RuntimeEnvironment.getApplication()).findAll("SN1").size());
        assertEquals(1, rows(grid));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // taps on one view a second apart
        screen.getTitleBar2().getIvTitleRight().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.change_gallery).performClick();
        grid.getChildAt(0).findViewById(R.id.iv).performClick();
        screen.getTitleBar2().getIvTitleRight().performClick();
        ShadowActivity.IntentForResult asked;
        // Skips other started activities until the album picker request appears.
        do asked = shadowOf(screen).getNextStartedActivityForResult();
        while (!String.valueOf(asked.intent.getComponent()).contains("CameraTypeListActivity"));
        // The picker is built from the intent the screen sent, so it sees the same extras.
        CameraTypeListActivity albums = Robolectric.buildActivity(CameraTypeListActivity.class, asked.intent).setup().get();
        ListView list = albums.findViewById(R.id.camera_list);
        rows(list);
        list.performItemClick(list.getChildAt(1), 1, 0); // the album made below
        assertTrue(albums.isFinishing());
        // Hands the picker's result code back to the screen, which then moves the selected photo.
        shadowOf(screen).receiveResult(asked.intent, shadowOf(albums).getResultCode(), null);
        // Album index 1 for uid 1001 is the row tapped above, and the moved photo now carries its
        // id.
        int album = HxgalleryTypeService.getInstance(RuntimeEnvironment.getApplication()).findAllHxgalleryType(1001).get(1).getId();
        assertEquals(album, HxgalleryImageService.getInstance(RuntimeEnvironment.getApplication()).findAll("SN1").get(0).getTypeId());
        waitForToast(screen.getString(R.string.public_success));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        screen.getTitleBar2().getIvTitleRight().performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.change_camera).performClick();
        grid.getChildAt(0).findViewById(R.id.iv).performClick();
        screen.getTitleBar2().getIvTitleRight().performClick();
        do asked = shadowOf(screen).getNextStartedActivityForResult();
        while (!String.valueOf(asked.intent.getComponent()).contains("CameraListActivity"));
        int photo = HxgalleryImageService.getInstance(RuntimeEnvironment.getApplication()).findAll("SN1").get(0).getId();
        // The camera picker request carries the id of the selected photo, the only one left.
        assertEquals(List.of(photo), asked.intent.getIntegerArrayListExtra("list"));
    }
}
