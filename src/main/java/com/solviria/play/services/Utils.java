/*
 * Static helpers shared by both activities. They check whether a package is installed at a minimum
 * version, open a store page for a package, share this app's store link and test whether an
 * explicit activity resolves. The store used for rating and sharing follows Constant.isSamsung.
 */
package com.solviria.play.services;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.jami.tool.play.store.settings.R;

public class Utils {
    /**
     * Opens the system details screen for the given package; failures are only printed, so callers
     * get no signal.
     */
    public static void gotoAppDetailIntent(Context ctx, String pkgname) {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:" + pkgname));
            ctx.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Null context or empty name gives false, and a negative vercode accepts any installed
     * version. Otherwise the installed versionCode must be at least vercode: 12 against 12 is
     * true, and 11 against 12 is false.
     */
    public static boolean isInstall(Context context, String packageName, int vercode) {

        boolean result = false;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return result;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES|PackageManager.GET_SERVICES);
            int code = info.versionCode;
            if (vercode < 0) {
                result = true;
            } else {
                if (code < vercode) {
                    result = false;
                } else {
                    result = true;
                }
            }

        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Compares lowercased copies in the default locale; for example, "PlayStore" contains "store".
     * A null argument throws.
     */
    public static boolean containsIgnoreCase(String str1, String str2) {
        return str1.toLowerCase().contains(str2.toLowerCase());
    }

    /**
     * Targets the other store's main activity explicitly, with the app URL as data; if it cannot
     * start, the error is only printed.
     */
    public static void goToSamsungMarket(Context context, String packageName) {
        Uri uri = Uri.parse(Constant.SAMSUNG_URL + packageName);
        Intent goToMarket = new Intent();
        goToMarket.setClassName("com.sec.android.app.samsungapps", "com.sec.android.app.samsungapps.Main");
        goToMarket.setData(uri);
        try {
            context.startActivity(goToMarket);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * First aims at the Play Store's own browser activity. If that throws, a plain VIEW intent for
     * the same URL lets any handler, such as a browser, open it. NEW_TASK lets a context that is
     * not an activity start either intent.
     */
    public static void goToGooglePlayMarket(Context ctx, String pkgname) {
        String URL = Constant.GP_URL + pkgname;
        try {
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(URL));
            browserIntent.setClassName(Constant.PLAY_STORE_PKG_NAME, Constant.PLAY_STORE_PKG_NAME + ".AssetBrowserActivity");
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(browserIntent);
        } catch (Exception e) {
            // if google play is disabled then it will open in browser
            Intent browserIntent = new Intent("android.intent.action.VIEW", Uri.parse(URL));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(browserIntent);
            e.printStackTrace();
        }
    }


    public static void goToMarket(Context ctx, String pkgname) {
        if (Constant.isSamsung) {
            goToSamsungMarket(ctx, pkgname);
        } else {
            goToGooglePlayMarket(ctx, pkgname);
        }
    }


    /**
     * Sends plain text holding the store URL with this app's package name appended, through a
     * chooser titled with the share string.
     */
    public static void share(Context context) {
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        if (Constant.isSamsung) {
            i.putExtra(Intent.EXTRA_TEXT, Constant.SAMSUNG_URL + context.getPackageName());
        } else {
            i.putExtra(Intent.EXTRA_TEXT, Constant.GP_URL + context.getPackageName());
        }
        context.startActivity(Intent.createChooser(i, context.getString(R.string.share)));
    }
    /**
     * True when the package manager resolves the explicit class, and false when it resolves
     * nothing or the lookup throws.
     */
    public static boolean checkActivity(Context context, String pkgName, String activitiname) {

        boolean result = false;
        try {
            Intent intent = new Intent();
            intent.setClassName(pkgName, activitiname);
            ResolveInfo resolve = context.getPackageManager().resolveActivity(intent, 0);
            if (resolve != null) result = true;
        } catch (Exception e) {

        }
        return result;
    }
}
