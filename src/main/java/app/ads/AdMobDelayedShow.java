/*
 * Runs one second after AdMobInterstitial.showInterstitial puts up its spinner. It shows the held
 * ad on the stored activity, or requests a new one if none is held, then dismisses the spinner
 * unless AdMob is disabled.
 */
package app.ads;

public class AdMobDelayedShow implements Runnable {
    @Override
    public void run() {
        AdMobInterstitial.retryCount = 0;
        if (AdMobInterstitial.interstitial != null) {
            AdMobInterstitial.interstitial.show(AdMobInterstitial.activity);
        } else {
            AdMobInterstitial.loadInterstitial(false);
        }
        if (AdMobInterstitial.progressDialog != null && !AdMobInterstitial.disabled) {
            AdMobInterstitial.progressDialog.dismiss();
            AdMobInterstitial.progressDialog = null;
        }
    }
}
