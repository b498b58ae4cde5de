/*
 * Runs the app's main screen: a drawer layout with toolbar and navigation view, a banner ad, and
 * click handlers that open screens of other installed packages. onCreate resolves the views, wires
 * the NavController to the toolbar and drawer menu and starts the banner load. onPause, onResume
 * and onDestroy forward to the banner's core, and onDestroy also resets static ad state. Up opens
 * the drawer on home or walks the navigation graph, while back on home needs two presses within a
 * second. Each click handler catches start failures and toasts the exception text or falls back to
 * another target.
 */
package com.weltevel.tools.play.store.settings.shortcut;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.os.BundleKt;
import androidx.core.view.GravityCompat;
import androidx.customview.widget.Openable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.jami.tool.play.store.settings.R;

import app.ads.AdManager;
import app.ads.AdMobInterstitial;
import app.ads.AdMobInterstitialLoader;
import ads.AdViewListener;
import app.ads.UnityInterstitial;

import adsinternal.Logger;

import adsremote.AdCore;
import adsremote.BannerAdController;

import databinding.ActivityMainBinding;
import databinding.AppBarBinding;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.NoSuchElementException;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

import androidx.navigation.DeepLinkRequest;
import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.Navigation;

import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.DestinationMatcher;
import androidx.navigation.ui.NavigationItemListener;
import androidx.navigation.ui.NavigationViewUpdater;
import androidx.navigation.ui.ToolbarListener;

public class MainActivity extends AppCompatActivity {

    /**
     * Set in onCreate with home as the only top-level destination; onSupportNavigateUp reads both
     * its drawer and its top-level set.
     */
    public AppBarConfiguration appBarConfiguration;
    /**
     * Built by hand in onCreate; the root DrawerLayout fills both the root slot and the drawer
     * slot.
     */
    public ActivityMainBinding binding;
    /**
     * Null until onCreate finds the view, so the lifecycle callbacks check it before reaching the
     * banner controller.
     */
    public AdView adView = null;
    /**
     * Assigned in onCreate; onBackPressed and onClickOpenPlayStoreSettings use it without a null
     * check, so both rely on onCreate having completed.
     */
    public NavController navController = null;

