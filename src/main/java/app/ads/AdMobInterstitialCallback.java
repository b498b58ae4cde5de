package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both a dismissed ad and an ad that failed to show drop the held interstitial and request a new
 * one that is not shown on load.
 */
public class AdMobInterstitialCallback extends FullScreenContentCallback {
    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdMobInterstitial.interstitial = null;
        AdMobInterstitial.loadInterstitial(false);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdMobInterstitial.interstitial = null;
        AdMobInterstitial.loadInterstitial(false);
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
