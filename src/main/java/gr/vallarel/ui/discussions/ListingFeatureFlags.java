/*
 * A fixed switch: isEnabled returns true on every call.
 */
package gr.vallarel.ui.discussions;

public final class ListingFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
