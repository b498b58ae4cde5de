/*
 * Runs one second after UnityInterstitial.show puts up its spinner. If a placement is loaded, it
 * shows it on the stored activity with showListener, which reloads afterwards; otherwise it starts
 * a new load. The spinner is then dismissed unless Unity is disabled, and any exception from
 * dismissing is printed and ignored.
 */
package app.ads;

import com.unity3d.ads.UnityAds;
import com.unity3d.ads.UnityAdsShowOptions;

public class UnityDelayedShow implements Runnable {
    @Override
    public void run() {
        UnityInterstitial.retryCount = 0;
        if (UnityInterstitial.loaded) {
            UnityAds.show(UnityInterstitial.activity, "Interstitial_Android", new UnityAdsShowOptions(), UnityInterstitial.showListener);
        } else {
            UnityInterstitial.load();
        }
        try {
            if (UnityInterstitial.progressDialog != null && !UnityInterstitial.disabled) {
                UnityInterstitial.progressDialog.dismiss();
                UnityInterstitial.progressDialog = null;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
