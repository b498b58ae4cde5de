/*
 * Puts every static ad counter, flag, held ad and progress dialog back to its starting value. Each
 * test then begins with no ad held, nothing disabled or loading, no activity recorded and no Unity
 * ad marked loaded.
 */
package app.ads;

import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

/**
 * The ad slots and ad SDK stand-ins keep static state, which outlives a test in Robolectric's
 * shared class loader: each test class clears it after each test.
 */
public final class AdState {
    public static void reset() {
        AdManager.actionCount = 0;
        AdManager.activity = null;
        AdMobInterstitial.interstitial = null;
        AdMobInterstitial.disabled = false;
        AdMobInterstitial.loading = false;
        AdMobInterstitial.retryCount = 0;
        AdMobInterstitial.progressDialog = null;
        AdMobInterstitialLoader.interstitial = null;
        AdMobInterstitialLoader.disabled = false;
        AdMobInterstitialLoader.loading = false;
        AdMobInterstitialLoader.retryCount = 0;
        AdMobInterstitialLoader.progressDialog = null;
        UnityInterstitial.initialized = false;
        UnityInterstitial.disabled = false;
        UnityInterstitial.loading = false;
        UnityInterstitial.loaded = false;
        UnityInterstitial.retryCount = 0;
        UnityInterstitial.progressDialog = null;
        // The SDK-level switches are cleared too, so a test that sets failLoads cannot make the
        // next test's loads fail.
        MobileAds.initialized = false;
        MobileAds.failLoads = false;
        UnityAds.initialized = false;
        UnityAds.failLoads = false;
        UnityAds.loaded.clear();
    }
}
