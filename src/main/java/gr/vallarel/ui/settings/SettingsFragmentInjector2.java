package gr.vallarel.ui.settings;

/**
 * Injects the account deactivation screen (BaseSettingsPresenterFragment casts the component to it).
 */
public interface SettingsFragmentInjector2 {
  void injectSettingsFragment(UserAccountDeactivationFragment fragment);
}
