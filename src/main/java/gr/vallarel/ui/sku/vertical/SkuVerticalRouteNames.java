/*
 * Holds the same class name string as SkuVerticalRouteAliases, in a static field that can be
 * changed.
 */
package gr.vallarel.ui.sku.vertical;

public final class SkuVerticalRouteNames {

    public static String className = "gr.vallarel.ui.sku.vertical.b1";
}
