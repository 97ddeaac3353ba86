/*
 * Holds one fixed integer view id as a compile-time constant.
 */
package app.backnav;

public final class ViewIds {
    public static final int view_tree_navigation_event_dispatcher_owner = 2131364219;
}
