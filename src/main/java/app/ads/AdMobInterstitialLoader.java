package app.ads;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * This is the fallback slot. Unlike AdMobInterstitial it never shows on load, and
 * AdMobLoaderDelayedShow does the showing.
 */
public class AdMobInterstitialLoader {
    public static Context context = null;

    public static l2.a_2 interstitial = null;

    public static Activity activity = null;

    public static boolean disabled = false;
    public static boolean loading = false;

    public static ProgressDialog progressDialog;
    public static int retryCount = 0;

    public static void loadInterstitial() {
        if (disabled) {
            return;
        }
        if (interstitial == null && !loading) {
            c2.e_2 adRequest = new c2.e_2(new c2.e_2.a_2());
            loading = true;
            l2.a_2.a(context, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", adRequest, new l2.b_2() {
                @Override
                public void e(c2.i_2 loadError) {
                    loading = false;
                    interstitial = null;
                    retryCount++;
                    // Same limit as AdMobInterstitial: four attempts in all, after which the count
                    // resets.
                    if (retryCount < 4) {
                        loadInterstitial();
                    } else {
                        retryCount = 0;
                    }
                }

                @Override
                public void h(Object ad) {
                    l2.a_2 iad = (l2.a_2) ad;
                    retryCount = 0;
                    loading = false;
                    interstitial = iad;
                    iad.b(new AdMobLoaderCallback());
                }
            });
        }
    }
}
