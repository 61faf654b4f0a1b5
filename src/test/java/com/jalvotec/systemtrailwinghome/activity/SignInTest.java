/*
 * Signs in from a fresh start against the test server and checks the server's rules. These cover
 * bad or empty input, unactivated accounts, converting an old balance to coins, and retrying on
 * the right regional server. Landing pages are checked too, including the seller's home.
 * loginScreen clears the first-run flag so start() opens the login screen, and signIn types both
 * fields and clicks login. records reads the login records saved in the app's local database.
 * Clearing Constant.ip before start() is how a relaunch is tested.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.database.HxLoginRecordService;
import com.jalvotec.systemtrailwinghome.entity.HxLoginRecord;
import com.jalvotec.systemtrailwinghome.util.Constant;
import com.jalvotec.systemtrailwinghome.winghomesales.ui.activity.SalesMainActivity;
import com.tencent.imsdk.v2.V2TIMManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** From the start, signing in against the stand-in server and its rules, and the seller's landing. */
public class SignInTest extends AppTest {

    private static LoginActivity loginScreen() {
        prefs().setIsFirst(false);
        return (LoginActivity) start();
    }

    private static LoginActivity signIn(String email, String password) {
        LoginActivity login = loginScreen();
        type(login, R.id.email, email);
        type(login, R.id.user_password, password);
        click(login, R.id.login);
        return login;
    }

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static List<HxLoginRecord> records() {
        return HxLoginRecordService.getInstance(RuntimeEnvironment.getApplication()).findAllLoginRecord();
    }

    @Test
    public void firstRunShowsTheGuideThenTheLoginScreen() {
        NewShowActivity guide = (NewShowActivity) start();
        click(guide, R.id.btn_new_enter);
        next(LoginActivity.class);
        assertFalse(prefs().getIsFirst());
    }

    @Test
    public void signInReachesTheMainScreenAndTheNextLaunchSignsInBySelf() throws InterruptedException {
        account("ann@example.com", "secret1");
        signIn("ann@example.com", "secret1");
        next(MainActivity.class);
        // The chat sign-in uses the email with its "@" dropped as the user id.
        assertEquals("annexample.com", V2TIMManager.getInstance().getLoginUser()); // the chat sign-in
        assertTrue(prefs().getIsLogin());
        assertEquals(1001, prefs().getUserID());
        waitUntil(() -> !records().isEmpty());
        // The saved login record keeps the address of the server that answered, here the local
        // test server on its port.
        assertEquals("https://localhost:" + server().port() + "/", records().get(0).getNewIP());

        letBackgroundRequestsEnd(); // the main screen's
        Constant.ip = ""; // a new process
        int before = server().log().size();
        assertTrue(start() instanceof MainActivity);
        List<String> relaunch = server().log().subList(before, server().log().size());
        // Only requests made after the relaunch are kept. Its first request is the login itself,
        // showing that the saved address is used without any server lookup first.
        assertTrue(relaunch.get(0).contains("/UserConsumer/user/newLogin")); // straight to the saved regional server
    }

    @Test
    public void aSellerLandsOnTheSalesHome() {
        // A seller account lands on the sales home, both after signing in and on the next launch.
        account("shop@example.com", "secret1").seller = true;
        signIn("shop@example.com", "secret1");
        next(SalesMainActivity.class);
        Constant.ip = "";
        assertTrue(start() instanceof SalesMainActivity);
    }

