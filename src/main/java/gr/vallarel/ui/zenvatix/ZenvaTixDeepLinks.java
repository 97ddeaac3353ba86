/*
 * Exposes one public, non-final static string holding a fully qualified class name in this
 * package.
 */
package gr.vallarel.ui.zenvatix;

public final class ZenvaTixDeepLinks {
  public static String targetClassName = "gr.vallarel.ui.zenvatix.j";
}
