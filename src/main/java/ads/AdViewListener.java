package ads;

import com.google.android.gms.ads.AdListener;

/**
 * Banner listener of the main screen; a failed banner is left empty, as in the older screens.
 */
public class AdViewListener extends AdListener {
}
