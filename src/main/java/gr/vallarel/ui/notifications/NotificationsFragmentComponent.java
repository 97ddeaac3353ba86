/*
 * Lets the fragment base ask its component to inject a NotificationsFragment.
 */
package gr.vallarel.ui.notifications;

public interface NotificationsFragmentComponent {
  void injectFragment(NotificationsFragment fragment);
}
