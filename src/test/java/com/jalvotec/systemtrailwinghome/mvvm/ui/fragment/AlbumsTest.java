/*
 * Drives the Gallery tab of the main screen under Robolectric. The helpers sign a user in and
 * store image rows through HxgalleryImageService, writing each file into the cache's cameraImg
 * folder. They then open the tab, wait for the album grid to load and read each tile as its name
 * and picture count. The tests check the tile order, the HD tile's cover taken from what the test
 * server's HdPhotoApi holds ready for the user, the grid after the only album is deleted, and
 * which names the create-album dialog refuses. save and unclassified read the user id from prefs,
 * so they need a signed-in user first.
 */
package com.jalvotec.systemtrailwinghome.mvvm.ui.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.database.HxgalleryImageService;
import com.jalvotec.systemtrailwinghome.database.HxgalleryTypeService;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryImage;
import com.jalvotec.systemtrailwinghome.entity.HxgalleryType;
import com.jalvotec.systemtrailwinghome.mvvm.ui.adapter.GalleryAdapter;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import backend.HdPhotoApi;

import static org.junit.Assert.assertEquals;

/** The Gallery tab's albums, and creating one. */
public class AlbumsTest extends AppTest {
    /**
     * Creates the account only when it is absent, so a second call, such as from MapTest which
     * imports this helper, reuses the existing one; home then signs in and returns the main
     * screen.
     */
    public static MainActivity signIn() {
        if (accounts().byEmail("ann@example.com") == null) account("ann@example.com", "secret1");
        return home("ann@example.com", "secret1");
    }

    /** Saves a file into an album as the app's download does: the file in the app's cache, a row for it. */
    public static String save(int typeId, String name, String day, String time, String video) {
        // mkdirs is harmless when the folder already exists from an earlier save.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cameraImg");
        dir.mkdirs();
        HxgalleryImage image = new HxgalleryImage();
        image.setUid(prefs().getUserID());
        image.setSerial("SN1");
        image.setTypeId(typeId);
        image.setImagePath(write(new File(dir, name)));
        image.setDay(day);
        image.setTime(time);
        // A null video stores a plain image row through insert; otherwise the row is flagged as a
        // video, gets its own video file, and is stored through bindVideoFile instead.
        if (video == null) {
            HxgalleryImageService.getInstance().insert(List.of(image));
        } else {
            image.setIsVideo(1);
            image.setVideoFile(write(new File(dir, video)));
            HxgalleryImageService.getInstance().bindVideoFile(image);
        }
        // The path is returned so a test can compare it with the cover the gallery shows.
        return image.getImagePath();
    }

    /**
     * Gives every file some content (the text "data of a.jpg" for a.jpg), and rethrows an
     * IOException unchecked so callers need no throws clause.
     */
    private static String write(File f) {
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(("data of " + f.getName()).getBytes());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return f.getPath();
    }

    /**
     * The album type id that getTypeId finds for this user and 0; the tests count images saved
     * under it in the "Unclassified" tile.
     */
    public static int unclassified() {
        return HxgalleryImageService.getInstance().getTypeId(prefs().getUserID(), 0);
    }

    /** Opens the Gallery tab and returns its album grid once loaded. */
    public static RecyclerView albums(MainActivity main) {
        click(main, R.id.main_gallery_layout);
        // The fragment's view exists only after the tab switch has run, so it is awaited before
        // findViewById.
        waitUntil(() -> main.gallery.getView() != null);
        RecyclerView rv = main.gallery.getView().findViewById(R.id.rv);
        // Returns only once the adapter holds at least one tile, so a grid that never loads leaves
        // waitUntil waiting.
        waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return rv;
    }

    private static List<String> tiles(RecyclerView rv) {
        List<String> tiles = new ArrayList<>();
        // Each tile reads as name plus picture count, for example "Unclassified 2" after two
        // saves.
        for (HxgalleryType t : ((GalleryAdapter) rv.getAdapter()).getData()) tiles.add(t.getName() + " " + t.getPictureNumber());
        return tiles;
    }

    @Test
    public void theGalleryTabListsTheAlbumsWithTheHdTileSecond() {
        MainActivity main = signIn();
        save(unclassified(), "a.jpg", "2024-05-01", "10:00:00", null);
        // Saved second, so this path is the one expected as the Unclassified cover.
        String last = save(unclassified(), "b.jpg", "2024-05-02", "09:00:00", null);
        JsonObject hd = new JsonObject();
        hd.addProperty("url", "https://localhost/hd1.jpg");
        // One ready HD entry makes the HD tile read "HD Photos 1" and use that url as its image
        // path.
        server().area(HdPhotoApi.class).ready.put(prefs().getUserID(), List.of(hd));
        RecyclerView rv = albums(main);
        assertEquals(List.of("Unclassified 2", "HD Photos 1"), tiles(rv));
        assertEquals(last, ((GalleryAdapter) rv.getAdapter()).getData().get(0).getImagePath()); // the cover: the last saved
        assertEquals("https://localhost/hd1.jpg", ((GalleryAdapter) rv.getAdapter()).getData().get(1).getImagePath());
    }

    @Test
    public void withNoAlbumLeftOnlyTheHdTileShows() {
        MainActivity main = signIn();
        // Deleting the only album the user has leaves the grid with the HD tile alone, at a count
        // of 0.
        HxgalleryTypeService.getInstance().delete(unclassified());
        assertEquals(List.of("HD Photos 0"), tiles(albums(main)));
    }

    /**
     * Relies on getLatestDialog being the dialog just opened by the title bar's right icon; the
     * name is typed and confirmed in that dialog.
     */
    private static void create(MainActivity main, String name) {
        main.getTitleBar2().getIvTitleRight().performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et)).setText(name);
        dialog.findViewById(R.id.tvConfirm).performClick();
    }

    @Test
    public void createAnAlbumButNotWithABlankTheHdOrATakenName() {
        MainActivity main = signIn();
        RecyclerView rv = albums(main);
        // The padded name shows as "Birds", so it is trimmed, and the new album is listed after
        // the HD tile.
        create(main, " Birds ");
        waitUntil(() -> rv.getAdapter().getItemCount() == 3);
        assertEquals(List.of("Unclassified 0", "HD Photos 0", "Birds 0"), tiles(rv));
        // Each pair is a typed name and the tip expected: blank input is refused, and so are the
        // HD name, an existing album and " Birds", which clashes once trimmed.
        String[][] refused = {{"  ", "Please enter an album name."}, {"HD Photos", "An album with this name already exists."},
                {"Unclassified", "An album with this name already exists."}, {" Birds", "An album with this name already exists."}};
        for (String[] r : refused) {
            create(main, r[0]);
            AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(r[1], ((TextView) tip.findViewById(R.id.content)).getText().toString());
            // Closes each tip before the next attempt, so one open tip is not read twice.
            tip.dismiss();
        }
        // Only Unclassified and Birds are stored rows; the HD tile is not a stored type, so
        // refused names leave the count at 2.
        assertEquals(2, HxgalleryTypeService.getInstance().findAllHxgalleryType(prefs().getUserID()).size()); // no more
    }
}
