/*
 * Listens to an animation of a BottomAppBar and sets the bar's field c0_3 to null when it ends.
 * Android also calls onAnimationEnd after a cancel, so a cancelled animation reaches this too.
 */
package y3;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class c_2 extends AnimatorListenerAdapter {
    public final BottomAppBar a;

    public c_2(BottomAppBar bar) {
        this.a = bar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The running animator is no longer needed.
        a.c0_3 = null;
    }
}
