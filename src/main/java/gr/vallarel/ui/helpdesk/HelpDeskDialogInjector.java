/*
 * Declares one method injecting dependencies into a HelpDeskSubcategoryFragment instance.
 */
package gr.vallarel.ui.helpdesk;

public interface HelpDeskDialogInjector {
  void inject(HelpDeskSubcategoryFragment instance);
}
