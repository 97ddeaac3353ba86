/*
 * A fixed feature flag: isEnabled() returns true on every call.
 */
package gr.vallarel.ui.product;

public final class FeatureToggle {

    // always enabled
    public static boolean isEnabled() {
        return true;
    }
}
