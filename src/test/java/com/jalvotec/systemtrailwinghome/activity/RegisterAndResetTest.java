/*
 * Covers registering, activating and resetting a password through the app's screens and the test
 * server. loginScreen clears the first-run flag, so start() lands on the login screen instead of
 * the guide. fill opens the register screen from there and types its four fields. The tests then
 * check the server's account record, the mailed links it records, and signing in with the result.
 */
package com.jalvotec.systemtrailwinghome.activity;

import android.content.DialogInterface;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvotec.systemtrailwinghome.AppTest;
import com.jalvotec.systemtrailwinghome.R;
import com.jalvotec.systemtrailwinghome.util.Constant;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import backend.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Registering, the activation mail, resetting a forgotten password: from the start, against the server. */
public class RegisterAndResetTest extends AppTest {

    private static String text(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static LoginActivity loginScreen() {
        prefs().setIsFirst(false);
        return (LoginActivity) start();
    }

    private static RegisterActivity fill(LoginActivity login, String email, String name, String pw, String again) {
        click(login, R.id.register);
        RegisterActivity register = next(RegisterActivity.class);
        type(register, R.id.email, email);
        type(register, R.id.etUserName, name);
        type(register, R.id.password, pw);
        type(register, R.id.retry_password, again);
        return register;
    }

    @Test
    public void aNewAccountIsRegisteredActivatedSignedInAndSignedInAgainOnTheNextLaunch() throws Exception {
        LoginActivity login = loginScreen();
        RegisterActivity register = fill(login, "neo@example.com", "Neo", "secret1", "secret1");
        ((CheckBox) register.findViewById(R.id.cbAgree)).setChecked(true);
        click(register, R.id.register);
        // After registering, the screen shows a popup for the activation mail, and the new account
        // exists on the server but is not yet activated.
        waitUntil(() -> register.menuWindow != null && register.menuWindow.isShowing());
        AccountApi.Account a = accounts().byEmail("neo@example.com");
        assertEquals("Neo", a.nickName);
        assertFalse(a.activated);

        // resend from the popup: part-server lookup, then the mail; the screen closes a second later
        register.menuWindow.getContentView().findViewById(R.id.resend_activation_mail).performClick();
        waitForToast(text(R.string.send_success));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(register.isFinishing());
        // Opening the last link the server mailed activates the account, so the sign-in that
        // follows succeeds.
        assertTrue(server().open(server().lastLink("neo@example.com")).contains("is activated"));

        type(login, R.id.email, "neo@example.com");
        type(login, R.id.user_password, "secret1");
        click(login, R.id.login);
        next(MainActivity.class);
        Constant.ip = ""; // a new process
        // With the saved login, a fresh start goes straight to the main screen.
        assertTrue(start() instanceof MainActivity);
    }

    @Test
    public void registerNeedsEveryFieldAndTheAgreementAndTakesNoEmailTwice() {
        account("ann@example.com", "secret1");
        RegisterActivity register = fill(loginScreen(), "ann@example.com", "", "secret1", "secret1");
        CheckBox agree = register.findViewById(R.id.cbAgree);
        agree.setChecked(true);
        // The button stays disabled while the name is empty, even with the agreement ticked. It is
        // disabled again when the agreement is unticked after all fields are filled.
        assertFalse(register.findViewById(R.id.register).isEnabled());
        type(register, R.id.etUserName, "Ann");
        agree.setChecked(false);
        assertFalse(register.findViewById(R.id.register).isEnabled());
        agree.setChecked(true);
        click(register, R.id.register);
        // With every field valid, the duplicate email is refused by the server, whose message is
        // shown as a toast.
        waitForToast("This email is already registered.");
    }

    @Test
    public void aForgottenPasswordIsResetThroughTheMailedLink() throws Exception {
        account("ann@example.com", "secret1");
        LoginActivity login = loginScreen();
        click(login, R.id.forget);
        ForgetPasswordActivity forget = next(ForgetPasswordActivity.class);
        type(forget, R.id.email, "ann@example.com");
        click(forget, R.id.send);
        waitUntil(forget::isFinishing);
        // Robolectric does not deliver a finished activity's result to its caller, so the test
        // passes the forget screen's result code and intent to the login screen by hand. The login
        // screen then shows the reset-link dialog.
        shadowOf(login).receiveResult(forget.getIntent(), shadowOf(forget).getResultCode(), shadowOf(forget).getResultIntent());
        TextView shown = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.content);
        assertEquals(text(R.string.login_pwresetlinkemail), shown.getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();

        String link = server().lastLink("ann@example.com");
        // Opening the mailed link without a password returns the reset form; sending a new
        // password changes it, and the new password then signs in.
        assertTrue(server().open(link).contains("<form"));
        assertTrue(server().open(link, "password", "better22").contains("is changed"));
        type(login, R.id.email, "ann@example.com");
        type(login, R.id.user_password, "better22");
        click(login, R.id.login);
        next(MainActivity.class);
    }
}
