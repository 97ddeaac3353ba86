package config;

/**
 * Feature gate whose isEnabled method returns true on every call.
 */
public final class FeatureGate {
    public static boolean isEnabled() {
        return true;
    }
}
