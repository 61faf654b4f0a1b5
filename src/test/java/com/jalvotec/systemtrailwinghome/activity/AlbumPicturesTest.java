/*
 * Covers one album's screen against the local gallery database: the photo grid by day with its
 * date picker, the single-photo screen with share and delete, multi-select share and delete, and
 * the full-screen viewer with a video. Photos are saved into the signed-in user's albums through
 * AlbumsTest.save, and album() opens one holding three of them. Screens are reached by tapping
 * list items found with item() and taking the next started screen. Results are handed back to the
 * opening screen by hand with receiveResult.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.jalvotec.lib_photoviewpager.bean.ImageUrl;
import com.jalvotec.lib_photoviewpager.ui.MediaPagerActivity;
import com.jalvotec.lib_photoviewpager.view.Player;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.adapter.GalleryAdapter2;
import com.jalvotec.systemtrailwinghome.database.HxgalleryTypeService;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType;

import com.jalvotec.systemtrailwinghome.entity.PictureInfo;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.AlbumsTest.albums;
import static com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.AlbumsTest.save;
import static com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.AlbumsTest.signIn;
import static com.jalvotec.systemtrailwinghome.mvvm.ui.fragment.AlbumsTest.unclassified;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** One album's saved photos and videos, one of them, several of them, the full-screen viewer. */
public class AlbumPicturesTest extends AppTest {
    /**
     * Polls until the list has bound a holder at that position, idling the main looper for 20 ms
     * each round so that layout can run.
     */
    static View item(RecyclerView rv, int position) {
        waitUntil(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // the frame that lays the list out
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Signs in with three photos saved in the Unclassified album and opens it. */
    static GalleryHomePictureActivity album() {
        MainActivity main = signIn();
        // a.jpg and b.jpg share one day and c.jpg falls on a later one, so the grid has two day
        // groups.
        save(unclassified(), "a.jpg", "2024-05-01", "10:00:00", null);
        save(unclassified(), "b.jpg", "2024-05-01", "11:00:00", null);
        save(unclassified(), "c.jpg", "2024-05-03", "08:00:00", null);
        // Item 0 of the album list is the album the three photos were saved to.
        item(albums(main), 0).performClick();
        return next(GalleryHomePictureActivity.class);
    }

    static RecyclerView grid(GalleryHomePictureActivity album) {
        return album.findViewById(R.id.list_view);
    }

    static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        // Keeps only the file name after the last slash, in the adapter's order.
        for (HxgalleryImage i : ((GalleryAdapter2) grid.getAdapter()).getData()) names.add(i.getImagePath().replaceAll(".*/", ""));
        return names;
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string, or null when
     * none matches.
     */
    private static TextView find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return (TextView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static void pickDay(GalleryHomePictureActivity album, String day) {
        click(album, R.id.select_day);
        // The picker is a fragment tagged datepicker. The day and OK are tapped by their labels,
        // and the tag disappears once the picker closes.
        waitUntil(() -> album.getSupportFragmentManager().findFragmentByTag("datepicker") != null);
        View picker = album.getSupportFragmentManager().findFragmentByTag("datepicker").getView();
        find(picker, day).performClick();
        find(picker, "OK").performClick();
        waitUntil(() -> album.getSupportFragmentManager().findFragmentByTag("datepicker") == null);
    }

    @Test
    public void anAlbumShowsItsPhotosByDayNewestFirstAndJumpsToADate() {
        GalleryHomePictureActivity album = album();
        RecyclerView grid = grid(album);
        // Newest first: c from the later day, then b before a by time of day.
        assertEquals(List.of("c.jpg", "b.jpg", "a.jpg"), names(grid));
        // The day label starts on the newest day.
        assertEquals("2024-05-03", text(album, R.id.select_day));

        pickDay(album, "1\n(2)"); // the days with photos show their count
        // Picking the earlier day shows only its two photos and moves the day label to it.
        assertEquals(List.of("b.jpg", "a.jpg"), names(grid));
        assertEquals("2024-05-01", text(album, R.id.select_day));

        // A day with no photos leaves the grid and the day label as they were and shows a toast.
        pickDay(album, "2");
        waitForToast("No pictures on this day.");
        assertEquals(List.of("b.jpg", "a.jpg"), names(grid));
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Saved photos live in cameraImg under the app's cache directory.
     */
    private static String file(String name) {
        return new File(RuntimeEnvironment.getApplication().getCacheDir(), "cameraImg/" + name).getPath();
    }

    /** The intent handed to the share sheet that the app opened last. */
    private static Intent shared() {
        // Each poll consumes one started intent, so other starts are skipped until a chooser
        // appears, and the intent it wraps is returned.
        Intent[] chooser = new Intent[1];
        waitUntil(() -> (chooser[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_CHOOSER.equals(chooser[0].getAction())); // past the permission requests
        return chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void viewOnePhotoShareItAndDeleteIt() {
        GalleryHomePictureActivity album = album();
        // Position 1 is b, the middle of c, b, a.
        item(grid(album), 1).findViewById(R.id.iv).performClick();
        LocalPictureInfoActivity info = next(LocalPictureInfoActivity.class);
        assertEquals("b.jpg", text(info, R.id.piture_name_value));
        assertEquals("2024-05-01 11:00:00", text(info, R.id.picture_time_value));

        click(info, R.id.ivShare);
        Intent share = shared();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        String stream = String.valueOf(share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The photo is shared through the app's provider as a content URI, not as a file path.
        assertTrue(stream, stream.matches("content://com.jalvotec.systemtrailwinghome.provider/.*/cameraImg/b.jpg"));

        ViewPager pages = info.findViewById(R.id.viewpager);
        // The delete runs only after all three pages have loaded and every size is filled in, so
        // it does not overlap those background loads.
        waitUntil(() -> { // the pages beside it have loaded their photos
            for (int i = 0; i < pages.getChildCount(); i++)
                if (pages.getChildAt(i).findViewById(R.id.my_progress).getVisibility() != View.GONE) return false;
            return pages.getChildCount() == 3;
        });
        List<PictureInfo> shown = ReflectionHelpers.getField(info, "data"); // and their sizes, read in the background
        waitUntil(() -> shown.stream().noneMatch(p -> p.getPictureSize().isEmpty()));
        click(info, R.id.ivDelete);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        // Deleting removes both the file and its page, and a.jpg, which came after b, takes its
        // place.
        assertFalse(new File(file("b.jpg")).exists());
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals("a.jpg", text(info, R.id.piture_name_value)); // the one that took its place
        assertEquals("2024-05-01 10:00:00", text(info, R.id.picture_time_value));

        // Handing the info screen's result code back makes the album reload its grid without b.
        shadowOf(album).receiveResult(info.getIntent(), shadowOf(info).getResultCode(), null);
        assertEquals(List.of("c.jpg", "a.jpg"), names(grid(album)));
    }

    @Test
    public void selectSeveralToShareThenToDelete() {
        // Granted up front, so sharing and deleting are not stopped by a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryHomePictureActivity album = album();
        HxgalleryType birds = new HxgalleryType();
        birds.setUid(prefs().getUserID());
        birds.setName("Birds");
        HxgalleryTypeService.getInstance().insert(birds);
        // Birds is the user's second album in the list, and c is saved into it as well.
        int birdsId = HxgalleryTypeService.getInstance().findAllHxgalleryType(prefs().getUserID()).get(1).getId();
        save(birdsId, "c.jpg", "2024-05-04", "07:00:00", null); // c is in two albums
        RecyclerView grid = grid(album);

        click(album, R.id.ivShare);
        // Positions 0 and 2 are c and a, so two items are selected for sharing.
        item(grid, 0).findViewById(R.id.iv).performClick();
        item(grid, 2).findViewById(R.id.iv).performClick();
        assertEquals("2 selected", text(album, R.id.tvMsg));
        click(album, R.id.ivConfirm);
        Intent share = shared();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // a tap a second later passes the click filter
        click(album, R.id.ivDelete);
        item(grid, 0).findViewById(R.id.iv).performClick();
        item(grid, 2).findViewById(R.id.iv).performClick();
        click(album, R.id.ivConfirm);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        waitForToast("Done.");
        // Deleting c and a leaves b. a's file is gone, but c's file stays because Birds still
        // holds it, and Birds still counts one photo.
        assertEquals(List.of("b.jpg"), names(grid));
        assertFalse(new File(file("a.jpg")).exists());
        assertTrue(new File(file("c.jpg")).exists()); // still in Birds
        assertEquals(1, HxgalleryTypeService.getInstance().getPictureNumber(prefs().getUserID(), birdsId));
    }

    @Test
    public void theFullScreenViewerSwipesAndPlaysTheVideo() {
        MainActivity main = signIn();
        save(unclassified(), "p.jpg", "2024-05-01", "10:00:00", null);
        // v.jpg saved with v.mp4 is a video entry, and the info screen shows it by the video's
        // name.
        save(unclassified(), "v.jpg", "2024-05-01", "11:00:00", "v.mp4");
        item(albums(main), 0).performClick();
        GalleryHomePictureActivity album = next(GalleryHomePictureActivity.class);
        item(grid(album), 0).findViewById(R.id.iv).performClick();
        LocalPictureInfoActivity info = next(LocalPictureInfoActivity.class);
        // Item 0 is the newer entry, the video.
        assertEquals("v.mp4", text(info, R.id.piture_name_value));
        ViewPager pages = info.findViewById(R.id.viewpager);
        // Tapping the page opens the full-screen viewer with both entries, the video first.
        pages.getChildAt(0).performClick();

        MediaPagerActivity viewer = next(MediaPagerActivity.class);
        @SuppressWarnings("unchecked") List<ImageUrl> items = (List<ImageUrl>) viewer.getIntent().getSerializableExtra("img_list");
        assertTrue(items.get(0).isIsvideo());
        assertEquals(file("v.mp4"), items.get(0).getUrl());
        assertEquals("1/2", text(viewer, R.id.tv_index));
        ViewPager2 pager = viewer.findViewById(R.id.view_pager);
        RecyclerView list = (RecyclerView) pager.getChildAt(0);
        // Item 0 is a Player, which is already playing when first shown.
        Player player = (Player) item(list, 0);
        assertEquals(Player.CURRENT_STATE_PLAYING, player.getCurrentState());

        pager.setCurrentItem(1); // swipe to the photo
        assertEquals("2/2", text(viewer, R.id.tv_index));
        // Leaving the video page stops it and returns it to the normal state.
        assertEquals(Player.CURRENT_STATE_NORMAL, player.getCurrentState());
        // Tapping the photo closes the viewer, and its result moves the info screen to page 1,
        // p.jpg.
        item(list, 1).findViewById(R.id.iv).performClick();
        assertTrue(viewer.isFinishing());
        shadowOf(info).receiveResult(viewer.getIntent(), shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
        assertEquals(1, pages.getCurrentItem());
        assertEquals("p.jpg", text(info, R.id.piture_name_value));
    }
}
