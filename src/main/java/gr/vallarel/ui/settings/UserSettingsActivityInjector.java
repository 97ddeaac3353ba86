/*
 * The interface InjectedSettingsActivity casts its generated component to before injecting.
 */
package gr.vallarel.ui.settings;

public interface UserSettingsActivityInjector {

  void inject(UserSettingsActivity activity);

}
