package gr.vallarel.ui.settings;

/**
 * Implemented by the component that BaseUserAddressEditorActivity casts its R3() result to.
 */
public interface UserAddressEditorActivityInjector {
  void injectUserAddressEditorActivity(UserAddressEditorActivity userAddressEditorActivity);
}
