/*
 * A fixed switch: isEnabled returns true on every call and reads no state.
 */
package gr.vallarel.ui.discussions;

public final class DiscussionsFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
