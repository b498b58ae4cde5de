// Stand-in for the Navigation UI library's drawer updater (library internals under the names the
// app uses): checks the drawer item of the current destination.
package androidx.navigation.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;
import java.util.Collections;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public class NavigationViewUpdater implements NavController.OnDestinationChangedListener {
    private final WeakReference<NavigationView> navigationViewRef;

    public NavigationViewUpdater(WeakReference<NavigationView> navigationViewRef, NavController controller) {
        this.navigationViewRef = navigationViewRef;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        NavigationView navigationView = navigationViewRef.get();
        if (navigationView == null) {
            // Stays registered after the view is gone, whereas the library removes this listener
            // from the controller.
            return;
        }
        Menu menu = navigationView.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            item.setChecked(DestinationMatcher.matchDestinations(destination, Collections.singleton(item.getItemId())));
        }
    }
}
