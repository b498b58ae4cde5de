package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Both a dismissed ad and an ad that failed to show drop the held loader interstitial and request
 * a new one.
 */
public class AdMobLoaderCallback extends FullScreenContentCallback {
    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AdMobInterstitialLoader.interstitial = null;
        AdMobInterstitialLoader.loadInterstitial();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AdMobInterstitialLoader.interstitial = null;
        AdMobInterstitialLoader.loadInterstitial();
    }

    @Override
    public void onAdImpression() {

    }

    @Override
    public void onAdShowedFullScreenContent() {

    }
}
