/*
 * Provides one static check that returns true on every call.
 */
package gr.vallarel.ui.home;

public final class HomeFeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
