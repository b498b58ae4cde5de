// Stand-in for the Navigation library's NavDestination (library internals under the names the app
// uses): a layout shown in the host, or an activity started by class name.
package androidx.navigation;

import android.os.Bundle;

public class NavDestination {
    public int id;
    public NavGraph parent;
    public CharSequence label;
    public int layout;
    public String activityName;
    public String deepLink;

    /** The graph declares no default arguments: the given ones, copied. */
    public Bundle addInDefaultArgs(Bundle args) {
        // Always a new Bundle, even for null args, whereas the library returns null when there are
        // no args and no defaults.
        Bundle all = new Bundle();
        if (args != null) {
            all.putAll(args);
        }
        return all;
    }

    public static class DeepLinkMatch {
        public final NavDestination destination;
        public final Bundle matchingArgs;

        public DeepLinkMatch(NavDestination destination, Bundle matchingArgs) {
            this.destination = destination;
            this.matchingArgs = matchingArgs;
        }
    }
}
