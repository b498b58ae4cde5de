// Stand-in for Google Mobile Ads' older AdRequest (ad service, not rebuilt): carries no targeting.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
