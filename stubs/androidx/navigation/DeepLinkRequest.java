// Stand-in for the Navigation library's deep-link request (library internals under the names the
// app uses): the URI an intent asks for.
package androidx.navigation;

import android.content.Intent;
import android.net.Uri;

public class DeepLinkRequest {
    public final Uri uri;

    public DeepLinkRequest(Intent intent) {
        // Only the URI is kept; the library's request also keeps the intent's action and MIME
        // type.
        uri = intent.getData();
    }
}
