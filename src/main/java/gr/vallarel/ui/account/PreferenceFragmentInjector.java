package gr.vallarel.ui.account;

/**
 * Component contract that injects the language preference fragment.
 */
public interface PreferenceFragmentInjector {
    void injectPreferenceFragment(AppLanguagePreferenceFragment app35SettingsFragment);
}
