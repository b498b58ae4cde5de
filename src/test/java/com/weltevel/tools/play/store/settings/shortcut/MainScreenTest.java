/*
 * Checks the newer main screen: the toolbar and navigation drawer, the back-press exit rule, and
 * the buttons that open store screens, Play services, the privacy policy, sharing and rating.
 * Every test gets a fresh MainActivity with activity checking on, so starting an unregistered
 * activity throws and the screen shows a toast naming the exception. Tests turn checking off or
 * register activities through Packages to reach the paths where the start succeeds.
 */
package com.weltevel.tools.play.store.settings.shortcut;

import static com.weltevel.tools.play.store.settings.shortcut.Packages.SERVICES;
import static com.weltevel.tools.play.store.settings.shortcut.Packages.STORE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.jami.tool.play.store.settings.R;
import com.solviria.play.services.SettingsActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * Set anew before every test by open, so no test sees another test's screen.
     */
    private MainActivity main;
    private ShadowActivity shadow;
    private DrawerLayout drawer;

    @Before
    public void open() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadow = shadowOf(main);
        // Turned on here so every test starts on the failure path; a test that needs a start to
        // succeed turns it off or registers the activity.
        shadowOf(main.getApplication()).checkActivities(true);
        drawer = main.findViewById(R.id.drawer_layout);
    }

    @After
    public void clearAds() {
        app.ads.AdState.reset();
    }

    private Intent started() {
        return shadow.getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast().toString();
    }

    /** Runs the drawer's slide: Robolectric draws no frames, which would drive it. */
    private void settle() {
        // Fifty 20 ms steps cover one simulated second, and computeScroll moves the drawer's slide
        // forward at each step.
        for (int frame = 0; frame < 50; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void toolbarShowsHomeWithDrawerIconThatOpensTheDrawer() {
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        assertEquals("Home", toolbar.getTitle().toString());
        // Progress 0 is the plain drawer icon, not the back arrow, because the screen starts on
        // its home destination.
        assertEquals(0f, ((DrawerArrowDrawable) toolbar.getNavigationIcon()).getProgress(), 0f);
        assertTrue(main.onSupportNavigateUp());
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void drawerHomeItemStaysOnOneHomeEntryChecksItAndClosesTheDrawer() {
        NavigationView navView = main.findViewById(R.id.nav_view);
        // Opened without animation, so only the close after the selection needs settling.
        drawer.openDrawer(GravityCompat.START, false);
        navView.getMenu().performIdentifierAction(R.id.nav_home, 0);
        settle();
        // Choosing the current destination again leaves a single home entry on the back stack
        // instead of pushing a second one.
        assertEquals(1, main.navController.getDestinationCountOnBackStack());
        assertEquals(R.id.nav_home, main.navController.getCurrentDestination().id);
        assertTrue(navView.getMenu().findItem(R.id.nav_home).isChecked());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void backClosesTheDrawerThenAsksOnceAndExitsOnASecondPressWithinOneSecond() {
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes the drawer and shows no toast.
        main.onBackPressed();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowToast.getLatestToast());

        // The first press with the drawer closed shows the exit tip and keeps the screen.
        main.onBackPressed();
        assertEquals(main.getString(R.string.txt_exit_tip), toast());
        assertFalse(main.isFinishing());
        // Moving the last press 1500 ms into the past puts it outside the one-second window, so
        // this press counts as a first press again and only shows the toast.
        main.lastBackPressTime = System.currentTimeMillis() - 1500;
        ShadowToast.reset();
        main.onBackPressed();
        assertEquals(main.getString(R.string.txt_exit_tip), toast());
        assertFalse(main.isFinishing());
        // Pressed again at once, inside the window, so the activity finishes.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void openPlayStoreStartsItsLaunchIntentOrSaysItIsMissing() throws Exception {
        // With no launch intent for the store, the handler shows a toast and starts nothing.
        main.onClickOpenPlayStore(null);
        assertEquals(main.getString(R.string.text_play_store_not_install), toast());
        assertNull(started());

        // A launchable store activity gives a launch intent, and that intent is started.
        ComponentName store = Packages.launchable(STORE);
        main.onClickOpenPlayStore(null);
        assertEquals(store, started().getComponent());
    }

    @Test
    public void playStoreSettingsStartsTheStoreScreenElseTheInAppSettings() throws Exception {
        // No store settings activity resolves, so the in-app SettingsActivity opens.
        main.onClickOpenPlayStoreSettings(null);
        assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());

        // Once it is registered with an IntentFilter on the same string, the store's own settings
        // activity is started instead.
        ComponentName settings = Packages.activity(STORE, "com.google.android.finsky.activities.SettingsActivity",
                new IntentFilter("com.google.android.finsky.activities.SettingsActivity"));
        main.onClickOpenPlayStoreSettings(null);
        assertEquals(settings, started().getComponent());
    }

    @Test
    public void appInfoInstantAppsAndPlayProtectCheckTheStoreAndReportStartErrors() throws Exception {
        // With the store not installed, all three handlers show the not-installed toast and start
        // nothing.
        main.onClickOpenPlayStoreAppInfo(null);
        assertEquals(main.getString(R.string.text_play_store_not_install), toast());
        ShadowToast.reset();
        main.onClickOpenPlayStoreInstant(null);
        assertEquals(main.getString(R.string.text_play_store_not_install), toast());
        ShadowToast.reset();
        main.onClickOpenPlayProtect(null);
        assertEquals(main.getString(R.string.text_play_store_not_install), toast());
        assertNull(started());

        // Installed, but with checking on and no activities, each start throws and the toast shows
        // ActivityNotFoundException.
        Packages.install(STORE);
        main.onClickOpenPlayStoreInstant(null);
        assertTrue(toast().contains("ActivityNotFoundException"));
        ShadowToast.reset();
        main.onClickOpenPlayProtect(null);
        assertTrue(toast().contains("ActivityNotFoundException"));
        ShadowToast.reset();
        main.onClickOpenPlayStoreAppInfo(null);
        assertTrue(toast().contains("ActivityNotFoundException"));

        // With checking off the intents are recorded: app details settings for the store package,
        // then the store's instant-app settings and protect deep-link activities by class name.
        shadowOf(main.getApplication()).checkActivities(false);
        main.onClickOpenPlayStoreAppInfo(null);
        Intent info = started();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", info.getAction());
        assertEquals("package:com.android.vending", info.getDataString());
        main.onClickOpenPlayStoreInstant(null);
        assertEquals("com.google.android.finsky.instantapps.SettingsActivity", started().getComponent().getClassName());
        main.onClickOpenPlayProtect(null);
        assertEquals("com.google.android.finsky.protect.impl.PlayProtectHomeDeepLinkActivity", started().getComponent().getClassName());
    }

    @Test
    public void playServicesTriesItsLaunchIntentThenSettingsActivityThenSettingsLinkThenSaysWhy() throws Exception {
        // With nothing registered for Play services, nothing starts and the toast names the
        // exception.
        main.onClickOpenPlayServices(null);
        assertNull(started());
        assertTrue(toast().contains("ActivityNotFoundException"));

        // Each registration adds a more preferred target. The settings link is used alone, then
        // the settings activity wins over it, then the launcher entry wins over both.
        ComponentName link = Packages.activity(SERVICES, "com.google.android.gms.app.settings.GoogleSettingsLink", null);
        main.onClickOpenPlayServices(null);
        assertEquals(link, started().getComponent());

        ComponentName settings = Packages.activity(SERVICES, "com.google.android.gms.app.settings.GoogleSettingsActivity", null);
        main.onClickOpenPlayServices(null);
        assertEquals(settings, started().getComponent());

        ComponentName launcher = Packages.launchable(SERVICES);
        main.onClickOpenPlayServices(null);
        assertEquals(launcher, started().getComponent());
    }

    @Test
    public void privacyPolicyOpensThePolicyOrSaysWhy() {
        // Checking is on and no viewer is registered, so the policy link cannot open and the toast
        // names the exception.
        main.onClickOpenPrivacyPolicy(null);
        assertTrue(toast().contains("ActivityNotFoundException"));

        // With checking off, a view intent carrying the policy address is recorded.
        shadowOf(main.getApplication()).checkActivities(false);
        main.onClickOpenPrivacyPolicy(null);
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://policies.google.com/privacy", view.getDataString());
    }

    @Test
    public void shareSendsTheStoreLinkAndRateOpensTheStorePageElseAnyViewer() throws Exception {
        // The expected link is built from this app's package name, the same way the screen builds
        // its share and rating link.
        String link = "https://play.google.com/store/apps/details?id=" + main.getPackageName();
        // Checking off lets the chooser start without a registered target.
        shadowOf(main.getApplication()).checkActivities(false);
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_share)));
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT));

        // Checking is on again with only a browser registered for links; the store's asset browser
        // is missing, so rating falls back to a plain view intent.
        shadowOf(main.getApplication()).checkActivities(true);
        Packages.activity("browser", "browser.View", Packages.viewLinks());
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_rating)));
        Intent plain = started();
        assertNull(plain.getComponent());
        assertEquals(link, plain.getDataString());

        // Once the store's asset browser is registered, rating targets it by component and adds
        // FLAG_ACTIVITY_NEW_TASK.
        Packages.activity(STORE, "com.android.vending.AssetBrowserActivity", Packages.viewLinks());
        assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_rating)));
        Intent store = started();
        assertEquals("com.android.vending.AssetBrowserActivity", store.getComponent().getClassName());
        assertEquals(link, store.getDataString());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
