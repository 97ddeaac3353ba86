/*
 * Holds a component class name in a mutable public static string.
 */
package gr.vallarel.ui.home;

public final class HomeComponentNames {
    public static String componentClassName = "gr.vallarel.ui.home.d2";
}
