/*
 * Holds at most one AdMob interstitial in static fields and loads and shows it. showInterstitial
 * either puts up a one-second spinner and hands off to AdMobDelayedShow, or starts a load and
 * returns false so the caller can fall back. Only one load runs at a time, and a failed load is
 * retried. Each failed load also starts a load in AdMobInterstitialLoader.
 * AdMobInterstitialCallback clears the held ad after it is dismissed or fails to show.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobInterstitial {
    public static Context context = null;
    public static InterstitialAd interstitial = null;
    public static Activity activity = null;
    public static boolean disabled = false;
    /**
     * Stays set while a request is in flight, so repeated calls do not start a second load.
     */
    public static boolean loading = false;

    public static ProgressDialog progressDialog;
    /**
     * Counts failed loads in a row. It returns to 0 on success, after giving up, and in
     * AdMobDelayedShow.
     */
    public static int retryCount = 0;

    public static boolean showInterstitial(FragmentActivity currentActivity) {
        activity = currentActivity;
        if (interstitial != null) {
            progressDialog = new ProgressDialog(currentActivity);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setMessage("Loading...");
            progressDialog.setCancelable(false);
            progressDialog.show();
            new Handler().postDelayed(new AdMobDelayedShow(), 1000);
            return true;
        } else {
            loadInterstitial(false);
            return false;
        }
    }

    public static void loadInterstitial(boolean showOnLoaded) {
        if (disabled) {
            return;
        }
        // A request starts only when no ad is held and none is loading; otherwise the call does
        // nothing.
        if (interstitial == null && !loading) {
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            loading = true;
            InterstitialAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadError) {
                    // Make sure the fallback interstitial gets loaded as well.
                    AdMobInterstitialLoader.loadInterstitial();
                    loading = false;
                    interstitial = null;
                    // retryCount goes to 1, 2 and 3, with a reload after each. The fourth failure
                    // in a row stops and resets it to 0, so one call makes at most four requests.
                    retryCount++;
                    if (retryCount < 4) {
                        loadInterstitial(showOnLoaded);
                    } else {
                        retryCount = 0;
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    retryCount = 0;
                    loading = false;
                    interstitial = ad;
                    ad.setFullScreenContentCallback(new AdMobInterstitialCallback());
                    // With showOnLoaded, the ad is shown at once on the stored activity, without
                    // the spinner.
                    if (showOnLoaded) {
                        interstitial.show(activity);
                    }
                }
            });
        }
    }
}
