/*
 * Checks the splash screen that the launcher opens: after about three seconds it finishes and
 * starts quick login, or Main when AppPrefs holds a "TICKET". launch resolves the launcher intent
 * through the package manager, so the test follows whatever activity the manifest names. The
 * splash's delay is bounded on both sides: nothing has started at 2900 ms and it has finished by
 * 3000 ms. A back press during the wait must cancel the start.
 */
package com.dalralor.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalralor.sports.login.QuickLoginActivity;
import com.dalralor.sports.main.MainActivity;
import com.dalralor.sports.util.AppPrefs;
import com.dalralor.sports.welcome.WelcomeActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's splash leads to quick login, or with a ticket to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private Intent launch() throws Exception {
        // The application must be YLApplication, which other screens reach through getInstance.
        assertTrue(RuntimeEnvironment.getApplication() instanceof YLApplication);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.dalralor.sports");
        // Builds the class named by the launcher intent rather than a fixed class, with that
        // intent as its own.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void backOnTheSplashOpensNothingLater() {
        ActivityController<WelcomeActivity> splash = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // Back is pressed one second into the wait and the activity is then destroyed; three more
        // seconds pass with nothing started.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(splash.get()).peekNextStartedActivity());
    }

    @Test
    public void withoutTicketOpensQuickLogin() throws Exception {
        assertEquals(QuickLoginActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void withTicketOpensMain() throws Exception {
        // Any non-null ticket is enough to skip login here.
        AppPrefs.setString("TICKET", "t1");
        assertEquals(MainActivity.class.getName(), launch().getComponent().getClassName());
    }
}
