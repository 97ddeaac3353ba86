/*
 * Declares an empty final class with no fields or methods.
 */
package gr.vallarel.ui.cart;

public final class CartBindingHolder {
}
