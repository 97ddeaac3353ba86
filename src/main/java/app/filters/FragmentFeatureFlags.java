/*
 * Feature check whose isEnabled returns true on every call.
 */
package app.filters;

public final class FragmentFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
