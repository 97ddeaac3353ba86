/*
 * Holds the same class name string in its own mutable static field.
 */
package gr.vallarel.ui.product;

public final class ProductClassNameRegistry {

    public static String className =
            "gr.vallarel.ui.product.l";
}
