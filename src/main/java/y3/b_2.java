/*
 * A FloatingActionButton callback built with a BottomAppBar and an int. When called with a button,
 * it sets the button's X translation to the bar's t of the stored int, then passes an empty
 * callback and true to the button's k.
 */
package y3;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class b_2 extends FloatingActionButton.a_2 {
    public final BottomAppBar b;
    public final int a;

    public b_2(BottomAppBar bottomAppBar, int offset) {
        this.b = bottomAppBar;
        this.a = offset;
    }

    @Override
    public final void a(FloatingActionButton fab) {
        fab.setTranslationX(b.t(a));
        fab.k(new FloatingActionButton.a_2() {
            @Override
            public final void b() {
            }
        }, true);
    }
}
