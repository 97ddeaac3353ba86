/*
 * Flag holder whose alwaysEnabled check returns true unconditionally.
 */
package groceries.header.mvi;

public final class FeatureFlags {
    public static boolean alwaysEnabled() {
        return true;
    }
}
