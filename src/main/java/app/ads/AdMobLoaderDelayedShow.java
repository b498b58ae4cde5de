/*
 * Runs one second after AdManager puts up its spinner for the fallback ad. It shows the loader's
 * ad on the loader's stored activity, or requests another if none is held, then dismisses the
 * spinner unless the loader is disabled.
 */
package app.ads;

public class AdMobLoaderDelayedShow implements Runnable {
    @Override
    public void run() {
        AdMobInterstitialLoader.retryCount = 0;
        if (AdMobInterstitialLoader.interstitial != null) {
            AdMobInterstitialLoader.interstitial.show(AdMobInterstitialLoader.activity);
        } else {
            AdMobInterstitialLoader.loadInterstitial();
        }
        if (AdMobInterstitialLoader.progressDialog != null && !AdMobInterstitialLoader.disabled) {
            AdMobInterstitialLoader.progressDialog.dismiss();
            AdMobInterstitialLoader.progressDialog = null;
        }
    }
}
