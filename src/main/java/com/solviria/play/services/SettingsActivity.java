/*
 * Screen with one button that launches the Play Store app, plus the same share and rating menu as
 * MainActivity, which opens it when no Play Store settings screen can be started. It keeps its own
 * copy of the AdMob banner and interstitial logic: the interstitial is preloaded in onCreate,
 * reloaded after each close and shown from onResume on a count of resumes. A loading spinner
 * covers the one-second wait and also closes itself after a minute.
 */
package com.solviria.play.services;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.jami.tool.play.store.settings.R;

public class SettingsActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private int mLoadAdFailTimes = 0;
    private AdView mAdmobBannerView = null;
    private InterstitialAd mInterstitial = null;
    private int mShowInterstitial = 0;
    /**
     * Set in onDestroy and cleared in onResume; the delayed ad runnable checks it before showing.
     */
    private boolean isDestroy = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        initAd();
    }

    public void initAd(){
        mAdmobBannerView = (AdView) findViewById(R.id.adView);
        mInterstitial = new InterstitialAd(this);
        mInterstitial.setAdUnitId(Constant.AD_ADMOB_INTERSTITIAL);
        // isCanShowAds returns true here too, so the banner request and the interstitial preload
        // both start on create.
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
        // Same pacing as MainActivity: an attempt is made when the counter modulo 3 is 1, and the
        // counter moves past 1 only if an ad was already loaded at the call.
        if (mShowInterstitial % 3 == 1) {
            if (postDelayShowAd(Constant.NUMBER_ONE_SECOND)) {
                mShowInterstitial += 1;
            }
        } else {
            mShowInterstitial += 1;
        }
        isDestroy = false;
    }

    @Override
    public void onPause() {
        // The banner is paused before the superclass call, the reverse of the order in onResume.
        if (mAdmobBannerView != null) {
            mAdmobBannerView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Destroy an AdView before it is released to avoid an exception
        super.onDestroy();
        if (mAdmobBannerView != null) {
            mAdmobBannerView.destroy();
        }
        // Closes a spinner left up by a pending postDelayShowAd.
        dismissProgressDialog();
        isDestroy = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_image_view, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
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
     * The install check with -1 accepts any version. When the package is present, its launch
     * intent is started, and any exception is shown as a toast.
     */
    public void onClickGoLaunch(View view){
        boolean install = Utils.isInstall(this, Constant.PLAY_STORE_PKG_NAME, -1);
        if (!install) {
            Toast.makeText(this, getString(R.string.servicenotinstalled), Toast.LENGTH_LONG).show();
        } else {
            try {
                Intent shortcutIntent = getPackageManager().getLaunchIntentForPackage(Constant.PLAY_STORE_PKG_NAME);
                startActivity(shortcutIntent);
            } catch (Exception e) {
                Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
            }
        }
    }

    // admob
    public void showAdmobBanner(){//Request ad

        // The listener methods only call the base class, so a failed banner load is not retried.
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

    public void showAdmobInterstitial(final boolean show){
        // Only the loading or loaded state prevents a second request here; while loading, a call
        // with show true sets the listener that shows the running load's ad.
        if (mInterstitial != null && ((mInterstitial.isLoading() && !show) || mInterstitial.isLoaded())) {
            return;
        }
        AdRequest adRequestinter = new AdRequest.Builder()
                .build();
        AdListener adListener = new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // Counts 0 through 5 each trigger one retry, so six retries are allowed per reset;
                // showInterstitial sets the count back to 0.
                if (mLoadAdFailTimes <= 5) {
                    mLoadAdFailTimes += 1;
                    showAdmobInterstitial(show);
                }
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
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

        // Replacing the listener while a load runs lets a show-true call take over that load;
        // loadAd starts only when none is running.
        mInterstitial.setAdListener(adListener);
        if (!mInterstitial.isLoading()) {
            mInterstitial.loadAd(adRequestinter);
        }
    }


    /**
     * Returns true only when a loaded ad was shown; otherwise it starts a load that shows the ad
     * when it arrives and returns false.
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
    /**
     * Returns true on every call, so no ad step in this activity is skipped by it.
     */
    public static boolean isCanShowAds() {
        final long CUR_TIME = 1574336305000L;
        System.currentTimeMillis();
        return true;
    }
    /**
     * The return value is the loaded state at call time; the delayed runnable does the showing and
     * then dismisses the spinner whether or not an ad appeared.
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

    /**
     * The dialog is created once and reused, and each call schedules its own one-minute dismissal,
     * so a dismissal set by an earlier call can also close a later showing.
     */
    public void showProgressDialog(final Context mContext, String text) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage(text);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // dismiss the dialog if it is still showing after a minute
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                if (dismissProgressDialog())
                {
                }
            }
        }, Constant.NUMBER_ONE_MINUTE);
    }


    /**
     * Returns true only when a visible dialog was dismissed.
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
