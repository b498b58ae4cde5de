/*
 * Listens to an animation of a BottomAppBar and sets the bar's field b0 to null when it ends.
 * Android also calls onAnimationEnd after a cancel, so a cancelled animation reaches this too; the
 * start callback does nothing.
 */
package y3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class a_2 extends AnimatorListenerAdapter {

    public final BottomAppBar a;

    public a_2(BottomAppBar bar) {
        this.a = bar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The running animator is no longer needed.
        a.b0 = null;
    }
}
