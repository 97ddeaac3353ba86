/*
 * Reports feature support through isSupported, which always returns true.
 */
package app.compare.mvi;

public final class FeatureSupport {
    public static boolean isSupported() {
        boolean supported = true;
        return supported;
    }
}
