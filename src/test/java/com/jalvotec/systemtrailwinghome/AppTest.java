package com.jalvotec.systemtrailwinghome;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalvotec.systemtrailwinghome.activity.LauncherActivity;
import com.jalvotec.systemtrailwinghome.activity.LoginActivity;
import com.jalvotec.systemtrailwinghome.activity.MainActivity;
import com.jalvotec.systemtrailwinghome.util.MyPreference;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.AccountApi;
import backend.Backend;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests that run the app against the stand-in server (TestApp starts it and resets it for each
 * test): launching from the start, following the screens it opens, and waiting for the background HTTP.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** How long a wait for the app's background work may take, in real time. */
    private static final long WAIT_MS = 30000;

    protected static Backend server() {
        return Backend.start();
    }

    protected static AccountApi accounts() {
        return server().area(AccountApi.class);
    }

    protected static MyPreference prefs() {
        return MyPreference.getInstance(RuntimeEnvironment.getApplication());
    }

    /**
     * Lets the app's background requests of this test end within it (a reply can ask for more, as the Camera tab's
     * balance does for the list), so that none reaches the server after the next test's reset: until it is quiet.
     */
    @After
    public void letBackgroundRequestsEnd() throws InterruptedException {
        for (int size = -1, quiet = 0; quiet < 30; Thread.sleep(10)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = server().log().size() == size ? quiet + 1 : 0;
            size = server().log().size();
        }
    }

    /** Launches the app from its launcher, as a new start, and returns the screen it leads to. */
    protected static Activity start() {
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) ;
        Robolectric.buildActivity(LauncherActivity.class).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return next(Activity.class);
    }

    /** Launches the app past its guide and signs in on the login screen it opens, landing on the main screen. */
    protected static MainActivity home(String email, String password) {
        prefs().setIsFirst(false);
        LoginActivity login = (LoginActivity) start();
        type(login, R.id.email, email);
        type(login, R.id.user_password, password);
        click(login, R.id.login);
        return next(MainActivity.class);
    }

    /** Waits for the app to open a screen, which must be of the given type, and opens it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Class<T> type) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        // intents without a component (the permission requests) are not screens of the app
        waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null && next[0].getComponent() != null);
        try {
            Class<?> c = Class.forName(next[0].getComponent().getClassName());
            if (!type.isAssignableFrom(c)) throw new AssertionError("expected " + type.getName() + ", opened " + c.getName());
            return (T) Robolectric.buildActivity((Class<? extends Activity>) c, next[0]).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper, while background HTTP goes on, until the condition holds; fails after a while. */
    protected static void waitUntil(BooleanSupplier condition) {
        for (long waited = 0; ; waited += 10) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (waited > WAIT_MS) throw new AssertionError("waited in vain; server log: " + server().log());
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits for a toast with that text. */
    protected static void waitForToast(String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    protected static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** A seeded account (activated, upgraded, consumer unless changed by the caller). */
    protected static AccountApi.Account account(String email, String password) {
        AccountApi.Account a = new AccountApi.Account();
        a.email = email;
        a.password = password;
        return accounts().add(a);
    }
}
