// Stand-in for AndroidX ViewBindings' findChildViewById (library internals under the names the
// app uses): the view with the id in the given view's subtree.
package app.util;

import android.view.View;

public class ViewFinder {
    public static View findChildViewById(View rootView, int id) {
        return rootView.findViewById(id);
    }
}
