/*
 * Checks what launching does when the guide has already been seen and nobody is signed in: once
 * its delay runs out, the launcher screen starts the login screen and finishes itself.
 */
package com.jalvotec.systemtrailwinghome;

import android.app.Activity;

import com.jalvotec.systemtrailwinghome.activity.LauncherActivity;
import com.jalvotec.systemtrailwinghome.activity.LoginActivity;
import com.jalvotec.systemtrailwinghome.util.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** Back on the login screen then leaves the app: the splash screen has closed. */
    @Test
    public void afterTheGuideWithNoOneSignedInShowsLoginInPlaceOfTheSplash() {
        // Clearing the first-run flag keeps the launcher off the guide branch, so the signed-in
        // check alone decides which screen comes next.
        MyPreference.getInstance(RuntimeEnvironment.getApplication()).setIsFirst(false);
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Runs the main looper one second ahead so the launcher's delayed hand-off fires before
        // the assertions read the started intent.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launcher.isFinishing());
    }
}
