// Stand-in for Google Mobile Ads' newer AdRequest (ad service, not rebuilt): carries no targeting.
package adsclient;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
