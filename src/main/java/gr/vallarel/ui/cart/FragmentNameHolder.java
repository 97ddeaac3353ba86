/*
 * Exposes one class-name string in a public static field that callers can reassign.
 */
package gr.vallarel.ui.cart;

public final class FragmentNameHolder {
  public static String FRAGMENT_CLASS_NAME = "gr.vallarel.ui.cart.j3";
}
