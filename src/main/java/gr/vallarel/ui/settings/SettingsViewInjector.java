package gr.vallarel.ui.settings;

/**
 * Implemented by the component BaseSettingsViewFragment casts its generatedComponent() result to.
 */
public interface SettingsViewInjector {
  void injectSettingsView(UserAddressEditorFragment userAddressEditorFragment);
}
