// Stand-in for Google Mobile Ads' interstitial load callback under its shrunk name (ad service,
// not rebuilt): e failed, h loaded with the ad.
package l2;

public abstract class b_2 {
    public void e(c2.i_2 loadError) {
    }

    public void h(Object ad) {
    }
}
