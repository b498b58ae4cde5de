/*
 * Puts fake packages and activities into Robolectric's shadow package manager, so app code that
 * queries or resolves intents through getPackageManager() sees them. Every helper goes through
 * manager(), so all of them change the one package manager of the current test application.
 * install adds a bare package and activity adds a component with an optional filter. launchable
 * combines the two into an app the launcher can open, and viewLinks builds the filter that an
 * https link handler declares.
 */
package com.weltevel.tools.play.store.settings.shortcut;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

/** Installs other apps and their activities in Robolectric's package manager. */
public final class Packages {
    /**
     * Package names for tests to pass in; installing one adds no activities, so no intent resolves
     * to it until activity or launchable gives it one.
     */
    public static final String STORE = "com.android.vending";
    public static final String SERVICES = "com.google.android.gms";

    public static ShadowPackageManager manager() {
        return shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    public static PackageInfo install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        // Registers the package alone, with no activities or intent filters.
        manager().installPackage(info);
        return info;
    }

    /** An activity that an explicit intent reaches, and one that matches the filter, if any. */
    public static ComponentName activity(String packageName, String className, IntentFilter filter) throws PackageManager.NameNotFoundException {
        ComponentName component = new ComponentName(packageName, className);
        // Because of IfNotPresent, a second call for the same component keeps a single entry, so
        // activity can be called again to add another filter to it.
        manager().addActivityIfNotPresent(component);
        if (filter != null) {
            // The component was added just above, since this call needs an activity the shadow
            // already knows.
            manager().addIntentFilterForActivity(component, filter);
        }
        return component;
    }

    /** An installed app with a launcher activity. */
    public static ComponentName launchable(String packageName) throws PackageManager.NameNotFoundException {
        install(packageName);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Example: launchable("com.example") installs com.example with the activity
        // com.example.Main, which a MAIN/LAUNCHER intent, such as one from
        // getLaunchIntentForPackage, then resolves to.
        return activity(packageName, packageName + ".Main", launcher);
    }

    /** What a store page or a browser answers: VIEW of an https link. */
    public static IntentFilter viewLinks() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Only the scheme is set, so any https host or path matches, while http links and actions
        // other than VIEW do not.
        filter.addDataScheme("https");
        return filter;
    }
}
