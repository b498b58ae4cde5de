/*
 * Receives the MobileAds initialization-complete callback; the body is empty, so completion starts
 * no work here.
 */
package app.ads;

import com.google.android.gms.ads.MobileAds;

/**
 * Handed to MobileAds.initialize; the loads start in AdManager.init without waiting for it.
 */
public class MobileAdsInitListener implements MobileAds.OnInitializationCompleteListener {
    @Override
    public void onInitializationComplete() {
    }
}
