/*
 * Drives the signed-in main screen and its account tab end to end against the test backend: the
 * tabs, popups, account details, nickname, avatar upload, sign-out, password change, account
 * cancellation, version check, settings and the shop link. The helpers build on AppTest. home()
 * signs the shared account in, accountTab() switches to the account fragment, open() taps a row
 * and takes the next started screen, and back() passes a finished screen's result to its caller by
 * hand through receiveResult. Several tests end by clearing Constant.ip and calling start() to
 * check what a fresh launch shows.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.GoogleApiAvailability;
import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.util.FileUtilsAndroid29;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;

import backend.AccountApi;
import backend.AppApi;
import backend.StorageApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and the account jobs, from the start against the stand-in server. */
public class AccountTest extends AppTest {
    /**
     * The one email that most tests share. home() creates its account with password secret1 only
     * when the backend has none.
     */
    private static final String ANN = "ann@example.com";

    /** A device with Google Play services, for the map tab. */
    @Implements(GoogleApiAvailability.class)
    public static class PlayServices {
        @Implementation
        protected int isGooglePlayServicesAvailable(android.content.Context context) {
            // 0 is ConnectionResult.SUCCESS, so the map tab sees Play services as present.
            return 0;
        }
    }

    private static MainActivity home() {
        // Creating the account only when it is missing lets tests that already made it, with a
        // nickname or balance set, keep those fields.
        if (accounts().byEmail(ANN) == null) account(ANN, "secret1");
        return home(ANN, "secret1");
    }

    private static View accountTab(MainActivity main) {
        click(main, R.id.main_more_layout);
        // The fragment's view exists only after the tab switch has gone through, so this waits
        // before handing the view to callers that read fields from it.
        waitUntil(() -> main.more.isVisible());
        return main.more.getView();
    }

    /**
     * Taps the row and returns the screen it started, as next() finds it for the given type.
     */
    private static <T extends Activity> T open(View row, Class<T> type) {
        row.performClick();
        return next(type);
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String res(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Hands the result of a screen that closed back to the one that opened it. */
    private static void back(Activity from, Activity to) {
        // The result code and intent are read from the closing screen's shadow only after it has
        // called finish.
        waitUntil(from::isFinishing);
        ShadowActivity s = shadowOf(from);
        // Passing the closing screen's own intent identifies the request, so the caller's
        // onActivityResult gets the request code it started with.
        shadowOf(to).receiveResult(from.getIntent(), s.getResultCode(), s.getResultIntent());
    }

    /** The next intent with that action the app starts (another app's screen: browser, store, camera). */
    private static Intent started(String action) {
        // A one-element array lets the lambda keep the intent it pulled. Each poll consumes one
        // started intent, so intents with other actions are skipped and dropped.
        Intent[] i = new Intent[1];
        waitUntil(() -> (i[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && action.equals(i[0].getAction()));
        return i[0];
    }

    /** Whether a dialog with that text is up. */
    private static boolean shows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Dismissed dialogs stay in the shown list, so only dialogs still showing are checked,
            // and only through their view with id content.
            View v = d.isShowing() ? d.findViewById(R.id.content) : null;
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        }
        return false;
    }

    /** Lets the app take in the replies on their way. */
    private static void settle() {
        // Counts about 300 ms of wall-clock time rather than looper time, so replies arriving on
        // other threads get handled before a test asserts that something did not happen.
        long t = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - t > 300);
    }

    /**
     * Moving the shadow clock a second ahead lets a button pressed twice in one test count each
     * press as a new tap.
     */
    private static void clickLater(View v) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the click filter
        v.performClick();
    }

