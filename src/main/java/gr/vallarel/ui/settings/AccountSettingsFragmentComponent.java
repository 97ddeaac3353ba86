package gr.vallarel.ui.settings;

/**
 * Dagger component to inject {@link AccountSettingsFragment}.
 *
 */
public interface AccountSettingsFragmentComponent {

  /**
   * Injects dependencies into the specified {@link AccountSettingsFragment}.
   *
   * @param instance The fragment instance into which dependencies should be injected.
   */
  void inject(AccountSettingsFragment instance);
}
