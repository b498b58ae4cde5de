/*
 * Checks the older settings and main screens: store detection and launch with their fallbacks and
 * error toasts, the rating and share links chosen by Constant.isSamsung, the main screen's
 * two-second refresh while resumed, the back-key double press, and the AdMob banner and
 * interstitial these screens load themselves. The store is installed and its activities are
 * registered through Packages helpers. With checkActivities(true), a start that matches no
 * activity throws, which is how the error paths are reached. Private ad fields are read by
 * reflection.
 */
package com.solviria.play.services;

import static com.weltevel.tools.play.store.settings.shortcut.Packages.STORE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jami.tool.play.store.settings.R;
import com.weltevel.tools.play.store.settings.shortcut.Packages;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {
    @After
    public void clear() {
        // isSamsung is static, so a test that sets it would otherwise change the links of later
        // tests.
        Constant.isSamsung = false;
        app.ads.AdState.reset();
    }

    /**
     * Installs the store with fixed version fields. The refresh test reads them back on screen,
     * and the isInstall test compares against versionCode 84012.
     */
    private static PackageInfo installStore() {
        PackageInfo info = Packages.install(STORE);
        info.versionName = "40.1.2";
        info.versionCode = 84012;
        info.lastUpdateTime = 1700000000000L;
        return info;
    }

    private static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /**
     * With activity checking on, startActivity throws ActivityNotFoundException when no registered
     * activity matches, and this drives the handlers' error toasts.
     */
    private static void checkActivities() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }

    /** Runs queued work, at most a hundred tasks, until done. */
    private static void runUntil(BooleanSupplier done) {
        // The cap of a hundred tasks ends the loop even if the condition never becomes true, so a
        // broken screen fails an assertion instead of hanging.
        for (int task = 0; task < 100 && !done.getAsBoolean(); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }

    private static Object field(Activity activity, String name) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the named field must be
        // declared there and not inherited.
        java.lang.reflect.Field field = activity.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    @Test
    public void settingsScreenLaunchesTheStoreSharesAndRates() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertTrue(settings.getSupportActionBar().isShowing());
        // With no store installed, the launch handler only shows the not-installed toast.
        settings.onClickGoLaunch(null);
        assertEquals(settings.getString(R.string.servicenotinstalled), toast());
        installStore();
        settings.onClickGoLaunch(null);
        assertNull("no launcher entry: reported, no crash", started(settings));
        assertTrue(toast().contains("Exception"));
        // Giving the store a launchable activity lets the same handler start it.
        ComponentName store = Packages.launchable(STORE);
        settings.onClickGoLaunch(null);
        assertEquals(store, started(settings).getComponent());

        // Share and rating both use Constant.GP_URL followed by this app's package name.
        String link = Constant.GP_URL + settings.getPackageName();
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        Intent send = started(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));
        // Rating targets the store's asset browser activity directly, with the link as its data.
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.rating));
        Intent rate = started(settings);
        assertEquals(STORE + ".AssetBrowserActivity", rate.getComponent().getClassName());
        assertEquals(link, rate.getDataString());

        // With checking on, the unregistered asset browser cannot start, so rating falls back to a
        // view intent with no component, which any registered link viewer, here a browser, can
        // take.
        checkActivities();
        Packages.activity("browser", "browser.View", Packages.viewLinks());
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.rating));
        Intent plain = started(settings);
        assertNull(plain.getComponent());
        assertEquals(link, plain.getDataString());

        // Checking is off again, so the explicit store component picked under isSamsung can be
        // started without being registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        // With isSamsung set, both rating and sharing switch to Constant.SAMSUNG_URL followed by
        // the package name.
        Constant.isSamsung = true;
        String samsung = Constant.SAMSUNG_URL + settings.getPackageName();
        ComponentName samsungStore = new ComponentName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.rating));
        Intent samsungRate = started(settings);
        assertEquals(samsungStore, samsungRate.getComponent());
        assertEquals(samsung, samsungRate.getDataString());
        settings.onOptionsItemSelected(new RoboMenuItem(R.id.share));
        assertEquals(samsung, ((Intent) started(settings).getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void olderMainScreenShowsTheStoreStateAndRefreshesItEveryTwoSecondsWhileResumed() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        TextView install = main.findViewById(R.id.tx_install);
        // Before the install, the status reads not installed in red and the info block is hidden.
        assertEquals(main.getString(R.string.servicenotinstalled), install.getText().toString());
        assertEquals(Color.RED, install.getCurrentTextColor());
        assertEquals(View.GONE, main.findViewById(R.id.view_serviceinfo).getVisibility());

        // Installing changes nothing on screen until the next refresh tick.
        PackageInfo info = installStore();
        // Two paused seconds leave the text unchanged, so the refresh tick runs only while the
        // screen is resumed.
        controller.pause();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("paused: not refreshed", main.getString(R.string.servicenotinstalled), install.getText().toString());
        controller.resume();
        // Two seconds after resuming, the tick has run and filled in the version name, the version
        // code and the update time formatted by MainActivity.getTime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(main.getString(R.string.serviceinstalled), install.getText().toString());
        assertEquals(Color.BLACK, install.getCurrentTextColor());
        assertEquals(View.VISIBLE, main.findViewById(R.id.view_serviceinfo).getVisibility());
        assertEquals(main.getString(R.string.versionname) + " 40.1.2", ((TextView) main.findViewById(R.id.tx_versionname)).getText().toString());
        assertEquals(main.getString(R.string.versioncode) + " 84012", ((TextView) main.findViewById(R.id.tx_versioncode)).getText().toString());
        assertEquals(main.getString(R.string.updatetime) + " " + MainActivity.getTime(info.lastUpdateTime),
                ((TextView) main.findViewById(R.id.tx_updatetime)).getText().toString());
    }

    @Test
    public void olderMainScreenHandlersCheckTheStoreFallBackAndReportErrors() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Unmatched starts now throw, and the store is not installed yet.
        checkActivities();
        main.onClickOpenAppInfo(null);
        main.onClickLaunchPlayStore(null);
        main.onClickLaunchPlayStoreInstant(null);
        main.onClickLaunchProtect(null);
        // None of the four handlers starts anything; each shows a toast, and the last one is the
        // not-installed text.
        assertNull(started(main));
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals(main.getString(R.string.servicenotinstalled), toast());

        // With the store's settings activity unregistered, the handler opens the app's own
        // SettingsActivity; once that activity is registered, the store's screen is started
        // instead.
        main.onClickOpenPlayStoreSettings(null);
        assertEquals(SettingsActivity.class.getName(), started(main).getComponent().getClassName());
        ComponentName settings = Packages.activity(STORE, MainActivity.PLAY_STORE_SETTINGS_ACTIVITY, null);
        main.onClickOpenPlayStoreSettings(null);
        assertEquals(settings, started(main).getComponent());

        // Installed but with no matching activities, each handler catches the start failure and
        // shows a toast that contains Exception.
        installStore();
        for (Runnable handler : new Runnable[] {() -> main.onClickOpenAppInfo(null), () -> main.onClickLaunchPlayStore(null),
                () -> main.onClickLaunchPlayStoreInstant(null), () -> main.onClickLaunchProtect(null)}) {
            // Reset so the toast checked belongs to this handler alone.
            ShadowToast.reset();
            handler.run();
            assertTrue(toast().contains("Exception"));
        }

        // Registering the launcher, protect and instant activities lets each handler start its own
        // component.
        ComponentName store = Packages.launchable(STORE);
        main.onClickLaunchPlayStore(null);
        assertEquals(store, started(main).getComponent());
        ComponentName protect = Packages.activity(STORE, MainActivity.PLAY_STORE_PROTECT_ACTIVITY, null);
        main.onClickLaunchProtect(null);
        assertEquals(protect, started(main).getComponent());
        ComponentName instant = Packages.activity(STORE, MainActivity.PLAY_STORE_INSTANT_ACTIVITY, null);
        main.onClickLaunchPlayStoreInstant(null);
        assertEquals(instant, started(main).getComponent());
        // Once checking is off, app info needs no registered activity, and its intent carries the
        // store as a package: URI.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        main.onClickOpenAppInfo(null);
        assertEquals("package:" + STORE, started(main).getDataString());

        // The same ACTION_DOWN event is sent twice: the first press shows the exit toast and keeps
        // the screen, and the second finishes it.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(main.isFinishing());
        assertEquals(main.getString(R.string.app_prees), toast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }

    @Test
    public void olderScreensLoadBannerAndInterstitialAndShowItEveryThirdResume() throws Exception {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Idling lets both ad loads answer before the banner and the interstitial are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((AdView) settings.findViewById(R.id.adView)).getChildCount());
        assertTrue(((InterstitialAd) field(settings, "mInterstitial")).isLoaded());

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((AdView) controller.get().findViewById(R.id.adView)).getChildCount());
        // This InterstitialAd object is watched for the whole test, and the checks below see the
        // screen's later loads on it.
        InterstitialAd ad = (InterstitialAd) field(controller.get(), "mInterstitial");
        assertTrue(ad.isLoaded());

        // This resume attempts the ad, so a progress dialog opens first.
        controller.pause().resume();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // Failing loads are switched on before the one-second delay ends, so the held ad is still
        // shown and every reload after it fails.
        MobileAds.failLoads = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The closed dialog means the ad was shown and closed. Reflection then reads the screen's
        // fail counter once its retries have stopped.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(ad.isLoaded() || ad.isLoading());
        assertEquals("shown, closed, then the next load and six retries", 6, field(controller.get(), "mLoadAdFailTimes"));

        MobileAds.failLoads = false;
        // Three more pause and resume cycles reach the next attempt, and no ad is held because the
        // last reload failed.
        controller.pause().resume().pause().resume().pause().resume();
        // Stopping 1 ms short of the second and then stepping task by task catches the load that
        // the attempt starts because nothing is held, and that load's answer; the fresh ad is then
        // shown at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        runUntil(ad::isLoading);
        runUntil(() -> !ad.isLoading());
        assertFalse("none was loaded: one is loaded and shown", ad.isLoaded());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the next one is preloaded after it closes", ad.isLoaded());

        MobileAds.failLoads = true;
        // Loads fail from creation, and nothing is idled before onDestroy, so the load answers run
        // after it. Only one failure is counted and no retry is queued.
        ActivityController<MainActivity> destroyed = Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        destroyed.get().showInterstitial();
        destroyed.get().onDestroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("no retry after onDestroy", 1, field(destroyed.get(), "mLoadAdFailTimes"));
        assertFalse(((InterstitialAd) field(destroyed.get(), "mInterstitial")).isLoading());
    }

    @Test
    public void leavingWithinASecondOfTheAdAttemptShowsNoAdAndClosesTheDialog() throws Exception {
        // Both screens behave alike: destroying within the one-second delay dismisses the progress
        // dialog, the pending show never runs, and the ad stays loaded.
        for (Class<? extends Activity> screen : java.util.List.of(SettingsActivity.class, MainActivity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            shadowOf(Looper.getMainLooper()).idle();
            InterstitialAd ad = (InterstitialAd) field(controller.get(), "mInterstitial");
            controller.pause().resume();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            controller.pause().stop().destroy();
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertTrue("not shown after destroy", ad.isLoaded());
        }
    }

    @Test
    public void isInstallFollowsItsVersionRulesAndCheckActivityResolves() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // A null context, an empty package name and a package that is not installed all give
        // false.
        assertFalse(Utils.isInstall(null, STORE, -1));
        assertFalse(Utils.isInstall(context, "", -1));
        assertFalse(Utils.isInstall(context, STORE, -1));
        installStore();
        // -1 accepts any installed version; otherwise versionCode must be at least the given
        // number, so 84012 passes and 84013 fails.
        assertTrue(Utils.isInstall(context, STORE, -1));
        assertTrue(Utils.isInstall(context, STORE, 84012));
        assertFalse(Utils.isInstall(context, STORE, 84013));

        // checkActivity gives false before the store's settings activity is registered and true
        // after.
        assertFalse(Utils.checkActivity(context, STORE, MainActivity.PLAY_STORE_SETTINGS_ACTIVITY));
        Packages.activity(STORE, MainActivity.PLAY_STORE_SETTINGS_ACTIVITY, null);
        assertTrue(Utils.checkActivity(context, STORE, MainActivity.PLAY_STORE_SETTINGS_ACTIVITY));
    }
}
