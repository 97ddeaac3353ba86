/*
 * Reports a feature flag that is always enabled, returning true unconditionally.
 */
package sections.modal;

public final class Features {
    public static boolean isEnabled() {
        return true;
    }
}
