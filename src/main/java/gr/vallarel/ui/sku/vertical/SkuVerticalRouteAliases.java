/*
 * Exposes one fully qualified class name string through a public, non-final static field.
 */
package gr.vallarel.ui.sku.vertical;

public final class SkuVerticalRouteAliases {

    public static String className = "gr.vallarel.ui.sku.vertical.b1";
}
