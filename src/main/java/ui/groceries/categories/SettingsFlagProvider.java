/*
 * Flag check with no inputs; isEnabled is constant and always true.
 */
package ui.groceries.categories;

public final class SettingsFlagProvider {

  public static boolean isEnabled() {
    return true;
  }
}
