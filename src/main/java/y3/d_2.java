/*
 * Follows an animation of a BottomAppBar's ActionMenuView and finishes the update only when it
 * ends without being cancelled. If the bar's g0 is nonzero, g0 is reset to 0, the menu is cleared
 * and k receives the old value. Then v receives the view, the stored position and flag, and
 * whether g0 was nonzero.
 */
package y3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class d_2 extends AnimatorListenerAdapter {
    public boolean a;
    public final BottomAppBar e;
    public final ActionMenuView b;
    public final int c;
    public final boolean d;

    public d_2(BottomAppBar bar, ActionMenuView view, int position, boolean animate) {
        this.e = bar;
        this.b = view;
        this.c = position;
        this.d = animate;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        // Android calls onAnimationEnd after a cancel as well, so this flag keeps a cancelled
        // animation from applying the change.
        a = true;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (!a) {
            // Both values are read before g0 is reset, so v still learns whether a replacement
            // happened.
            boolean nextMenuSavedItem = e.g0 != 0;
            int count = e.g0;
            // Replace the menu with the pending one, if any.
            if (count != 0) {
                e.g0 = 0;
                e.getMenu().clear();
                e.k(count);
            }
            e.v(b, c, d, nextMenuSavedItem);
        }
    }
}
