// Stand-in for Google Mobile Ads' banner AdView, older and newer API in one view (ad service, not
// rebuilt): a load answers on the main looper and, with an ad, shows a plain placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.RemoteException;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends BaseAdView {
    private AdListener listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /**
     * The request is ignored and every load gets the same placeholder, whereas the library fetches
     * an ad for the request.
     */
    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            if (MobileAds.failLoads) {
                listener.onAdFailedToLoad(3);
                return;
            }
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText("Ad");
            ad.setGravity(Gravity.CENTER);
            ad.setTextColor(Color.WHITE);
            ad.setBackgroundColor(Color.rgb(0x55, 0x8B, 0x2F));
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (50 * getResources().getDisplayMetrics().density)));
            listener.onAdLoaded();
        });
    }

    public void pause() {
        try {
            controller.core.pause();
        } catch (RemoteException e) {
            adsinternal.Logger.error("pause", e);
        }
    }

    public void resume() {
        try {
            controller.core.resume();
        } catch (RemoteException e) {
            adsinternal.Logger.error("resume", e);
        }
    }

    public void destroy() {
        try {
            controller.core.destroy();
        } catch (RemoteException e) {
            adsinternal.Logger.error("destroy", e);
        }
    }
}
