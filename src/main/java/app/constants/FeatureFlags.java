/*
 * Fixed feature switch: isEnabled returns true on every call.
 */
package app.constants;

public final class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }

}
