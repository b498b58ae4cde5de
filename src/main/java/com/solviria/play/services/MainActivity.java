/*
 * Shows whether the Play Store package is installed and, if it is, its version name, version code
 * and last update time, refreshing those views every two seconds while the activity is resumed.
 * The click handlers open Play Store screens by explicit component, fall back to an intent whose
 * action is the class name, and for settings finally fall back to the local SettingsActivity. The
 * AdMob banner and interstitial share the fields below: the interstitial is preloaded in onCreate,
 * reloaded after each close, and shown from onResume on a count of resumes. Two back presses
 * within two seconds finish the activity.
 */
package com.solviria.play.services;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.jami.tool.play.store.settings.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MainActivity extends AppCompatActivity {
    public static final String PLAY_STORE_PKG_NAME = "com.android.vending";

    /**
     * Activity class names inside the Play Store package, used as explicit components and, in the
     * fallbacks, also as the intent action.
     */
    public static final String PLAY_STORE_INSTANT_ACTIVITY = "com.google.android.finsky.instantapps.SettingsActivity";

    public static final String PLAY_STORE_PROTECT_ACTIVITY = "com.google.android.finsky.protect.impl.PlayProtectHomeDeepLinkActivity";

    public static final String PLAY_STORE_SETTINGS_ACTIVITY = "com.google.android.finsky.activities.SettingsActivity";
    private ProgressDialog progressDialog;
    /**
     * Counts interstitial load failures since the last showInterstitial call; retries stop once it
     * passes 5.
     */
    private int mLoadAdFailTimes = 0;
    private AdView mAdmobBannerView = null;
    private InterstitialAd mInterstitial = null;
    /**
     * Counts resumes to pace interstitials; onResume makes an attempt only when this value modulo
     * 3 is 1.
     */
    private int mShowInterstitial = 0;
    /**
     * Time in milliseconds of the last back press that showed the exit toast, or 0 before the
     * first press.
     */
    private long mPreKeyDownTime = 0;
    /**
     * Set in onDestroy; the delayed ad runnable and showAdmobInterstitial check it so nothing is
     * shown or requested afterwards.
     */
    private boolean isDestroy = false;


    private TextView mTvInstall = null;
    private TextView mTvVersionName = null;
    private TextView mTvVersionCode = null;
    private TextView mTvUpdateTime = null;
    private View mViewServiceInfo = null;
    /**
     * The polling runnable in update refreshes the views only while this is true; onPause and
     * onDestroy clear it and onResume sets it again.
     */
    private boolean resume = true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mAdmobBannerView = (AdView) findViewById(R.id.adView);
        mTvVersionName = (TextView) findViewById(R.id.tx_versionname);
        mTvVersionCode = (TextView) findViewById(R.id.tx_versioncode);
        mTvUpdateTime = (TextView) findViewById(R.id.tx_updatetime);
        mTvInstall = (TextView) findViewById(R.id.tx_install);
        mViewServiceInfo = findViewById(R.id.view_serviceinfo);
        // initData fills the views at once, and update then keeps them current.
        initData();
        initAd();
        update();
    }

    public void update(){
        // refresh the Play Store info every two seconds while resumed
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                // Rescheduling comes before the check, so the two-second cycle keeps running on
                // ticks where resume is false; pausing or destroying skips the refresh but does
                // not end the loop.
                update();
                if (resume){
                    initData();
                }
            }
        }, 2000);
    }
   public void initAd(){
       // initialize the Mobile Ads SDK with the AdMob app id
       MobileAds.initialize(this, Constant.AD_ADMOB_APPID);
       // onCreate already assigned this from the same id, so the lookup returns the same view.
       mAdmobBannerView = (AdView) findViewById(R.id.adView);
       mInterstitial = new InterstitialAd(this);
       mInterstitial.setAdUnitId(Constant.AD_ADMOB_INTERSTITIAL);
       // isCanShowAds returns true on every call, so the banner request and the interstitial
       // preload both run.
       if (isCanShowAds()) {
           showAdmobBanner();
       }
       if (isCanShowAds()) {
           showAdmobInterstitial(false);//load ads
       }
   }
    @Override
    public void onResume() {
        super.onResume();
        if (mAdmobBannerView != null) {
            mAdmobBannerView.resume();
        }
        // Worked example from 0: the first resume moves the count to 1. At 1, postDelayShowAd
        // runs; the count moves to 2 only if an ad was already loaded, otherwise it stays at 1 and
        // the next resume tries again. After that it goes 2→3 and 3→4, and at 4 (4 % 3 == 1) the
        // next attempt comes.
        if (mShowInterstitial % 3 == 1) {
            if (postDelayShowAd(Constant.NUMBER_ONE_SECOND)) {
                mShowInterstitial += 1;
            }
        } else {
            mShowInterstitial += 1;
        }

        resume = true;
    }
    @Override
    public void onPause() {
        super.onPause();
        if (mAdmobBannerView != null) {
            mAdmobBannerView.pause();
        }
        // Stops the refresh in update from touching the views while the activity is in the
        // background.
        resume = false;
    }
    @Override
    protected void onDestroy() {
        // Destroy an AdView before it is released to avoid an exception
        super.onDestroy();
        if (mAdmobBannerView != null) {
            mAdmobBannerView.destroy();
        }
        // The spinner may still be up if the delayed runnable from postDelayShowAd has not fired
        // yet.
        dismissProgressDialog();
        // Clearing resume as well means the polling runnable no longer calls initData after
        // destroy.
        isDestroy = true;
        resume = false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_image_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Returning true consumes share, rating and home; only other items fall through to the
        // superclass.
        boolean ret = true;
        switch (item.getItemId()) {
            case R.id.share:
                Utils.share(this);
                break;
            case R.id.rating:
                Utils.goToMarket(this,getPackageName());
                break;
            case android.R.id.home:
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }



    /**
     * Runs from onCreate and from the polling runnable. The info block is visible only when both
     * package lookups succeed, and the install label is black when installed and red when not. If
     * the second lookup throws, the label still reads installed while the block is hidden.
     */
    private void initData() {

        boolean install = isInstallPlayStore();
        if (install) {
            mViewServiceInfo.setVisibility(View.VISIBLE);
            mTvInstall.setText(R.string.serviceinstalled);
            mTvInstall.setTextColor(Color.parseColor("#000000"));
            try {
                PackageInfo info = getPackageManager().getPackageInfo(PLAY_STORE_PKG_NAME, PackageManager.GET_ACTIVITIES|PackageManager.GET_SERVICES);
                if (info != null) {
                    mTvVersionName.setText(getString(R.string.versionname) + " " + info.versionName);
                    mTvVersionCode.setText(getString(R.string.versioncode) + " " + info.versionCode);
                    mTvUpdateTime.setText(getString(R.string.updatetime) + " " +getTime(info.lastUpdateTime));
                }
            } catch (Exception e) {
                mViewServiceInfo.setVisibility(View.GONE);
            }
        } else {
            mViewServiceInfo.setVisibility(View.GONE);
            mTvInstall.setText(R.string.servicenotinstalled);
            mTvInstall.setTextColor(Color.parseColor("#ff0000"));
        }

    }

    /**
     * Formats epoch milliseconds in the device's default time zone and makes a new formatter on
     * each call; for example, 0 gives 1970-01-01 00:00:00 when that zone is UTC.
     */
    public static String getTime(long time){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date d1 = new Date(time);
        String t = format.format(d1);
        return t;

    }
    /**
     * Passing -1 makes any installed version count.
     */
    public boolean isInstallPlayStore() {

        return isInstall(this, PLAY_STORE_PKG_NAME, -1);
    }

    /**
     * Returns false for a null context or an empty package name without querying. Otherwise a
     * lookup for an absent package throws, and the catch turns that into false. Example: an
     * installed versionCode of 80 gives false against a vercode of 81, and true against 80 or -1.
     */
    public static boolean isInstall(Context context, String packageName, int vercode) {

        boolean result = false;
        if (context == null || TextUtils.isEmpty(packageName)) {
            return result;
        }
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES|PackageManager.GET_SERVICES);
            int code = info.versionCode;
            // a negative vercode accepts any installed version
            if (vercode < 0 || code >= vercode) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
        }

        return result;
    }


    /**
     * Tries three launches in order, each only if the one before threw: the explicit component,
     * then an intent whose action is the class name with the same explicit class, then this app's
     * own SettingsActivity as the last step.
     */
    public void onClickOpenPlayStoreSettings(View view) {
        ComponentName componetName = new ComponentName(
                PLAY_STORE_PKG_NAME, PLAY_STORE_SETTINGS_ACTIVITY
        );
        try {
            Intent intent = new Intent();
            intent.setComponent(componetName);
            startActivity(intent);
        } catch (Exception e) {
            try {
                Intent intent = new Intent(PLAY_STORE_SETTINGS_ACTIVITY);
                intent.setClassName(PLAY_STORE_PKG_NAME, PLAY_STORE_SETTINGS_ACTIVITY);
                startActivity(intent);
            } catch (Exception e1) {
                e1.printStackTrace();
                Intent intent = new Intent();
                intent.setClass(this, SettingsActivity.class);
                startActivity(intent);
            }
        }

    }

    public void onClickOpenAppInfo(View view) {

        // The install check runs first, so the details screen is requested only when the Play
        // Store package is present; any failure to start it is shown as the exception's text.
        if (!isInstallPlayStore()) {
            Toast.makeText(this, R.string.servicenotinstalled, Toast.LENGTH_LONG).show();
        } else {

            try {
                gotoAppDetailIntent();
            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Starts the Play Store's launch intent from the package manager, and any exception is shown
     * as toast text.
     */
    public void onClickLaunchPlayStore(View view) {
        if (!isInstallPlayStore()) {
            Toast.makeText(this, R.string.servicenotinstalled, Toast.LENGTH_LONG).show();
        } else {
            try {
                Intent shortcutIntent = getPackageManager().getLaunchIntentForPackage(PLAY_STORE_PKG_NAME);
                startActivity(shortcutIntent);
            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Uses the same two explicit launch attempts as the settings handler but has no local
     * fallback; if both throw, the second error is shown as a toast.
     */
    public void onClickLaunchPlayStoreInstant(View view) {
        if (!isInstallPlayStore()) {
            Toast.makeText(this, R.string.servicenotinstalled, Toast.LENGTH_LONG).show();
        } else {
            ComponentName componetName = new ComponentName(
                    PLAY_STORE_PKG_NAME, PLAY_STORE_INSTANT_ACTIVITY
            );
            try {
                Intent intent = new Intent();
                intent.setComponent(componetName);
                startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(PLAY_STORE_INSTANT_ACTIVITY);
                    intent.setClassName(PLAY_STORE_PKG_NAME, PLAY_STORE_INSTANT_ACTIVITY);
                    startActivity(intent);
                } catch (Exception e1) {
                    Toast.makeText(this, e1.toString(), Toast.LENGTH_LONG).show();
                    e1.printStackTrace();
                }
            }
        }
    }

    public void onClickLaunchProtect(View view) {
        if (!isInstallPlayStore()) {
            Toast.makeText(this, R.string.servicenotinstalled, Toast.LENGTH_LONG).show();
        } else {

            ComponentName componetName = new ComponentName(
                    //这个是另外一个应用程序的包名
                    PLAY_STORE_PKG_NAME,
                    //这个参数是要启动的Activity
                    PLAY_STORE_PROTECT_ACTIVITY
            );
            // Same two-step launch for the Play Protect screen; the toast shows the error from the
            // second attempt.
            try {
                Intent intent = new Intent();
                intent.setComponent(componetName);
                startActivity(intent);
            } catch (Exception e) {
                try {
                    Intent intent = new Intent(PLAY_STORE_PROTECT_ACTIVITY);
                    intent.setClassName(PLAY_STORE_PKG_NAME, PLAY_STORE_PROTECT_ACTIVITY);
                    startActivity(intent);
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    /**
     * Opens the system app-details screen for the Play Store package through a package: URI; it
     * does not catch, so onClickOpenAppInfo handles any failure.
     */
    public void gotoAppDetailIntent() {
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.parse("package:" + PLAY_STORE_PKG_NAME));
        startActivity(intent);
    }

    // admob
    public void showAdmobBanner(){//Request ad

        // The banner listener overrides only call through to the base class, so a failed load is
        // not retried, and each call makes one request.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }
        };

        mAdmobBannerView.setAdListener(adListener);
        mAdmobBannerView.loadAd(adRequest);
    }

    /**
     * Skips the request after destroy or while an ad is loading or already loaded, so only one
     * request is active at a time. With show true, the ad is shown as soon as it loads; while one
     * is loading, only the listener that shows it is set.
     */
    public void showAdmobInterstitial(final boolean show){
        if (isDestroy || (mInterstitial != null && ((mInterstitial.isLoading() && !show) || mInterstitial.isLoaded()))) {
            return;
        }
        AdRequest adRequestinter = new AdRequest.Builder()
                .build();

        // Register for ad events
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Worked example: starting from 0, failures retry at counts 0 through 5, so at
                // most six extra requests follow a first failure; only showInterstitial resets the
                // count.
                if (mLoadAdFailTimes <= 5) {
                    mLoadAdFailTimes += 1;
                    showAdmobInterstitial(show);
                }
            }
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // The show flag comes from the call that set this listener, so a preload made with
                // false leaves its ad for showInterstitial to display.
                if (show) {
                    mInterstitial.show();
                }
            }
            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
            @Override
            public void onAdClosed() {
                super.onAdClosed();
                showAdmobInterstitial(false);//load the next Ads
            }

        };

        // setAdListener replaces any earlier listener, and the isLoading check keeps a second
        // loadAd from starting while one is running.
        mInterstitial.setAdListener(adListener);
        if (!mInterstitial.isLoading()) {
            mInterstitial.loadAd(adRequestinter);
        }
    }

    /**
     * Resets the retry count. It then either shows an ad that is already loaded and returns true,
     * or starts a load that shows the ad when it arrives and returns false.
     */
    public boolean showInterstitial(){
        boolean canShow = false;
        mLoadAdFailTimes = 0;
        if (isCanShowAds()){
            if (mInterstitial != null && mInterstitial.isLoaded()) {//show the loaded ad
                mInterstitial.show();
                canShow = true;
            } else {//load an ad and show it once loaded
                showAdmobInterstitial(true);
            }
        }
        return canShow;
    }

    //Control whether the ads should display
    public static boolean isCanShowAds() {
        // Fixed at true, so the ad branch of every caller runs.
        return true;
    }

    /**
     * Shows a non-cancelable spinner, then after the given delay, which postDelayed treats as
     * milliseconds (one second from onResume), calls showInterstitial unless destroyed and closes
     * the spinner. The return value reflects whether an ad was loaded when this was called, not
     * what happens after the delay.
     */
    public boolean postDelayShowAd(long second) {
        showProgressDialog(this, "Loading...");
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isDestroy) {
                    showInterstitial();
                }
                dismissProgressDialog();
            }
        }, second);
        return mInterstitial != null && mInterstitial.isLoaded();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A first press, or one 2000 ms or more after the last, records the time and shows a
        // toast; a press within 2000 ms finishes the activity. Example: presses at t and t+1500
        // finish it, while presses at t and t+2500 only show the toast again.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if (mPreKeyDownTime > 0 && (System.currentTimeMillis() - mPreKeyDownTime) < 2000) {
                this.finish();
            } else {
                mPreKeyDownTime = System.currentTimeMillis();
                Toast.makeText(this, getResources().getString(R.string.app_prees), Toast.LENGTH_LONG).show();
            }
        }
        // Returns false for every key, back included, without calling the superclass.
        return false;
    }

    /**
     * One dialog is created lazily and reused, so the context argument matters only on the first
     * call; later calls just set the message and show it again.
     */
    public void showProgressDialog(final Context mContext, String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(text);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Returns true only if a visible dialog was dismissed, and false when none exists or it is
     * already hidden.
     */
    public Boolean dismissProgressDialog() {
        Boolean bRes = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            bRes = true;
        } else {
            bRes = false;
        }
        return bRes;
    }

}
