/*
 * Feature switch for compare; isEnabled always returns true.
 */
package gr.vallarel.ui.compare;

public final class CompareFeatureFlags {
    public static boolean isEnabled() {
        return true;
    }
}
