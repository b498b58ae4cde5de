// Stand-in for Google Mobile Ads' newer interstitial under its shrunk name (ad service, not
// rebuilt): a load answers on the main looper, with an ad unless MobileAds.failLoads; showing
// reports shown, then dismissed.
package l2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.MobileAds;

public class a_2 {
    public final String adUnitId;
    public androidx.activity.result.c_2 callback;

    private a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void a(Context context, String adUnitId, c2.e_2 request, b_2 loadCallback) {
        MobileAds.post(() -> {
            if (MobileAds.failLoads) {
                loadCallback.e(new c2.i_2());
            } else {
                loadCallback.h(new a_2(adUnitId));
            }
        });
    }

    public void b(androidx.activity.result.c_2 callback) {
        this.callback = callback;
    }

    public void d(Activity activity) {
        callback.i();
        callback.c();
        MobileAds.post(callback::d);
    }
}
