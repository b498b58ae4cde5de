// Stand-in for the Navigation library's NavGraph (library internals under the names the app uses):
// a destination that holds others and starts at one of them.
package androidx.navigation;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NavGraph extends NavDestination {
    public int startDestinationId;
    public final List<NavDestination> nodes = new ArrayList<>();

    /** The destination whose deepLink is the request's URI without its query; the query gives the args. */
    public DeepLinkMatch matchDeepLink(DeepLinkRequest request) {
        if (request.uri == null) {
            return null;
        }
        String target = request.uri.buildUpon().clearQuery().build().toString();
        for (NavDestination node : nodes) {
            DeepLinkMatch match = node instanceof NavGraph ? ((NavGraph) node).matchDeepLink(request) : null;
            if (match != null) {
                return match;
            }
            // The library also matches {argument} placeholders, converts arguments to their types
            // and picks the best match; here the first exact match wins.
            if (target.equals(node.deepLink)) {
                Bundle args = new Bundle();
                for (String name : request.uri.getQueryParameterNames()) {
                    args.putString(name, request.uri.getQueryParameter(name));
                }
                return new DeepLinkMatch(node, args);
            }
        }
        return null;
    }

    public static final class Companion {
        public static NavDestination findStartDestination(NavGraph graph) {
            NavDestination start = graph;
            while (start instanceof NavGraph) {
                NavGraph nested = (NavGraph) start;
                start = NavController.findDestination(nested, nested.startDestinationId);
            }
            return start;
        }
    }
}
