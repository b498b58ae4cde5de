// Stand-in for Google Mobile Ads' internal logger (ad service, not rebuilt): writes to Logcat.
package adsinternal;

import android.util.Log;

public class Logger {
    public static void error(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
