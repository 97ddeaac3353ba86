/*
 * Feature check whose isEnabled returns true on every call.
 */
package app.hilt.bottomsheet;

public final class HiltFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
