/*
 * Provides a single flag check, isEnabled, that always returns true.
 */
package gr.vallarel.ui.cart;

public final class FeatureFlags {
  public static boolean isEnabled() {
    return true;
  }
}
