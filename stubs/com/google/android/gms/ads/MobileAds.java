// Stand-in for Google Mobile Ads' MobileAds (ad service, not rebuilt): records the start and
// answers the listener on the main looper. failLoads, set only by a test, makes every load fail.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileAds {
    public static boolean initialized = false;
    public static boolean failLoads = false;

    public interface OnInitializationCompleteListener {
        void onInitializationComplete();
    }

    /**
     * Only sets a flag, where the real call starts the SDK.
     */
    public static void initialize(Context context, String appId) {
        initialized = true;
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initialized = true;
        post(listener::onInitializationComplete);
    }

    /** Ad answers come later, on the main looper, as the real service's do. */
    public static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }
}
