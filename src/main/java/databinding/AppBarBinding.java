/*
 * Wraps the app bar's Toolbar in one final field assigned by the constructor.
 */
package databinding;

import androidx.appcompat.widget.Toolbar;

/**
 * View binding of app_bar_main: its toolbar.
 */
public final class AppBarBinding {
    public final Toolbar toolbar;

    public AppBarBinding(Toolbar toolbar) {
        this.toolbar = toolbar;
    }
}
