/*
 * Reports a feature as enabled, since isEnabled unconditionally returns true.
 */
package app.flags3;

public final class Toggles {
    public static boolean isEnabled() {
        return true;
    }
}
