// Stand-in for the Navigation UI library's drawer item listener (library internals under the names
// the app uses): goes to the item's destination from the start one, then closes the drawer.
package androidx.navigation.ui;

import android.view.MenuItem;
import android.view.ViewParent;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import androidx.navigation.NavController;
import androidx.navigation.NavGraph;

public class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {
    private final NavController controller;
    private final NavigationView navigationView;

    public NavigationItemListener(NavController controller, NavigationView navigationView) {
        this.controller = controller;
        this.navigationView = navigationView;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (NavController.findDestination(controller.graph, id) == null) {
            return false;
        }
        controller.popBackStackInternal(NavGraph.Companion.findStartDestination(controller.graph).id, false, false);
        if (controller.getCurrentDestination().id == id) {
            controller.dispatchOnDestinationChanged();
        } else {
            // No enter or exit animations are set, whereas the library navigates drawer picks with
            // its default animations.
            controller.navigate(id, null);
        }
        ViewParent parent = navigationView.getParent();
        if (parent instanceof DrawerLayout) {
            ((DrawerLayout) parent).closeDrawer(navigationView);
        }
        return true;
    }
}
