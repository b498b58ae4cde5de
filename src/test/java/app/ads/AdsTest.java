/*
 * Drives the ad slots through Robolectric's main looper. The app start initializes MobileAds and
 * Unity and loads an AdMob interstitial. MainActivity brings the banner and disables the slots on
 * destroy. AdManager.showAd counts actions and takes an ad from AdMob, then Unity, then the
 * loader. Load answers arrive as queued looper tasks, so each test idles or steps the looper
 * before it checks state.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.jami.tool.play.store.settings.R;
import com.unity3d.ads.UnityAds;
import com.weltevel.tools.play.store.settings.shortcut.MainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @After
    public void clearAds() {
        AdState.reset();
    }

    /**
     * Runs every main-looper task that is due now, which delivers pending load answers and any
     * delayed posts whose time has come.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the queued ad answers one by one and counts them. */
    private static int answers() {
        // Stepping one task at a time lets a test count the answers. With all loads failing, one
        // load gives four: the first try and three retries.
        int count = 0;
        while (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            count++;
        }
        return count;
    }

    private static MainActivity main() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the new activity's queued ad answers run before the test changes any ad state.
        idle();
        return main;
    }

    @Test
    public void appStartInitializesMobileAdsAndLoadsAdMobAndUnity() {
        // No activity is built here, so idling only runs what the app start queued, and these
        // checks see the application-level setup.
        idle();
        assertTrue(MobileAds.initialized);
        assertTrue(AdMobInterstitial.interstitial.callback instanceof AdMobInterstitialCallback);
        assertTrue(UnityAds.isInitialized());
        assertTrue(UnityInterstitial.loaded);
        // The loader is empty because it is started by a failed AdMob load, as the retry test
        // shows, and no load failed here.
        assertNull(AdMobInterstitialLoader.interstitial);
    }

    @Test
    public void bannerLoadsAndFollowsTheScreenAndDestroyResetsTheAdState() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        AdView adView = controller.get().findViewById(R.id.adView);
        // One child after the load answers; the destroy below removes it again.
        assertEquals(1, adView.getChildCount());
        // Pausing and resuming the activity is passed on to the banner's core state.
        controller.pause();
        assertTrue(adView.controller.core.paused);
        controller.resume();
        assertFalse(adView.controller.core.paused);

        // Non-default values are set first, so the checks after destroy prove a reset and not just
        // the starting values.
        AdManager.actionCount = 3;
        UnityInterstitial.initialized = true;
        controller.pause().stop().destroy();
        assertTrue(adView.controller.core.destroyed);
        assertEquals(0, adView.getChildCount());
        assertEquals(0, AdManager.actionCount);
        assertTrue(AdMobInterstitial.disabled);
        assertTrue(AdMobInterstitialLoader.disabled);
        assertTrue(UnityInterstitial.disabled);
        assertFalse(UnityInterstitial.initialized);
    }

    @Test
    public void showAdShowsAHeldAdMobAdOnTheSecondActionAndLoadsTheNextAfterIt() {
        MainActivity main = main();
        // Unity has no ad, so AdMob shows whichever of the two is tried first.
        UnityAds.failLoads = true;
        UnityInterstitial.loaded = false;
        // First action: the count becomes 1 and no dialog appears, so no ad is attempted on this
        // action.
        AdManager.showAd(main);
        assertEquals(1, AdManager.actionCount);
        assertNull(ShadowDialog.getLatestDialog());

        // Kept so the test can prove that a different interstitial is held after this one is
        // shown.
        InterstitialAd shown = AdMobInterstitial.interstitial;
        AdManager.showAd(main);
        assertEquals(2, AdManager.actionCount);
        // Second action: a progress dialog opens and closes one second later, when the held AdMob
        // ad is shown.
        Dialog spinner = ShadowDialog.getLatestDialog();
        assertTrue(spinner.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(spinner.isShowing());
        // Idling after the show lets the replacement load answer.
        idle();
        assertNotNull(AdMobInterstitial.interstitial);
        assertNotSame(shown, AdMobInterstitial.interstitial);

        // Counting goes on after a shown ad; the third action only raises the count to 3.
        AdManager.showAd(main);
        assertEquals(3, AdManager.actionCount);
    }

    @Test
    public void showAdFallsBackToUnityThenToTheLoader() {
        MainActivity main = main();
        // Starting at 1 makes this call the second, ad-attempting action. AdMob is emptied and
        // failing, so Unity's ad from the app start is the one shown.
        AdManager.actionCount = 1;
        MobileAds.failLoads = true;
        AdMobInterstitial.interstitial = null;
        AdManager.showAd(main);
        assertEquals(2, AdManager.actionCount);
        // Set before the one-second delay runs out, so Unity's reload after the show fails and
        // leaves it without an ad.
        UnityAds.failLoads = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse("shown, completed, and the next load failed", UnityInterstitial.loaded);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Back to 1, so the next call is again the ad-attempting action, now with nothing held
        // anywhere.
        AdManager.actionCount = 1;
        AdManager.showAd(main);
        assertEquals("no ad anywhere: the loader starts loading and the count stays", 1, AdManager.actionCount);
        assertTrue(AdMobInterstitialLoader.loading);
        // Lets the loader's failing answers run out before loads are allowed again.
        idle();

        MobileAds.failLoads = false;
        // A direct loader load now succeeds, and the loader holds the ad with its own callback
        // type.
        AdMobInterstitialLoader.loadInterstitial();
        idle();
        InterstitialAd held = AdMobInterstitialLoader.interstitial;
        assertTrue(held.callback instanceof AdMobLoaderCallback);
        // AdMob holds nothing and keeps failing, and Unity is empty, so the second action must
        // take the loader's ad after the one-second dialog.
        AdMobInterstitial.interstitial = null;
        MobileAds.failLoads = true;
        AdManager.showAd(main);
        assertEquals(2, AdManager.actionCount);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Loads succeed again, so the loader's refill after the show produces a new ad object.
        MobileAds.failLoads = false;
        idle();
        assertNotSame(held, AdMobInterstitialLoader.interstitial);
    }

    @Test
    public void failedLoadsTryFourTimesInAllAndAFailedAdMobLoadStartsTheLoader() {
        idle();
        // All loads fail from here, so each load runs its full sequence of tries.
        AdMobInterstitial.interstitial = null;
        MobileAds.failLoads = true;
        UnityAds.failLoads = true;

        // Disabled so that AdMob's final failure does not start the loader, and the count covers
        // AdMob alone.
        AdMobInterstitialLoader.disabled = true;
        AdMobInterstitial.loadInterstitial(false);
        assertEquals(4, answers());
        // After the last try the counter is back at 0 and loading is cleared, so a later load
        // starts fresh.
        assertEquals(0, AdMobInterstitial.retryCount);
        assertFalse(AdMobInterstitial.loading);

        AdMobInterstitialLoader.disabled = false;
        AdMobInterstitialLoader.loadInterstitial();
        assertEquals(4, answers());
        assertEquals(0, AdMobInterstitialLoader.retryCount);

        // With the loader enabled, AdMob's final failure starts it, and the loader's four answers
        // follow AdMob's four.
        AdMobInterstitial.loadInterstitial(false);
        assertEquals("four AdMob and four loader answers", 8, answers());

        // Cleared first, because the app start left Unity marked loaded.
        UnityInterstitial.loaded = false;
        UnityInterstitial.load();
        assertEquals(4, answers());
        assertEquals(0, UnityInterstitial.retryCount);
        assertFalse(UnityInterstitial.loading);
    }

    @Test
    public void resumeAfterDestroyEnablesTheSlotsAndReloadsAdMobAndUnity() {
        // A full destroy disables all three slots; the checks below show that a new MainActivity
        // enables them again.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        idle();
        // Emptied so that a held AdMob ad after the next start can only come from a reload.
        AdMobInterstitial.interstitial = null;
        UnityInterstitial.loaded = false;
        main();
        assertFalse(AdMobInterstitial.disabled || AdMobInterstitialLoader.disabled || UnityInterstitial.disabled);
        assertNotNull(AdMobInterstitial.interstitial);
        assertTrue("initialized: loaded again", UnityInterstitial.loaded);

        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        // Unity is now left uninitialized, so the new screen must initialize it before it can
        // load.
        UnityAds.initialized = false;
        UnityInterstitial.loaded = false;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Checked before idling: the new activity is recorded on the Unity slot during setup.
        assertSame(main, UnityInterstitial.activity);
        idle();
        assertTrue("not initialized: initialized again", UnityAds.isInitialized());
        assertTrue(UnityInterstitial.loaded);
    }
}
