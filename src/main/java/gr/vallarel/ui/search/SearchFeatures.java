/*
 * Reports the search feature as on; isEnabled always returns true.
 */
package gr.vallarel.ui.search;

public final class SearchFeatures {
  public static boolean isEnabled() {
	return true;
  }
}
