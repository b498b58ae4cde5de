// Stand-in for the Navigation library's Navigation (library internals under the names the app
// uses): the controller of the activity's nav host, made on the first call.
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class Navigation {
    public static NavController findNavController(Activity activity) {
        // Searches the whole window for the first host, whereas the library looks up the view with
        // a given id.
        NavHostLayout host = findHost(activity.getWindow().getDecorView());
        if (host == null) {
            throw new IllegalStateException("Activity " + activity + " does not have a NavController set");
        }
        if (host.controller == null) {
            host.controller = new NavController(activity, host);
        }
        return host.controller;
    }

    private static NavHostLayout findHost(View view) {
        if (view instanceof NavHostLayout) {
            return (NavHostLayout) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                NavHostLayout host = findHost(group.getChildAt(i));
                if (host != null) {
                    return host;
                }
            }
        }
        return null;
    }
}
