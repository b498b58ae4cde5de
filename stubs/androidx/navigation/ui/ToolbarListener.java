// Stand-in for the Navigation UI library's action bar updater (library internals under the names
// the app uses): the destination's label as title, the drawer icon on top-level destinations with
// a drawer, the up arrow elsewhere.
package androidx.navigation.ui;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public class ToolbarListener implements NavController.OnDestinationChangedListener {
    private final AppCompatActivity activity;
    private final AppBarConfiguration configuration;

    public ToolbarListener(Activity activity, AppBarConfiguration configuration) {
        this.activity = (AppCompatActivity) activity;
        this.configuration = configuration;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        ActionBar actionBar = activity.getSupportActionBar();
        // The label is set as it is, even when null; the library fills in {argument} placeholders
        // and skips a null label.
        actionBar.setTitle(destination.label);
        boolean topLevel = DestinationMatcher.matchDestinations(destination, configuration.topLevelDestinations);
        if (topLevel && configuration.openableLayout == null) {
            actionBar.setDisplayHomeAsUpEnabled(false);
            return;
        }
        DrawerArrowDrawable icon = new DrawerArrowDrawable(actionBar.getThemedContext());
        // Set at once, whereas the library animates the change.
        icon.setProgress(topLevel ? 0f : 1f);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(icon);
    }
}
