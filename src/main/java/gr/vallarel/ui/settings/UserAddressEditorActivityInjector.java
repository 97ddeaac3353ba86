package gr.vallarel.ui.settings;

/**
 * Implemented by the component that BaseUserAddressEditorActivity casts its generatedComponent() result to.
 */
public interface UserAddressEditorActivityInjector {
  void injectUserAddressEditorActivity(UserAddressEditorActivity userAddressEditorActivity);
}
