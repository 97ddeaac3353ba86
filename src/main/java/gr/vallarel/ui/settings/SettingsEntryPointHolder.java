/*
 * Holds one public, mutable static class-name string and nothing else.
 */
package gr.vallarel.ui.settings;

public final class SettingsEntryPointHolder {
  public static String settingsClassName = "gr.vallarel.ui.settings.k0";
}
