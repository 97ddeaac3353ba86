/*
 * Exposes one switch, isEnabled, which returns true on every call.
 */
package app.config2;

public final class FeatureToggles {
    public static boolean isEnabled() {
        return true;
    }
}
