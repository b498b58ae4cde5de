// Stand-in for the Navigation library's nav host (library internals under the names the app uses):
// a FrameLayout that shows the current destination of its graph (attribute navGraph).
package androidx.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class NavHostLayout extends FrameLayout {
    public int graphId;
    public NavController controller;

    public NavHostLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("navGraph".equals(attrs.getAttributeName(i))) {
                graphId = attrs.getAttributeResourceValue(i, 0);
            }
        }
    }
}
