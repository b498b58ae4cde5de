/*
 * Coordinates interstitial ads from AdMob and Unity Ads across the app's activities, through
 * static state shared with AdMobInterstitial, UnityInterstitial and AdMobInterstitialLoader. init
 * must run first: it gives the context to the AdMob classes, starts the Mobile Ads SDK, requests a
 * first AdMob ad and starts Unity initialization. showAd is called on each user action and tries
 * to show an ad only on certain counts. onResume resets the counter, then re-enables and reloads
 * each network for the resumed activity.
 */
package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.MobileAds;
import com.unity3d.ads.UnityAds;

import java.util.Random;

public class AdManager {

    public static Activity activity = null;

    /**
     * Counts user actions since init or the last onResume. showAd tries an ad only when this value
     * is 1 modulo 5, so the 2nd, 7th, 12th call and so on if every attempt succeeds.
     */
    public static int actionCount = 0;

    public static void init(Context context) {
        actionCount = 0;
        AdMobInterstitial.context = context;
        MobileAds.initialize(context, new MobileAdsInitListener());
        AdMobInterstitial.loadInterstitial(false);
        UnityInterstitial.initialize(context);
        AdMobInterstitialLoader.context = context;
    }

    public static void showAd(FragmentActivity currentActivity) {
        activity = currentActivity;
        boolean success = false;
        // Starting from 0, only the values 1, 6, 11 and so on attempt an ad. A failed attempt
        // leaves the count where it is, so the next action tries again.
        if (actionCount % 5 == 1) {
            // nextInt(100) gives 0 to 99, so AdMob goes first in 99 of 100 cases and Unity goes
            // first only when n is 99.
            int n = new Random().nextInt(100);
            if (n < 99) {
                success = AdMobInterstitial.showInterstitial(currentActivity);
                if (!success) {
                    //// If AdMob unavailable, fall back to Unity.
                    success = UnityInterstitial.show(currentActivity);
                }
            } else {
                success = UnityInterstitial.show(currentActivity);
                if (!success) {
                    //// If Unity unavailable, fall back to AdMob.
                    success = AdMobInterstitial.showInterstitial(currentActivity);
                }
            }

            /// If everything failed, activate loader with the progress dialog.
            boolean slow = false;
            if (!success) {
                AdMobInterstitialLoader.activity = currentActivity;
                // The loader's ad is shown after a one-second spinner by AdMobLoaderDelayedShow,
                // which also dismisses the dialog. The dialog is built on the activity field that
                // was just set to currentActivity.
                if (AdMobInterstitialLoader.interstitial != null) {
                    AdMobInterstitialLoader.progressDialog = new ProgressDialog(activity);
                    AdMobInterstitialLoader.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    AdMobInterstitialLoader.progressDialog.setMessage("Loading...");
                    AdMobInterstitialLoader.progressDialog.setCancelable(false);
                    AdMobInterstitialLoader.progressDialog.show();
                    new Handler().postDelayed(new AdMobLoaderDelayedShow(), 1000);
                    slow = true;
                } else {
                    //// If the loader has no interstitial yet, load one.
                    AdMobInterstitialLoader.loadInterstitial();
                }
            }

            // A scheduled loader show counts as success, so the counter moves past the ad slot. If
            // nothing was ready, the count stays on the slot and the next action retries.
            if (slow) {
                success = true;
            }

            if (success) {
                actionCount++;
            }

        } else {
            actionCount++;
        }
    }

    /**
     * Sets the counter to 0 and clears each network's disabled flag before reloading, because the
     * load methods return at once while disabled. Unity loads directly only if its SDK reports it
     * is initialized; otherwise initialize runs, and its completion listener starts the load.
     */
    public static void onResume(Activity currentActivity) {
        activity = currentActivity;
        actionCount = 0;
        AdMobInterstitial.activity = activity;
        AdMobInterstitial.disabled = false;
        AdMobInterstitial.loadInterstitial(false);
        UnityInterstitial.activity = activity;
        UnityInterstitial.disabled = false;
        if (UnityAds.isInitialized()) {
            UnityInterstitial.load();
        } else {
            UnityInterstitial.initialize(UnityInterstitial.activity.getApplicationContext());
        }
        AdMobInterstitialLoader.activity = activity;
        AdMobInterstitialLoader.disabled = false;
    }
}
