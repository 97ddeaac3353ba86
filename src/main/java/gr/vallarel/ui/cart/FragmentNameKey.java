/*
 * Holds the same class-name string as FragmentNameHolder in its own mutable static field.
 */
package gr.vallarel.ui.cart;

public final class FragmentNameKey {
  public static String FRAGMENT_CLASS_NAME = "gr.vallarel.ui.cart.j3";
}