    @Test
    public void anAccountNotUpgradedConvertsItsBalanceToCoinsOnce() {
        AccountApi.Account a = account("old@example.com", "secret1");
        a.upgraded = false;
        // A balance of 12.5 becomes 1250 coins, 100 coins for each unit, once the conversion
        // dialog is accepted; the balance is then 0 and the account is marked upgraded.
        a.balance = 12.5;
        signIn("old@example.com", "secret1");
        // The wait checks each step for null, because the latest dialog may not exist yet or may
        // be a different dialog without a content view.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.content) != null
                && text(R.string.balance_coins_tip).equals(
                ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.content)).getText().toString()));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(MainActivity.class);
        assertTrue(a.upgraded);
        assertEquals(0, a.balance, 0);
        assertEquals(1250, a.integral);
    }

    @Test
    public void wrongPasswordAndUnknownEmailShowTheServersError() {
        account("ann@example.com", "secret1");
        LoginActivity login = signIn("ann@example.com", "wrong12");
        waitForToast("The password is wrong.");
        type(login, R.id.email, "nobody@example.com");
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the click filter takes one click a second
        click(login, R.id.login);
        waitForToast("The account does not exist.");
        assertFalse(prefs().getIsLogin());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyRequest() {
        // An empty email, then an empty password, are each refused with a toast on the device, and
        // the server log stays empty.
        LoginActivity login = signIn("", "secret1");
        waitForToast(text(R.string.login_emailIsnull));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        type(login, R.id.email, "ann@example.com");
        type(login, R.id.user_password, "");
        click(login, R.id.login);
        waitForToast(text(R.string.password_tip));
        assertTrue(server().log().isEmpty());
    }

    @Test
    public void anAccountNotActivatedCannotSignInUntilItsMailLinkIsOpened() throws Exception {
        account("new@example.com", "secret1").activated = false;
        LoginActivity login = signIn("new@example.com", "secret1");
        // An unactivated account gets the activation popup instead of the main screen. Resending
        // the mail and opening its link activates it, so the next click signs in.
        waitUntil(() -> login.menuWindow != null && login.menuWindow.isShowing());
        login.menuWindow.getContentView().findViewById(R.id.resend_activation_mail).performClick();
        waitForToast(text(R.string.send_success));
        assertTrue(server().open(server().lastLink("new@example.com")).contains("is activated"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        click(login, R.id.login);
        next(MainActivity.class);
    }

    @Test
    public void aSavedAddressOfTheWrongRegionalServerIsDroppedAndTheLoginRetried() {
        AccountApi.Account a = account("far@example.com", "secret1");
        a.region = "2";
        HxLoginRecord stale = new HxLoginRecord();
        stale.setEmail("far@example.com");
        stale.setPwd("secret1");
        stale.setNewIP("https://localhost:" + server().port() + "/");
        HxLoginRecordService.getInstance(RuntimeEnvironment.getApplication()).insertOrUpdateLoginRecord(stale);
        prefs().setUserName("far@example.com");
        prefs().setPassword("secret1");
        LoginActivity login = loginScreen();
        click(login, R.id.login);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // a reply a second later: the retry click passes the click filter
        next(MainActivity.class);
        String log = String.join("\n", server().log());
        // (?s) lets .* run across log lines, while [^\n]* keeps each code on the same line as the
        // request it belongs to.
        assertTrue(log, log.matches("(?s).*localhost:\\d+/UserConsumer/user/newLogin[^\n]*10005.*"
                + "getPartServer.*127\\.0\\.0\\.1:\\d+/UserConsumer/user/newLogin[^\n]*\"statu\":\"0\".*"));
        // The saved record is rewritten with the address of the server that accepted the login.
        waitUntil(() -> records().get(0).getNewIP().startsWith("https://127.0.0.1:"));
    }

    @Test
    public void aPasswordTypedBeforeTheScreenIsPausedIsKeptWhenItResumes() {
        prefs().setUserName("ann@example.com");
        prefs().setPassword("secret1");
        LoginActivity login = loginScreen();
        // The saved password is filled in when the screen opens. The test checks that resuming
        // does not overwrite the password typed after that.
        assertEquals("secret1", ((TextView) login.findViewById(R.id.user_password)).getText().toString());
        type(login, R.id.user_password, "secret2");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(login); // another screen over it, then back
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(login);
        assertEquals("secret2", ((TextView) login.findViewById(R.id.user_password)).getText().toString());
    }
}
