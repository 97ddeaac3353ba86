/*
 * Holds a fully qualified class name in a public, mutable static field.
 */
package gr.vallarel.ui.product;

public final class ProductBrowserClassNameRegistry {

    public static String className =
            "gr.vallarel.ui.product.l";
}
