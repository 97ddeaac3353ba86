/*
 * Declares an empty final class with no fields or methods.
 */
package gr.vallarel.ui.product;

public final class WebBrowserComponentHolder {
}
