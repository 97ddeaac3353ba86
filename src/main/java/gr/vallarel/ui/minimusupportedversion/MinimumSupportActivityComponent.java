/*
 * Lets the activity base ask its component to inject a MinimumSupportActivity.
 */
package gr.vallarel.ui.minimusupportedversion;

public interface MinimumSupportActivityComponent {
  void injectActivity(MinimumSupportActivity activity);
}
