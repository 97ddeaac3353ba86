/*
 * Settings flag whose isEnabled returns true on every call.
 */
package app.settings;

public final class SettingsFlags {
    public static boolean isEnabled() {
        return true;
    }
}
