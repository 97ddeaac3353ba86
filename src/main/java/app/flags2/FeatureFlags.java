/*
 * Reports a feature switch that is fixed on: isEnabled returns true on every call.
 */
package app.flags2;

public final class FeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
