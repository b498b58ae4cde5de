// Stand-in for the Navigation library's NavDeepLinkBuilder (library internals under the names the
// app uses): a new task that opens this activity at the given destinations.
package androidx.navigation;

import android.app.Activity;
import android.app.TaskStackBuilder;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class NavDeepLinkBuilder {
    public final Activity context;
    public final NavGraph graph;
    public final Intent intent;
    public final List<DeepLinkDestination> destinations = new ArrayList<>();

    public NavDeepLinkBuilder(NavController controller) {
        context = controller.activity;
        graph = controller.graph;
        intent = new Intent(context, context.getClass());
    }

    public void verifyAllDestinations() {
        for (DeepLinkDestination destination : destinations) {
            if (NavController.findDestination(graph, destination.destinationId) == null) {
                throw new IllegalArgumentException("Navigation destination " + destination.destinationId
                        + " cannot be found in the navigation graph " + graph.id);
            }
        }
    }

    public TaskStackBuilder createTaskStackBuilder() {
        int[] ids = new int[destinations.size()];
        ArrayList<Bundle> args = new ArrayList<>();
        for (int i = 0; i < ids.length; i++) {
            ids[i] = destinations.get(i).destinationId;
            args.add(destinations.get(i).arguments);
        }
        intent.putExtra(NavController.KEY_DEEP_LINK_IDS, ids);
        intent.putParcelableArrayListExtra(NavController.KEY_DEEP_LINK_ARGS, args);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Adds the intent alone, whereas the library's builder adds it together with its parent
        // activity stack.
        return TaskStackBuilder.create(context).addNextIntent(intent);
    }

    public static class DeepLinkDestination {
        public final int destinationId;
        public final Bundle arguments;

        public DeepLinkDestination(int destinationId, Bundle arguments) {
            this.destinationId = destinationId;
            this.arguments = arguments;
        }
    }
}
