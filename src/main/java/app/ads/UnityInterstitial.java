/*
 * Tracks one Unity Ads interstitial placement through static flags for initialization, loading,
 * loaded and disabled. initialize starts the SDK and loads once it completes. load requests the
 * placement only when none is loaded or loading. show returns false after starting initialization
 * or a load; when an ad is loaded, it puts up a one-second spinner and leaves the actual show to
 * UnityDelayedShow. After the ad completes or fails to show, showListener clears loaded and
 * requests the next ad.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class UnityInterstitial {
    /**
     * Stops a second initialization from starting while one is running; both SDK callbacks set it
     * back to false.
     */
    public static boolean initialized = false;
    public static Boolean testMode = false;
    public static boolean disabled = false;
    public static boolean loading = false;
    /**
     * Only loadListener sets this, on success; it is cleared after a show ends or a load fails.
     * show checks it to decide whether an ad can appear now.
     */
    public static boolean loaded = false;
    public static Activity activity = null;

    public static int retryCount = 0;
    public static ProgressDialog progressDialog;

    public static void initialize(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;

        UnityAds.initialize(context.getApplicationContext(), "YOUR_UNITY_GAME_ID", testMode, new IUnityAdsInitializationListener() {
            @Override
            public void onInitializationComplete() {
                initialized = false;
                load();
            }

            @Override
            public void onInitializationFailed(UnityAds.UnityAdsInitializationError error, String message) {
                initialized = false;
            }
        });
    }

    public static boolean show(FragmentActivity currentActivity) {
        activity = currentActivity;
        // Nothing can be shown before the SDK is ready, so this starts initialization, whose
        // completion triggers the first load, and returns false for the caller's fallback.
        if (!UnityAds.isInitialized()) {
            initialize(activity.getApplicationContext());
            return false;
        } else if (loaded) {
            // A spinner left from an earlier show is dismissed first so the new one replaces it.
            if (progressDialog != null) {
                try {
                    if (!disabled) {
                        progressDialog.dismiss();
                        progressDialog = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            progressDialog = new ProgressDialog(activity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Handler().postDelayed(new UnityDelayedShow(), 1000);

            return true;
        } else {
            load();
            return false;
        }
    }

    public static IUnityAdsShowListener showListener = new IUnityAdsShowListener() {
        @Override
        public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError error, String message) {
            loaded = false;
            load();
        }

        @Override
        public void onUnityAdsShowStart(String placementId) {

        }

        @Override
        public void onUnityAdsShowClick(String placementId) {

        }

        @Override
        public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state) {
            loaded = false;
            load();
        }
    };

    public static IUnityAdsLoadListener loadListener = new IUnityAdsLoadListener() {
        @Override
        public void onUnityAdsAdLoaded(String placementId) {
            loaded = true;
            loading = false;
            retryCount = 0;
        }

        @Override
        public void onUnityAdsFailedToLoad(String placementId, UnityAds.UnityAdsLoadError error, String message) {
            loaded = false;
            loading = false;
            // As in the AdMob classes, the fourth failure in a row stops retrying and resets the
            // count, so one load call leads to at most four requests.
            retryCount++;
            if (retryCount < 4) {
                load();
            } else {
                retryCount = 0;
            }
        }
    };

    public static void load() {
        if (disabled) {
            return;
        }
        // Skips the request while an ad is ready or a load is pending; either load callback clears
        // loading.
        if (!loaded && !loading) {
            loading = true;
            UnityAds.load("Interstitial_Android", loadListener);
        }
    }
}
