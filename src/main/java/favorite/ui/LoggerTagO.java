/*
 * Public, non-final static tag, set to the same value as LoggerTagN's.
 */
package favorite.ui;

public final class LoggerTagO {
  public static String tag = "r00.l";
}
