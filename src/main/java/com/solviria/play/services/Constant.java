/*
 * Holds the app-wide constants: shared-preference key names, store URL prefixes that get a package
 * name appended, millisecond durations and ad unit ids. It also holds one mutable flag that Utils
 * reads to choose between the two stores when sharing or rating.
 */
package com.solviria.play.services;

public class Constant {
    // sharedprefrences
    public static final String KEY_COUNT = "keyCount";
    public static final String KEY_SHARED = "hasShare";
    public static final String KEY_BUY_SUCCESS = "buySuccess";
    public static final String KEY_PAGE = "keyPage";
    public static final String PLAY_STORE_PKG_NAME = "com.android.vending";
    // google play store url
    public static final String GP_URL = "https://play.google.com/store/apps/details?id=";

    // time
    public static final long NUMBER_ONE_SECOND = 1000;
    /**
     * Each duration is in milliseconds and builds on the one before: 60 × 1000, 60 × 60000 and 24
     * × 3600000.
     */
    public static final long NUMBER_ONE_MINUTE = 60000;
    public static final long NUMBER_ONE_HOUR = 3600000;
    public static final long NUMBER_ONE_DAY = 86400000;

    // Samsung app store url
    public static final String SAMSUNG_URL = "http://www.samsungapps.com/appquery/appDetail.as?appId=";
    // ad unit ids
    public static final String AD_ADMOB_APPID = "ca-app-pub-0000000000000000~0000000000";
    public static final String AD_ADMOB_BANNER = "ca-app-pub-0000000000000000/0000000000";
    public static final String AD_ADMOB_INTERSTITIAL = "ca-app-pub-0000000000000000/1111111111";
    public static final String AD_FACEBOOK_BANNER = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";
    public static final String AD_FACEBOOK_INTERSTITIAL = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";

    /**
     * Starts false, so Utils uses the Google Play URL and app unless something sets this to true
     * at runtime.
     */
    public static boolean isSamsung = false;

}
