// Stand-in for the Navigation UI library's Openable of a DrawerLayout (library internals under the
// names the app uses): opens the start drawer.
package openable;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerOpener {
    public final DrawerLayout drawerLayout;

    public DrawerOpener(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
    }

    public void open() {
        drawerLayout.openDrawer(GravityCompat.START);
    }
}
