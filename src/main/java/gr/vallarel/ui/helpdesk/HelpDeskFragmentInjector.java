/*
 * Declares one method that injects dependencies into a HelpDeskFragment.
 */
package gr.vallarel.ui.helpdesk;

public interface HelpDeskFragmentInjector {
  void inject(HelpDeskFragment instance);
}
