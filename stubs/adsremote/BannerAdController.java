// Stand-in for Google Mobile Ads' banner controller (ad service, not rebuilt): holds the ad's core.
package adsremote;

public class BannerAdController {
    public AdCore core;
}
