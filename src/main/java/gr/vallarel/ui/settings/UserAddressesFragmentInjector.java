package gr.vallarel.ui.settings;

/**
 * Implemented by the component BaseSettingsFormFragment casts its generatedComponent() result to.
 */
public interface UserAddressesFragmentInjector {
  void injectUserAddressesFragment(UserAddressesFragment userAddressesFragment);
}
