/*
 * Holds the same class name string as HomeComponentNames, also mutable.
 */
package gr.vallarel.ui.home;

public final class HomeLegacyComponentNames {
    public static String componentClassName = "gr.vallarel.ui.home.d2";
}
