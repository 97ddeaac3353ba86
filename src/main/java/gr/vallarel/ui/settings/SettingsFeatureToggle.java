/*
 * isEnabled has no condition and always returns true.
 */
package gr.vallarel.ui.settings;

public final class SettingsFeatureToggle {
  public static boolean isEnabled() {
    return true;
  }
}
