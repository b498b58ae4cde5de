/*
 * Holds the views of the main layout in final public fields, set once by the constructor: the
 * DrawerLayout root, a second DrawerLayout reference for the drawer, the nested app bar binding
 * and the navigation view. Nothing here looks anything up or checks for null.
 */
package databinding;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

/**
 * View binding of activity_main: the drawer root, the app bar and the drawer's navigation view.
 */
public final class ActivityMainBinding {
    public final DrawerLayout rootView;
    public final AppBarBinding appBar;
    public final DrawerLayout drawer;
    public final NavigationView navView;

    public ActivityMainBinding(DrawerLayout rootView, AppBarBinding appBar, DrawerLayout drawer, NavigationView navView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.drawer = drawer;
        this.navView = navView;
    }
}
