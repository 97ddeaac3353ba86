/*
 * isEnabled reads no state and always returns true.
 */
package gr.vallarel.ui.zenvatix;

public final class ZenvaTixFeatures {
  public static boolean isEnabled() {
    return true;
  }
}
