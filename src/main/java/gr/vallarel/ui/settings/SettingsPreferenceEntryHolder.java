/*
 * Holds one public, mutable static string, equal to SettingsEntryPointHolder's.
 */
package gr.vallarel.ui.settings;

public final class SettingsPreferenceEntryHolder {
  public static String settingsClassName = "gr.vallarel.ui.settings.k0";
}
