// Stand-in for the Navigation UI library's AppBarConfiguration (library internals under the names
// the app uses): the top-level destinations and the drawer that opens on them.
package androidx.navigation.ui;

import androidx.customview.widget.Openable;

import java.util.Set;

public class AppBarConfiguration {
    public final Set<Integer> topLevelDestinations;
    public final Openable openableLayout;

    public AppBarConfiguration(Set<Integer> topLevelDestinations, Openable openableLayout) {
        this.topLevelDestinations = topLevelDestinations;
        this.openableLayout = openableLayout;
    }
}
