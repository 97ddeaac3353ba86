/*
 * Declares one method that injects dependencies into a HelpDeskActivity.
 */
package gr.vallarel.ui.helpdesk;

public interface HelpDeskActivityInjector {
  void inject(HelpDeskActivity instance);
}
