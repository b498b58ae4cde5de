// Stand-in for the Navigation UI library's destination matcher (library internals under the names
// the app uses): whether the destination or one of its parents is in the set.
package androidx.navigation.ui;

import java.util.Set;

import androidx.navigation.NavDestination;

public class DestinationMatcher {
    public static boolean matchDestinations(NavDestination destination, Set<Integer> destinationIds) {
        for (NavDestination current = destination; current != null; current = current.parent) {
            if (destinationIds.contains(current.id)) {
                return true;
            }
        }
        return false;
    }
}
