/*
 * Holds one public, non-final static tag that any code can reassign.
 */
package ui.groceries.categories;

public final class SettingsTagT {
  public static String tag = "r40.r";
}
