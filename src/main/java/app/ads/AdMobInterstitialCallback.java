package app.ads;

/**
 * Both d and f drop the held interstitial and request a new one that is not shown on load.
 */
public class AdMobInterstitialCallback extends androidx.activity.result.c_2 {
    @Override
    public void g() {

    }

    @Override
    public void d() {
        AdMobInterstitial.interstitial = null;
        AdMobInterstitial.loadInterstitial(false);
    }

    @Override
    public void f(c2.a_2 adError) {
        AdMobInterstitial.interstitial = null;
        AdMobInterstitial.loadInterstitial(false);
    }

    @Override
    public void c() {

    }

    @Override
    public void i() {

    }
}
