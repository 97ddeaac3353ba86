/*
 * Lets the activity base ask its component to inject a NotificationsActivity.
 */
package gr.vallarel.ui.notifications;

public interface NotificationsActivityComponent {
  void injectActivity(NotificationsActivity activity);
}
