/*
 * Runs the app's launch path without asserting anything. It builds the splash activity from the
 * launcher intent and lets two seconds of main-looper time pass so that the splash starts the next
 * activity. It then builds that activity from the recorded intent and draws each window into a
 * fixed-size bitmap saved as a PNG. Native graphics mode is needed so that the drawing produces
 * real pixels.
 */
package com.weltevel.tools.play.store.settings.shortcut;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does, in Robolectric, and saves each screen as a PNG under target/:
 * mvn -B test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs create, start, post-create, resume and visible, so the splash window exists
        // before save draws it.
        Activity splash = Robolectric.buildActivity(MySplashActivity.class, launch).setup().get();
        save(splash, "target/splash.png");
        // Robolectric's main looper is paused, so delayed posts run only when the clock is
        // advanced; the splash must start its next activity within these two seconds, or next is
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Robolectric records started activities instead of launching them, so the intent is read
        // from the splash's shadow and the main activity is built by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // Runs work the main activity posted during setup before its screen is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        save(main, "target/main.png");
    }

    private static void save(Activity activity, String file) throws Exception {
        View view = activity.getWindow().getDecorView();
        // Measures and lays out at exactly 480 by 800 pixels, the bitmap's size, so every image
        // has the same size whatever the emulated display is.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root under Maven;
        // FileOutputStream fails if target/ does not exist.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file);
    }
}
