// Stand-in for the Navigation UI library's AppBarConfiguration (library internals under the names
// the app uses): the top-level destinations and the drawer that opens on them.
package navigationui;

import androidx.drawerlayout.widget.DrawerLayout;

import java.util.Set;

import openable.DrawerOpener;

public class AppBarConfiguration {
    public final Set<Integer> topLevelDestinations;
    public final DrawerOpener openableLayout;

    public AppBarConfiguration(Set<Integer> topLevelDestinations, DrawerLayout drawerLayout) {
        this.topLevelDestinations = topLevelDestinations;
        openableLayout = drawerLayout != null ? new DrawerOpener(drawerLayout) : null;
    }
}
