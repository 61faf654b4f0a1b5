package com.jalvotec.systemtrailwinghome;

import android.app.Activity;

import com.jalvotec.systemtrailwinghome.activity.LoginActivity;
import com.jalvotec.systemtrailwinghome.activity.NewShowActivity;
import com.jalvotec.systemtrailwinghome.util.MyPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallShowsTheGuide() {
        Activity screen = AppStart.launch();
        assertEquals(NewShowActivity.class, screen.getClass());
        assertTrue(AppStart.visibleTexts(screen).contains("Get started"));
    }

    @Test
    public void afterTheGuideWithNoOneSignedInShowsLogin() {
        MyPreference.getInstance(RuntimeEnvironment.getApplication()).setIsFirst(false);
        assertEquals(LoginActivity.class, AppStart.launch().getClass());
    }
}
