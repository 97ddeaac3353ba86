/*
 * Public, non-final static tag, set to the same value as SettingsTagT's.
 */
package ui.groceries.categories;

public final class SettingsTagU {
  public static String tag = "r40.r";
}
