/*
 * Holds one public, non-final static tag that any code can reassign.
 */
package favorite.ui;

public final class LoggerTagN {
  public static String tag = "r00.l";
}