    private static void confirm() {
        // Waits for the latest alert to be showing, then presses its positive button. An earlier
        // alert that was already dismissed fails the isShowing check and is not pressed again.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    @Config(shadows = PlayServices.class)
    public void theFiveTabsEachOpenTheirScreen() {
        MainActivity main = home();
        // The main screen starts on the camera tab, so the loop's last step returns to it.
        waitUntil(() -> main.fragment == main.camera && main.camera.isVisible());
        int[] tabs = {R.id.main_map_layout, R.id.main_gallery_layout, R.id.main_more_layout, R.id.main_message_layout,
                R.id.main_camera_layout};
        Fragment[] screens = {main.map, main.gallery, main.more, main.mMessageFragment, main.camera};
        // For each tab in turn, main.fragment must become that screen and every other screen must
        // be hidden, so no two are ever visible together.
        for (int i = 0; i < tabs.length; i++) {
            Fragment screen = screens[i];
            click(main, tabs[i]);
            waitUntil(() -> main.fragment == screen && screen.isVisible() && screen.getView() != null);
            for (Fragment other : screens) assertTrue(other == screen || !other.isVisible());
        }
    }

    @Test
    public void theMainScreenRecreatedShowsOneScreenOfTheTabItWasOn() {
        // A second controller built from home()'s intent gives a main screen the test can
        // recreate, which rebuilds its fragments from saved state.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, home().getIntent()).setup();
        click(controller.get(), R.id.main_gallery_layout);
        controller.recreate();
        MainActivity main = controller.get();
        waitUntil(() -> main.fragment == main.gallery && main.gallery.isVisible());
        // Exactly one visible fragment after recreation means the gallery tab was restored without
        // a second screen showing alongside it.
        assertEquals(1, main.getSupportFragmentManager().getFragments().stream().filter(Fragment::isVisible).count());
    }

    @Test
    public void theMainScreenShowsTheServersPopupsOnceAndMarksUnreadNotices() {
        account(ANN, "secret1");
        // Two notices for the shared account: one of kind charge with a message, which shows as a
        // popup, and a plain one with no kind, which lights the red mark on the account tab.
        AppApi.Notice charge = new AppApi.Notice(), notice = new AppApi.Notice();
        charge.email = notice.email = ANN;
        charge.kind = "charge";
        charge.msg = "Your plan is in arrears.";
        server().area(AppApi.class).add(charge);
        server().area(AppApi.class).add(notice);
        MainActivity main = home();
        waitUntil(() -> shows(charge.msg));
        // Showing the popup marks the charge notice as read on the backend, and the relaunch below
        // relies on that.
        waitUntil(() -> charge.read);
        View tab = accountTab(main);
        waitUntil(() -> tab.findViewById(R.id.red_icon).getVisibility() == View.VISIBLE);

        // Clears the record of dialogs so that the check after the relaunch sees only dialogs
        // opened since.
        ShadowDialog.reset();
        Constant.ip = "";
        assertTrue(start() instanceof MainActivity);
        // The relaunch must query chargeRemind and get an empty content list, because the only
        // charge was marked read. settle() then gives any popup time to appear before the test
        // asserts that none did.
        waitUntil(() -> server().log().stream().anyMatch(l -> l.contains("chargeRemind") && l.contains("\"content\":[]")));
        settle();
        assertFalse(shows(charge.msg));
    }

    @Test
    public void theAccountTabShowsTheAccountAsTheServerHoldsIt() {
        // Fields set on the returned account object are what the backend serves, so these values
        // reach the tab.
        AccountApi.Account a = account(ANN, "secret1");
        a.nickName = "Ann";
        a.balance = 12.5;
        a.currency = "EUR";
        View tab = accountTab(home());
        // A balance of 12.5 is formatted with two decimals as 12.50.
        waitUntil(() -> "Ann".equals(text(tab, R.id.camera_nickname)) && "12.50".equals(text(tab, R.id.balance)));
        assertEquals(ANN, text(tab, R.id.tvEmail));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.lin_balance).getVisibility());
        // The currency from the account reply is also stored in preferences.
        assertEquals("EUR", prefs().getCurrency());
    }

    @Test
    public void aZeroBalanceKeepsTheBalanceRowHidden() {
        account(ANN, "secret1");
        View tab = accountTab(home());
        // A new account's balance is formatted as 0.00. At zero the balance row is GONE, while the
        // 12.50 of the test above makes it VISIBLE.
        waitUntil(() -> "0.00".equals(text(tab, R.id.balance)));
        assertEquals(View.GONE, tab.findViewById(R.id.lin_balance).getVisibility());
    }

    @Test
    public void aNewNicknameIsShownAndKeptAfterARelaunch() {
        MainActivity main = home();
        View tab = accountTab(main);
        // Tapping the nickname opens user settings, which shows ann until a nickname is set.
        UserSettingActivity settings = open(tab.findViewById(R.id.camera_nickname), UserSettingActivity.class);
        waitUntil(() -> "ann".equals(text(settings.getWindow().getDecorView(), R.id.user_name)));
        SetNickNameActivity nick = open(settings.findViewById(R.id.rel_nick_name), SetNickNameActivity.class);
        assertEquals("ann", text(nick.getWindow().getDecorView(), R.id.nick_name));
        type(nick, R.id.nick_name, "Annie");
        // The right-hand text of the title bar saves the nickname and closes the screen, and
        // back() hands its result to settings.
        nick.getTitleBar2().getTvTitleRight().performClick();
        back(nick, settings);
        waitUntil(() -> "Annie".equals(text(settings.getWindow().getDecorView(), R.id.nick_name_value)));
        settings.finish();
        back(settings, main);
        waitUntil(() -> "Annie".equals(text(tab, R.id.camera_nickname)));
        // The backend record holds the new name as well as the screen.
        assertEquals("Annie", accounts().byEmail(ANN).nickName);

        // After clearing the address, a fresh launch must still show Annie on the account tab.
        Constant.ip = "";
        View again = accountTab((MainActivity) start());
        waitUntil(() -> "Annie".equals(text(again, R.id.camera_nickname)));
    }

    @Test
    public void aBlankNicknameIsNotSentAndOneTooLongIsNotTaken() {
        // The email row opens the same settings screen as the nickname does.
        UserSettingActivity settings = open(accountTab(home()).findViewById(R.id.tvEmail), UserSettingActivity.class);
        waitUntil(() -> "ann".equals(text(settings.getWindow().getDecorView(), R.id.user_name)));
        SetNickNameActivity nick = open(settings.findViewById(R.id.rel_nick_name), SetNickNameActivity.class);
        // The field refuses input past its limit, so the whole 13-character text is dropped and
        // ann stays, as the next line checks.
        type(nick, R.id.nick_name, "abcdefghijklm"); // 13 of at most 12
        assertEquals("ann", text(nick.getWindow().getDecorView(), R.id.nick_name));
        // With only spaces, saving must not reach the backend: no modifyUserInfo line appears in
        // its log and the screen stays open.
        type(nick, R.id.nick_name, "   ");
        nick.getTitleBar2().getTvTitleRight().performClick();
        settle();
        assertFalse(server().log().toString().contains("modifyUserInfo"));
        assertFalse(nick.isFinishing());
    }

    /**
     * A 400 by 300 red JPEG plays the photo from the camera or gallery. The avatar crop later
     * brings its width to 200.
     */
    private static byte[] photo() {
        Bitmap b = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Changes the avatar through the photo dialog's button, the camera or gallery answering with a photo. */
    private static void changeAvatar(String email, int button) throws Exception {
        // Both permissions are granted up front, so the photo dialog goes straight to the camera
        // or gallery intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = home(email, "secret1");
        View tab = accountTab(main);
        UserSettingActivity settings = open(tab.findViewById(R.id.camera_img), UserSettingActivity.class);
        click(settings, R.id.camera_img);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(button).performClick();
        // Skips started intents that name a component, which are the app's own screens, until the
        // first implicit one, the camera or picker request.
        ShadowActivity.IntentForResult asked;
        do asked = shadowOf(settings).getNextStartedActivityForResult();
        while (asked.intent.getComponent() != null);
        byte[] photo = photo();
        // The camera writes to the URI the app put in EXTRA_OUTPUT. The gallery answers with a
        // content URI of its own, here a fixed media one.
        Uri uri = button == R.id.takePhotoBtn ? asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
                : Uri.parse("content://media/external/images/media/7");
        // The content resolver returns the JPEG bytes for that URI, whichever path the app reads
        // it from.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(photo));
        // Delivers the camera or gallery reply with RESULT_OK and the URI as its data.
        shadowOf(settings).callOnActivityResult(asked.requestCode, Activity.RESULT_OK, new Intent().setData(uri));

        AccountApi.Account a = accounts().byEmail(email);
        // imgUrl fills in once the upload finishes, and the stored bytes are then fetched by that
        // URL from the storage area.
        waitUntil(() -> !a.imgUrl.isEmpty());
        byte[] stored = server().area(StorageApi.class).get(a.imgUrl);
        // The path ends with the user's uid and a fixed file name under userHead.
        assertTrue(a.imgUrl, a.imgUrl.endsWith("/userHead/" + a.uid + "/userhead.jpg"));
        assertEquals(200, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth()); // the crop
        File shown = new File(FileUtilsAndroid29.getUserHeadPath());
        // The local avatar copy must match the uploaded bytes exactly. read() returns null until
        // the file is readable, so the wait keeps polling.
        waitUntil(() -> shown.isFile() && Arrays.equals(stored, read(shown)));
        settings.finish();
        back(settings, main);

        // With the local copy deleted, the relaunch must bring it back with the same bytes as the
        // stored upload.
        shown.delete();
        Constant.ip = "";
        accountTab((MainActivity) start());
        waitUntil(() -> shown.isFile() && Arrays.equals(stored, read(shown)));
    }

    /**
     * Returns null when the file cannot be read, so a wait that compares it with bytes keeps
     * waiting instead of failing.
     */
    private static byte[] read(File f) {
        try {
            return Files.readAllBytes(f.toPath());
        } catch (Exception e) {
            return null;
        }
    }

    @Test
    public void aPhotoTakenBecomesTheAvatarThroughTheOssBucket() throws Exception {
        account(ANN, "secret1");
        changeAvatar(ANN, R.id.takePhotoBtn);
        // This account keeps its default region, and its upload lands under oss-eu.
        assertTrue(accounts().byEmail(ANN).imgUrl.contains("/oss-eu/"));
    }

    @Test
    public void aPhotoPickedBecomesTheAvatarThroughTheS3Bucket() throws Exception {
        // With region set to 2 on this account, the upload URL is served from the local backend
        // address and lands under s3-na.
        account("bob@example.com", "secret1").region = "2";
        changeAvatar("bob@example.com", R.id.pickPhotoBtn);
        assertTrue(accounts().byEmail("bob@example.com").imgUrl.startsWith("https://127.0.0.1:"));
        assertTrue(accounts().byEmail("bob@example.com").imgUrl.contains("/s3-na/"));
    }

    @Test
    public void signingOutLeadsToTheLoginScreenAndTheNextLaunchStaysThere() {
        MainActivity main = home();
        UserSettingActivity settings = open(accountTab(main).findViewById(R.id.tvEmail), UserSettingActivity.class);
        // Signing out opens login, finishes the main screen, clears the stored sign-in and empties
        // the token on the backend. A fresh launch then stays on login.
        click(settings, R.id.sign_out);
        next(LoginActivity.class);
        assertTrue(main.isFinishing());
        assertFalse(prefs().getIsLogin());
        // The token is cleared by a reply that arrives later, so this waits for it.
        waitUntil(() -> accounts().byEmail(ANN).userToken.isEmpty());
        Constant.ip = "";
        assertTrue(start() instanceof LoginActivity);
    }

    /**
     * Reaches a screen through account tab, About, Account and security, then the given row.
     */
    private static <T extends Activity> T security(Class<T> screen, int row) {
        AboutActivity about = open(accountTab(home()).findViewById(R.id.lin_about), AboutActivity.class);
        AccountAndSecurityActivity security = open(about.findViewById(R.id.rlAccountSecurity), AccountAndSecurityActivity.class);
        return open(security.findViewById(row), screen);
    }

    private static void changePassword(ModifyPasswordActivity s, String old, String new1, String new2) {
        type(s, R.id.old_password, old);
        type(s, R.id.new_password1, new1);
        type(s, R.id.new_password2, new2);
        // clickLater is used because a test presses save several times, each within a second of
        // the last.
        clickLater(s.getTitleBar2().getTvTitleRight());
    }

    @Test
    public void aChangedPasswordSignsInAndTheOldOneNoLonger() {
        ModifyPasswordActivity s = security(ModifyPasswordActivity.class, R.id.rlChangePwd);
        changePassword(s, "secret1", "secret2", "secret2");
        // A successful change signs the user out and leads to login.
        waitForToast(res(R.string.public_success));
        // Moves the clock past the click filter before the login screen is used.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        LoginActivity login = next(LoginActivity.class);
        assertFalse(prefs().getIsLogin());
        type(login, R.id.email, ANN);
        type(login, R.id.user_password, "secret1");
        click(login, R.id.login);
        // The backend now rejects the old password. The second login tap uses clickLater, since it
        // comes within a second of the first.
        waitForToast("The password is wrong.");
        type(login, R.id.user_password, "secret2");
        clickLater(login.findViewById(R.id.login));
        next(MainActivity.class);
    }

    @Test
    public void aPasswordChangeIsRefusedByTheScreenOrForAWrongOldPassword() {
        ModifyPasswordActivity s = security(ModifyPasswordActivity.class, R.id.rlChangePwd);
        // Each row holds the old password, the new one, the repeat and the expected toast: an
        // empty old, an empty repeat, a new one of 5 characters, a mismatch, and a new one equal
        // to the old.
        String[][] cases = {{"", "secret2", "secret2", res(R.string.password_null_tip)},
                {"secret1", "secret2", "", res(R.string.password_null_tip)},
                {"secret1", "short", "short", res(R.string.login_pwlengthlimit)},
                {"secret1", "secret2", "secret3", res(R.string.password_no_eque_tip)},
                {"secret1", "secret1", "secret1", res(R.string.account_psw_same)}};
        for (String[] c : cases) {
            // Toasts are reset for each case, so waitForToast matches only that case's message.
            ShadowToast.reset();
            changePassword(s, c[0], c[1], c[2]);
            waitForToast(c[3]);
        }
        // None of the five cases reached the backend, since its log has no modifypass line. A
        // wrong old password does reach it, is refused there, and the stored password stays
        // secret1.
        assertFalse(server().log().toString().contains("modifypass"));
        changePassword(s, "wrong12", "secret2", "secret2");
        waitForToast("The password is wrong.");
        assertEquals("secret1", accounts().byEmail(ANN).password);
    }

    @Test
    public void aCancelledAccountCannotSignInAgain() {
        CancelAccountActivity s = security(CancelAccountActivity.class, R.id.rlCancel);
        // An empty password gets a toast without a dialog. A wrong one passes the screen, is
        // confirmed, and is then refused by the backend.
        click(s, R.id.btnCancelAccount);
        waitForToast(res(R.string.password_null_tip));
        type(s, R.id.etPassword, "wrong12");
        click(s, R.id.btnCancelAccount);
        confirm();
        waitForToast("The password is wrong.");
        type(s, R.id.etPassword, "secret1");
        click(s, R.id.btnCancelAccount);
        confirm();
        // The right password removes the account from the backend entirely and returns to login,
        // where signing in reports that the account is missing.
        LoginActivity login = next(LoginActivity.class);
        assertNull(accounts().byEmail(ANN));
        type(login, R.id.email, ANN);
        type(login, R.id.user_password, "secret1");
        click(login, R.id.login);
        waitForToast("The account does not exist.");
    }

    @Test
    public void aNewerVersionOnTheServerIsOfferedFromTheStore() {
        // A server version above the app's makes About show the new-version row, and tapping it
        // opens the store page for this package.
        server().area(AppApi.class).version = "2.1.1";
        AboutActivity about = open(accountTab(home()).findViewById(R.id.lin_about), AboutActivity.class);
        waitUntil(() -> about.findViewById(R.id.app_ver_new).getVisibility() == View.VISIBLE);
        click(about, R.id.app_ver_new);
        assertEquals("market://details?id=" + about.getPackageName(), started(Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void noUpdateIsOfferedWhenTheAppIsTheLatest() {
        AboutActivity about = open(accountTab(home()).findViewById(R.id.lin_about), AboutActivity.class);
        // Waits for the version check reply with forceStatus 3 in the log, then settles, so the
        // row is checked only after that reply was handled.
        waitUntil(() -> server().log().stream().anyMatch(l -> l.contains("getVersionControl") && l.contains("\"forceStatus\":3")));
        settle();
        assertEquals(View.GONE, about.findViewById(R.id.app_ver_new).getVisibility());
    }

    @Test
    public void theAppSettingsAreKeptAndTheImageCacheCleared() throws Exception {
        Glide.tearDown(); // Glide outlives a test: its cache folder would be the last test's
        // A 2048-byte file in Glide's photo cache, which the settings screen reports as 2.xx KB.
        File cached = new File(Glide.getPhotoCacheDir(RuntimeEnvironment.getApplication()), "x.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        View tab = accountTab(home());
        MoresSettingActivity s = open(tab.findViewById(R.id.lin_setting), MoresSettingActivity.class);
        assertTrue(text(s.getWindow().getDecorView(), R.id.img_cache_value).matches("2\\.\\d\\dKB"));
        // Each switch writes to preferences as soon as it is tapped. Image save is turned off
        // again before the cache is cleared.
        click(s, R.id.download_gprs_switch);
        click(s, R.id.img_save_switch);
        assertTrue(prefs().getIsDownloadOnGprs());
        assertTrue(prefs().getIsSaveImg());
        click(s, R.id.img_save_switch);
        click(s, R.id.commonset_clean_layout);
        confirm();
        // After clearing, the size is shown in plain bytes and the cached file is gone.
        waitUntil(() -> text(s.getWindow().getDecorView(), R.id.img_cache_value).matches("\\d+B"));
        assertFalse(cached.exists());

        s.finish();
        // A reopened screen reads the switches back from preferences: download on mobile data on,
        // image save off.
        MoresSettingActivity again = open(tab.findViewById(R.id.lin_setting), MoresSettingActivity.class);
        assertTrue(((ToggleButton) again.findViewById(R.id.download_gprs_switch)).isChecked());
        assertFalse(((ToggleButton) again.findViewById(R.id.img_save_switch)).isChecked());
    }

    @Test
    public void theShopOpensAtTheAddressTheServerGives() {
        server().area(AppApi.class).mallUrl = "https://shop.example/trail";
        MainActivity main = home();
        accountTab(main);
        // The back icon in the main title bar opens the mall URL given by the server in a browser
        // intent.
        main.getTitleBar2().getIvBack().performClick();
        assertEquals("https://shop.example/trail", started(Intent.ACTION_VIEW).getDataString());
    }
}
