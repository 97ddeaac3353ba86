/*
 * isEnabled has no state or input and always returns true.
 */
package gr.vallarel.common.router;

public final class FeatureFlags {

    public static boolean isEnabled() {
        return true;
    }
}
