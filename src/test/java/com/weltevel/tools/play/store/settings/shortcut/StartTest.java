/*
 * Checks the launch path end to end in Robolectric. The launcher intent must resolve to the splash
 * activity, and the splash must start the main activity within two seconds of looper time. The
 * main screen must then show a toolbar titled Home, the drawer view, and seven buttons with labels
 * inside the destination shown in the nav host.
 */
package com.weltevel.tools.play.store.settings.shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.jami.tool.play.store.settings.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @After
    public void clearAds() {
        app.ads.AdState.reset();
    }

    @Test
    public void launcherOpensSplashThenMainScreenWithToolbarDrawerAndHomeButtons() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, so this fails
        // if another activity is declared as the launcher.
        assertEquals(MySplashActivity.class.getName(), launch.getComponent().getClassName());
        MySplashActivity splash = Robolectric.buildActivity(MySplashActivity.class, launch).setup().get();

        // The paused main looper runs delayed work only when the clock advances; if the splash
        // waits longer than two seconds, next is null and the next line throws.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The started activity is only recorded on the shadow, not launched, which is why
        // MainActivity is built from this intent below.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Home", toolbar.getTitle().toString());
        assertNotNull(main.findViewById(R.id.nav_view));
        ViewGroup host = main.findViewById(R.id.nav_host);
        // The host's first child is the inflated destination layout, and that layout's first child
        // holds the buttons; adding a wrapper or reordering these children breaks this walk.
        ViewGroup home = (ViewGroup) ((ViewGroup) host.getChildAt(0)).getChildAt(0);
        // Exactly seven children are required, and the cast in the loop throws ClassCastException
        // if any of them is not a Button.
        assertEquals(7, home.getChildCount());
        for (int i = 0; i < 7; i++) {
            assertTrue(((Button) home.getChildAt(i)).getText().length() > 0);
        }
    }
}
