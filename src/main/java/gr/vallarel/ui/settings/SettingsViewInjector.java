package gr.vallarel.ui.settings;

/**
 * Implemented by the component BaseSettingsViewFragment casts its R3() result to.
 */
public interface SettingsViewInjector {
  void injectSettingsView(UserAddressEditorFragment userAddressEditorFragment);
}
