/*
 * Feature gate whose isEnabled returns true on every call.
 */
package app.gate;

public final class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
