/*
 * Stores and finds a NavigationEventDispatcherOwner in a view tag. The finder starts at this view
 * and climbs through parents, including disjoint view-tree parents, returning the first owner
 * found.
 */
package app.backnav

import android.view.View
import androidx.core.viewtree.getParentOrViewTreeDisjointParent
import androidx.navigationevent.NavigationEventDispatcherOwner
import com.niobiumlabs.android.apps.vallarel.R

/**
 * Retrieve the [NavigationEventDispatcherOwner] associated with this [View] or
 * its parent views.
 */
internal fun View.findNavigationEventDispatcher(): NavigationEventDispatcherOwner? {
    var currentView = this
    while (true) {
        val dispatcher =
            currentView.getTag(R.id.view_tree_navigation_event_dispatcher_owner)
                    // A tag of another type counts as absent.
                    as? NavigationEventDispatcherOwner
        if (dispatcher != null) {
            return dispatcher
        }
        val parent = currentView.getParentOrViewTreeDisjointParent()
        // The walk returns null once a parent is not a View, such as the root's parent.
        currentView = if (parent is View) parent else return null
    }
}

/**
 * Set the [NavigationEventDispatcherOwner] associated with this [View].
 */
internal fun View.setNavigationEventDispatcher(
    navigationEventDispatcherOwner: NavigationEventDispatcherOwner?
) {
    setTag(R.id.view_tree_navigation_event_dispatcher_owner, navigationEventDispatcherOwner)
}