    // Opens the drawer on top-level destinations; otherwise navigates up, rebuilding the
    // task at the parent destination when the activity was started from a deep link.
    @Override
    public final boolean onSupportNavigateUp() {
        NavController controller = Navigation.findNavController(this);
        AppBarConfiguration configuration = appBarConfiguration;
        Openable openableLayout = configuration.openableLayout;
        NavDestination currentDestination = controller.getCurrentDestination();
        Set<Integer> topLevelDestinations = configuration.topLevelDestinations;
        // With home as the only top-level id, pressing Up on home opens the drawer instead of
        // navigating anywhere.
        if (openableLayout != null && currentDestination != null
                && DestinationMatcher.matchDestinations(currentDestination, topLevelDestinations)) {
            openableLayout.open();
            return true;
        }
        // A single destination on the back stack leaves nothing to pop, so Up must either move to
        // a parent screen or rebuild the task the deep link described.
        if (controller.getDestinationCountOnBackStack() == 1) {
            Activity activity = controller.activity;
            Bundle extras = null;
            if (activity != null && activity.getIntent() != null) {
                extras = activity.getIntent().getExtras();
            }
            // The presence of deepLinkIds in the launch extras separates an activity started from
            // a deep link from one started normally.
            int[] deepLinkIds = extras != null ? extras.getIntArray("android-support-nav:controller:deepLinkIds") : null;
            if (deepLinkIds == null) {
                NavDestination destination = controller.getCurrentDestination();
                int destinationId = destination.id;
                // Walks up the graph: while the current id is its parent's start destination, that
                // parent would show the same screen, so the loop moves one level higher. Example:
                // destination 7 in graph 3 whose start is 7 moves on to graph 3's parent; the
                // first parent whose start differs becomes the target.
                for (NavGraph parent = destination.parent; parent != null; parent = parent.parent) {
                    if (parent.startDestinationId != destinationId) {
                        Bundle args = new Bundle();
                        // When the activity was opened with a data URI, the original intent and
                        // the arguments its deep link match yields are forwarded so the parent
                        // screen receives them.
                        if (controller.activity != null && controller.activity.getIntent() != null
                                && controller.activity.getIntent().getData() != null) {
                            Intent intent = controller.activity.getIntent();
                            args.putParcelable("android-support-nav:controller:deepLinkIntent", intent);
                            NavDestination.DeepLinkMatch match = controller.graph.matchDeepLink(new DeepLinkRequest(intent));
                            if (match != null) {
                                args.putAll(match.destination.addInDefaultArgs(match.matchingArgs));
                            }
                        }
                        NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(controller);
                        int parentId = parent.id;
                        // Clearing first leaves the rebuilt stack with the parent as its only
                        // destination.
                        deepLinkBuilder.destinations.clear();
                        deepLinkBuilder.destinations.add(new NavDeepLinkBuilder.DeepLinkDestination(parentId, null));
                        if (deepLinkBuilder.graph != null) {
                            deepLinkBuilder.verifyAllDestinations();
                        }
                        deepLinkBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
                        // Starts a fresh task stack at the parent and finishes this activity so Up
                        // does not come back to it.
                        deepLinkBuilder.createTaskStackBuilder().startActivities();
                        Activity current = controller.activity;
                        if (current != null) {
                            current.finish();
                        }
                        return true;
                    }
                    destinationId = parent.id;
                }
            } else if (controller.deepLinkHandled) {
                Intent intent = controller.activity.getIntent();
                Bundle deepLinkExtras = intent.getExtras();
                int[] ids = deepLinkExtras.getIntArray("android-support-nav:controller:deepLinkIds");
                ArrayList<Integer> destinationIds = new ArrayList<>(ids.length);
                for (int id : ids) {
                    destinationIds.add(id);
                }
                ArrayList<Bundle> deepLinkArgs = deepLinkExtras.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");
                // An empty id array throws NoSuchElementException here; the args list gets the
                // same check below.
                if (destinationIds.isEmpty()) {
                    throw new NoSuchElementException("List is empty.");
                }
                // The last id is the screen the deep link opened; removing it leaves the screens
                // that lead to it. Example: ids [4, 9, 12] give destinationId 12 and the list [4,
                // 9]. The last args bundle is dropped too so indexes stay aligned.
                int destinationId = destinationIds.remove(CollectionsKt.getLastIndex(destinationIds));
                if (deepLinkArgs != null) {
                    if (deepLinkArgs.isEmpty()) {
                        throw new NoSuchElementException("List is empty.");
                    }
                    deepLinkArgs.remove(CollectionsKt.getLastIndex(deepLinkArgs));
                }
                // With a single id there is nothing to rebuild, and control falls through to the
                // default handling at the end.
                if (!destinationIds.isEmpty()) {
                    NavDestination target = NavController.findDestination(controller.getGraph(), destinationId);
                    // A nested graph id is resolved to its start destination before it is compared
                    // with the current screen.
                    if (target instanceof NavGraph) {
                        destinationId = NavGraph.Companion.findStartDestination((NavGraph) target).id;
                    }
                    NavDestination current = controller.getCurrentDestination();
                    // The task is rebuilt only while the user is still on the deep-linked screen;
                    // after navigating elsewhere the default handling applies.
                    if (current != null && destinationId == current.id) {
                        NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(controller);
                        Bundle args = BundleKt.bundleOf(new Pair<>("android-support-nav:controller:deepLinkIntent", intent));
                        Bundle extraArgs = deepLinkExtras.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (extraArgs != null) {
                            args.putAll(extraArgs);
                        }
                        deepLinkBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args);
                        int index = 0;
                        for (Integer id : destinationIds) {
                            int nextIndex = index + 1;
                            // index counts up from zero, so it is negative only after int
                            // overflow.
                            if (index < 0) {
                                throw new ArithmeticException("Index overflow has happened.");
                            }
                            // Pairs each remaining id with the bundle at the same position, which
                            // relies on both lists having had equal lengths.
                            Bundle destinationArgs = deepLinkArgs != null ? deepLinkArgs.get(index) : null;
                            deepLinkBuilder.destinations.add(new NavDeepLinkBuilder.DeepLinkDestination(id, destinationArgs));
                            if (deepLinkBuilder.graph != null) {
                                deepLinkBuilder.verifyAllDestinations();
                            }
                            index = nextIndex;
                        }
                        deepLinkBuilder.createTaskStackBuilder().startActivities();
                        Activity launching = controller.activity;
                        if (launching != null) {
                            launching.finish();
                        }
                        return true;
                    }
                }
            }
        } else if (!controller.backQueue.isEmpty()) {
            NavDestination destination = controller.getCurrentDestination();
            if (controller.popBackStackInternal(destination.id, true, false) && controller.dispatchOnDestinationChanged()) {
                return true;
            }
        }
        // Reached when no branch above handled Up.
        return super.onSupportNavigateUp();
    }

    /**
     * Time of the last back press on home that showed the exit tip; zero means no such press yet.
     */
    public long lastBackPressTime = 0;

    /**
     * Asks the package manager for com.android.vending; any lookup failure, such as a missing
     * package, is caught and yields false.
     */
    public final boolean isPlayStoreInstalled() {
        String packageName = "com.android.vending";
        if (!TextUtils.isEmpty(packageName)) {
            try {
                getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
                return true;
            } catch (Exception e) {
            }
        }
        return false;
    }

    @Override
    public final void onBackPressed() {
        // Reads the current destination before any other check, so it needs navController set by
        // onCreate and a non-null current destination.
        int curFragId = navController.getCurrentDestination().id;
        DrawerLayout drawer = binding.drawer;
        boolean isDrawerOpen = drawer.isDrawerOpen(GravityCompat.START);
        // An open drawer consumes the press and is closed without leaving the screen.
        if (isDrawerOpen) {
            drawer.closeDrawers();
            return;
        }
        // Only the home destination asks for a second press; other screens go back normally.
        if (curFragId != R.id.nav_home) {
            super.onBackPressed();
            return;
        }

        long currentTime = System.currentTimeMillis();
        // Example: a press at 5000 ms stores 5000 and shows the tip. A press at 5600 ms is 600 ms
        // later, under 1000, and leaves. A press at 6200 ms instead would be 1200 ms later, so it
        // only stores the new time and shows the tip again.
        if (lastBackPressTime > 0 && (currentTime - lastBackPressTime) < 1000) {
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(MainActivity.this, getResources().getString(R.string.txt_exit_tip), Toast.LENGTH_LONG).show();
        }
    }

    public void onClickOpenPlayProtect(View view) {
        // Checking the package first gives a specific message for a missing install instead of an
        // exception toast.
        if (!isPlayStoreInstalled()) {
            Toast.makeText(MainActivity.this, R.string.text_play_store_not_install, Toast.LENGTH_LONG).show();
            return;
        }

        try {

            // Targets an explicit activity class inside the vending package; if the start throws,
            // the exception text is shown.
            Intent intent = new Intent("com.google.android.finsky.protect.impl.PlayProtectHomeDeepLinkActivity");
            intent.setClassName("com.android.vending", "com.google.android.finsky.protect.impl.PlayProtectHomeDeepLinkActivity");
            startActivity(intent);
            return;
        } catch (Exception e2) {
            e2.printStackTrace();
            Toast.makeText(MainActivity.this, e2.toString(), Toast.LENGTH_LONG).show();
            return;
        }
    }

    public void onClickOpenPlayServices(View view) {
        try {
            // Three attempts in order: the package's launch intent, then one settings activity,
            // then another settings component; only the last failure is shown to the user.
            startActivity(getPackageManager().getLaunchIntentForPackage("com.google.android.gms"));
        } catch (Exception e2) {
            ComponentName componentName = new ComponentName("com.google.android.gms", "com.google.android.gms.app.settings.GoogleSettingsActivity");
            try {
                Intent intent = new Intent();
                intent.setComponent(componentName);
                startActivity(intent);
                return;
            } catch (Exception e3) {
                try {
                    componentName = new ComponentName("com.google.android.gms", "com.google.android.gms.app.settings.GoogleSettingsLink");
                    Intent intent2 = new Intent();
                    intent2.setComponent(componentName);
                    startActivity(intent2);
                } catch (Exception e4) {
                    Toast.makeText(MainActivity.this, e4.toString(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void onClickOpenPlayStore(View view) {
        if (!isPlayStoreInstalled()) {
            Toast.makeText(MainActivity.this, R.string.text_play_store_not_install, Toast.LENGTH_LONG).show();
            return;
        }

        try {
            // Uses the vending package's launch intent; any failure is shown as a toast.
            startActivity(getPackageManager().getLaunchIntentForPackage("com.android.vending"));
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void onClickOpenPlayStoreAppInfo(View view) {
        if (!isPlayStoreInstalled()) {
            Toast.makeText(MainActivity.this, R.string.text_play_store_not_install, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            Intent intent = new Intent();
            // Opens the system app details page for the vending package through the standard
            // settings action and a package: URI.
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.parse("package:com.android.vending"));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public void onClickOpenPlayStoreInstant(View view) {
        if (!isPlayStoreInstalled()) {
            Toast.makeText(MainActivity.this, R.string.text_play_store_not_install, Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // Explicit settings activity in the vending package; failures are toasted and printed.
            Intent intent = new Intent("com.google.android.finsky.instantapps.SettingsActivity");
            intent.setClassName("com.android.vending", "com.google.android.finsky.instantapps.SettingsActivity");
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(MainActivity.this, e.toString(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    public void onClickOpenPlayStoreSettings(View view) {
        // Unlike the other vending handlers, this one has no install check; if the start fails, it
        // falls back to the app's own nav_settings destination.
        try {
            Intent intent = new Intent("com.google.android.finsky.activities.SettingsActivity");
            intent.setClassName("com.android.vending", "com.google.android.finsky.activities.SettingsActivity");
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            navController.navigate(R.id.nav_settings, null);
        }
    }

    public void onClickOpenPrivacyPolicy(View view) {
        try {
            // Any handler for ACTION_VIEW may open the policy page; failures are shown as a short
            // toast.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://policies.google.com/privacy"));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater layoutInflater = getLayoutInflater();
        // Inflates without a parent, then resolves each required child by id; missingId tracks
        // which id to name if a lookup fails.
        View root = layoutInflater.inflate(R.layout.activity_main, null, false);
        int missingId = R.id.app_bar_main;
        View appBarView = ViewBindings.findChildViewById(root, R.id.app_bar_main);
        if (appBarView != null) {
            Toolbar toolbar = ViewBindings.findChildViewById(appBarView, R.id.toolbar);
            if (toolbar == null) {
                // A missing toolbar throws at once, naming the toolbar id.
                throw new NullPointerException("Missing required view with ID: ".concat(appBarView.getResources().getResourceName(R.id.toolbar)));
            }
            AppBarBinding appBar = new AppBarBinding(toolbar);
            // The root view is cast to DrawerLayout, so the layout's root must be one.
            DrawerLayout rootLayout = (DrawerLayout) root;
            NavigationView navView = ViewBindings.findChildViewById(root, R.id.nav_view);
            if (navView != null) {
                binding = new ActivityMainBinding(rootLayout, appBar, rootLayout, navView);
                // setContentView runs only after every required view was found.
                setContentView(rootLayout);

                getDelegate().setSupportActionBar(binding.appBar.toolbar);

                DrawerLayout drawerLayout = binding.drawer;
                NavigationView navigationView = binding.navView;
                // Passing each menu ID as a set of Ids because each
                // menu should be considered as top level destinations.
                int[] topLevelIds = {R.id.nav_home};
                HashSet<Integer> topLevelDestinations = new HashSet<>();
                for (int id : topLevelIds) {
                    topLevelDestinations.add(id);
                }
                // Passing drawerLayout supplies the openable layout that onSupportNavigateUp opens
                // on top-level destinations.
                appBarConfiguration = new AppBarConfiguration(topLevelDestinations, drawerLayout);
                navController = Navigation.findNavController(this);
                navController.addOnDestinationChangedListener(new ToolbarListener(this, appBarConfiguration));
                navigationView.setNavigationItemSelectedListener(new NavigationItemListener(navController, navigationView));
                // The updater reaches the navigation view only through a WeakReference, so the
                // controller's listener list does not by itself keep the view reachable.
                WeakReference<NavigationView> navigationViewRef = new WeakReference<>(navigationView);
                navController.addOnDestinationChangedListener(new NavigationViewUpdater(navigationViewRef, navController));

                // Requires an adView in the content view; the calls below use it without a null
                // check.
                adView = findViewById(R.id.adView);

                // Create ad request.
                AdRequest.Builder requestBuilder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(requestBuilder);
                // Register ad listener to the ad.
                AdViewListener adListener = new AdViewListener();
                adView.setAdListener(adListener);
                // Start loading the ad in the background and add ad to UI.
                adView.loadAd(adRequest);
                AdManager.onResume(this);
                return;
            }
            missingId = R.id.nav_view;
        }
        // Reached when app_bar_main or nav_view is missing; missingId names whichever lookup
        // failed.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        // Returning true makes the inflated menu show.
        return true;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            BannerAdController controller = adView.controller;
            // The banner's core may be absent, and calls into it can throw RemoteException, which
            // is only logged so destruction continues.
            try {
                AdCore core = controller.core;
                if (core != null) {
                    core.destroy();
                }
            } catch (RemoteException e) {
                Logger.error("#007 Could not call remote method.", e);
            }
        }
        // These are static fields, so the reset affects every later reader in the same process,
        // not just this activity.
        AdManager.actionCount = 0;
        AdMobInterstitial.disabled = true;
        UnityInterstitial.initialized = false;
        UnityInterstitial.disabled = true;
        AdMobInterstitialLoader.disabled = true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {

            // Shares a plain-text store link built from this app's own package name through a
            // chooser.
            String shareText = "https://play.google.com/store/apps/details?id=" + getPackageName();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, shareText);
            startActivity(Intent.createChooser(intent, getString(R.string.main_menu_text_share)));

            return true;
        } else if (itemId == R.id.action_rating) {
            String baseUrl = "https://play.google.com/store/apps/details?id=";
            String url = baseUrl + getPackageName();

            // First tries the vending package's own activity for the link; if that start throws,
            // the same URL goes to any ACTION_VIEW handler. Both attempts set NEW_TASK.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setClassName("com.android.vending",
                        "com.android.vending.AssetBrowserActivity");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                e.printStackTrace();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // The banner core is paused only if one exists; a null core is skipped.
        if (adView != null) {
            BannerAdController controller = adView.controller;
            try {
                AdCore core = controller.core;
                if (core != null) {
                    core.pause();
                }
            } catch (RemoteException e) {
                Logger.error("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Mirrors onPause: the core resumes only if the banner has one.
        if (adView != null) {
            BannerAdController controller = adView.controller;
            try {
                AdCore core = controller.core;
                if (core != null) {
                    core.resume();
                }
            } catch (RemoteException e) {
                Logger.error("#007 Could not call remote method.", e);
            }
        }
    }
}
