/*
 * Lets the activity base ask its component to inject a MediaBrowserActivity.
 */
package gr.vallarel.ui.mediabrowser;

public interface MediaBrowserActivityComponent {
  void injectActivity(MediaBrowserActivity activity);
}
