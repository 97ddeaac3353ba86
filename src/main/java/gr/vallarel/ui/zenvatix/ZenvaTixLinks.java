/*
 * Exposes a public, reassignable static class-name string whose value is identical to the one in
 * ZenvaTixDeepLinks.
 */
package gr.vallarel.ui.zenvatix;

public final class ZenvaTixLinks {
  public static String targetClassName = "gr.vallarel.ui.zenvatix.j";
}
