/*
 * Flag holder whose isEnabled check returns true unconditionally.
 */
package ui.options.mvi;

public final class EnabledFlag {
    public static boolean isEnabled() {
        return true;
    }
}
