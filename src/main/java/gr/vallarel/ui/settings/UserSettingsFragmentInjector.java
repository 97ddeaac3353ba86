/*
 * The interface InjectedSettingsFragment casts its generated component to before injecting
 * UserPreferencesFragment.
 */
package gr.vallarel.ui.settings;

public interface UserSettingsFragmentInjector {

  void inject(UserPreferencesFragment fragment);

}
