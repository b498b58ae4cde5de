/*
 * Keeps a second AdMob interstitial in static fields as the last fallback for AdManager, which
 * shows it behind its own spinner when neither the main AdMob ad nor Unity could be shown.
 * AdMobInterstitial starts a load here whenever its own load fails. Loading follows the same rules
 * as there: one request at a time, and at most four attempts in a row. AdMobLoaderCallback clears
 * and reloads the ad after it is dismissed or fails to show. The context must be set before the
 * first load.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdMobInterstitialLoader {
    public static Context context = null;

    public static InterstitialAd interstitial = null;

    public static Activity activity = null;

    public static boolean disabled = false;
    public static boolean loading = false;

    public static ProgressDialog progressDialog;
    public static int retryCount = 0;

    public static void loadInterstitial() {
        if (disabled) {
            return;
        }
        // Does nothing while an ad is held or a request is in flight.
        if (interstitial == null && !loading) {
            AdRequest adRequest = new AdRequest(new AdRequest.Builder());
            loading = true;
            InterstitialAd.load(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError loadError) {
                    loading = false;
                    interstitial = null;
                    retryCount++;
                    if (retryCount < 4) {
                        loadInterstitial();
                    } else {
                        retryCount = 0;
                    }
                }

                @Override
                public void onAdLoaded(InterstitialAd ad) {
                    retryCount = 0;
                    loading = false;
                    interstitial = ad;
                    ad.setFullScreenContentCallback(new AdMobLoaderCallback());
                }
            });
        }
    }
}
