package app.ads;

/**
 * Both d and f drop the held loader interstitial and request a new one.
 */
public class AdMobLoaderCallback extends androidx.activity.result.c_2 {
    @Override
    public void g() {

    }

    @Override
    public void d() {
        AdMobInterstitialLoader.interstitial = null;
        AdMobInterstitialLoader.loadInterstitial();
    }

    @Override
    public void f(c2.a_2 adError) {
        AdMobInterstitialLoader.interstitial = null;
        AdMobInterstitialLoader.loadInterstitial();
    }

    @Override
    public void c() {

    }

    @Override
    public void i() {

    }
}
