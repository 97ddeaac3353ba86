package gr.vallarel.ui.settings;

/**
 * Dagger component to inject {@link ThemeSettingsFragment}.
 *
 */
public interface SettingsFragmentComponent {

  /**
   * Injects dependencies into the specified {@link ThemeSettingsFragment}.
   *
   * @param instance The fragment instance into which dependencies should be injected.
   */
  void inject(ThemeSettingsFragment instance);
}
