// Stand-in for the Navigation library's NavController (library internals under the names the app
// uses): reads the host's graph, keeps the back stack of shown destinations, shows the current
// one in the host, starts activity destinations and tells its listeners of each change.
package androidx.navigation;

import android.app.Activity;
import android.content.Intent;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public class NavController {
    public static final String KEY_DEEP_LINK_IDS = "android-support-nav:controller:deepLinkIds";
    public static final String KEY_DEEP_LINK_ARGS = "android-support-nav:controller:deepLinkArgs";

    public final Activity activity;
    public final NavGraph graph;
    public final ArrayList<NavDestination> backQueue = new ArrayList<>();
    public boolean deepLinkHandled = false;
    private final ArrayList<Bundle> backArgs = new ArrayList<>();
    private final List<OnDestinationChangedListener> listeners = new ArrayList<>();
    private final NavHostLayout host;
    /** The arguments of the entry on show: each entry has its own Bundle, which so names it. */
    private Bundle shown;

    public interface OnDestinationChangedListener {
        void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments);
    }

    NavController(Activity activity, NavHostLayout host) {
        this.activity = activity;
        this.host = host;
        graph = inflate(host.graphId);
        navigate(graph.id, null);
        Bundle extras = activity.getIntent() != null ? activity.getIntent().getExtras() : null;
        int[] deepLinkIds = extras != null ? extras.getIntArray(KEY_DEEP_LINK_IDS) : null;
        if (deepLinkIds != null) {
            ArrayList<Bundle> deepLinkArgs = extras.getParcelableArrayList(KEY_DEEP_LINK_ARGS);
            for (int i = 0; i < deepLinkIds.length; i++) {
                NavDestination destination = findDestination(graph, deepLinkIds[i]);
                if (destination instanceof NavGraph) {
                    destination = NavGraph.Companion.findStartDestination((NavGraph) destination);
                }
                if (destination != null && destination != getCurrentDestination()) {
                    navigate(destination.id, deepLinkArgs != null ? deepLinkArgs.get(i) : null);
                }
            }
            deepLinkHandled = true;
        }
    }

    private NavGraph inflate(int graphId) {
        ArrayDeque<NavGraph> open = new ArrayDeque<>();
        NavGraph root = null;
        NavDestination last = null;
        try (XmlResourceParser parser = activity.getResources().getXml(graphId)) {
            for (int type = parser.next(); type != XmlResourceParser.END_DOCUMENT; type = parser.next()) {
                if (type == XmlResourceParser.END_TAG && "navigation".equals(parser.getName())) {
                    open.pop();
                }
                if (type != XmlResourceParser.START_TAG) {
                    continue;
                }
                boolean isLink = "deepLink".equals(parser.getName());
                // Every other tag, argument and action included, becomes a plain destination of
                // the open graph, whereas the library reads such tags into the destination that
                // contains them.
                NavDestination destination = isLink ? last : "navigation".equals(parser.getName()) ? new NavGraph() : new NavDestination();
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    int resource = parser.getAttributeResourceValue(i, 0);
                    switch (parser.getAttributeName(i)) {
                        case "id": destination.id = resource; break;
                        case "label": destination.label = resource != 0 ? activity.getText(resource) : parser.getAttributeValue(i); break;
                        case "layout": destination.layout = resource; break;
                        // A name on any tag makes navigate start that class as an activity; the
                        // library uses the tag to tell activity destinations from fragment
                        // destinations.
                        case "name": destination.activityName = parser.getAttributeValue(i); break;
                        case "uri": destination.deepLink = parser.getAttributeValue(i); break;
                        case "startDestination": ((NavGraph) destination).startDestinationId = resource; break;
                        default: break;
                    }
                }
                if (isLink) {
                    continue;
                }
                if (open.isEmpty()) {
                    root = (NavGraph) destination;
                } else {
                    destination.parent = open.peek();
                    open.peek().nodes.add(destination);
                }
                if (destination instanceof NavGraph) {
                    open.push((NavGraph) destination);
                }
                last = destination;
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read navigation graph " + graphId, e);
        }
        return root;
    }

    public static NavDestination findDestination(NavGraph graph, int id) {
        if (graph.id == id) {
            return graph;
        }
        for (NavDestination node : graph.nodes) {
            NavDestination found = node instanceof NavGraph ? findDestination((NavGraph) node, id) : node.id == id ? node : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A graph opens at its start; an activity destination is started and joins no back stack. */
    public void navigate(int id, Bundle args) {
        NavDestination destination = findDestination(graph, id);
        if (destination == null) {
            throw new IllegalArgumentException("Navigation destination " + id + " is unknown to this NavController");
        }
        if (destination instanceof NavGraph) {
            destination = NavGraph.Companion.findStartDestination((NavGraph) destination);
        }
        Bundle allArgs = destination.addInDefaultArgs(args);
        if (destination.activityName != null) {
            activity.startActivity(new Intent().setClassName(activity, destination.activityName).putExtras(allArgs));
            return;
        }
        backQueue.add(destination);
        backArgs.add(allArgs);
        dispatchOnDestinationChanged();
    }

    public NavDestination getCurrentDestination() {
        return backQueue.isEmpty() ? null : backQueue.get(backQueue.size() - 1);
    }

    public NavGraph getGraph() {
        return graph;
    }

    public int getDestinationCountOnBackStack() {
        return backQueue.size();
    }

    /** Pops down to the topmost entry of the destination, or through it when inclusive. */
    public boolean popBackStackInternal(int destinationId, boolean inclusive, boolean saveState) {
        int index = backQueue.size() - 1;
        while (index >= 0 && backQueue.get(index).id != destinationId) {
            index--;
        }
        int keep = inclusive ? index : index + 1;
        if (index < 0 || keep == backQueue.size()) {
            return false;
        }
        while (backQueue.size() > keep) {
            backQueue.remove(backQueue.size() - 1);
            backArgs.remove(backArgs.size() - 1);
        }
        return true;
    }

    /** Shows the current destination in the host and tells the listeners, when it changed. */
    public boolean dispatchOnDestinationChanged() {
        NavDestination current = getCurrentDestination();
        if (current == null || backArgs.get(backArgs.size() - 1) == shown) {
            return false;
        }
        shown = backArgs.get(backArgs.size() - 1);
        // Inflates the destination's layout into the host, whereas the library shows fragment
        // destinations through a fragment manager.
        host.removeAllViews();
        activity.getLayoutInflater().inflate(current.layout, host, true);
        for (OnDestinationChangedListener listener : new ArrayList<>(listeners)) {
            listener.onDestinationChanged(this, current, shown);
        }
        return true;
    }

    public void addOnDestinationChangedListener(OnDestinationChangedListener listener) {
        listeners.add(listener);
        if (shown != null) {
            listener.onDestinationChanged(this, getCurrentDestination(), shown);
        }
    }
}
