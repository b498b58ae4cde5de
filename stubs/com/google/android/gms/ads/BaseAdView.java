// Stand-in for Google Mobile Ads' banner base view (ad service, not rebuilt): a FrameLayout that
// holds the controller of its ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import adsremote.AdCore;
import adsremote.BannerAdController;

public class BaseAdView extends FrameLayout {
    public final BannerAdController controller = new BannerAdController();

    public BaseAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        controller.core = new AdCore(this);
    }
}
