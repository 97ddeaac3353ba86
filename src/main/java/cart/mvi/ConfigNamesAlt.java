/*
 * Holds a second mutable static string, same value as ConfigNames.
 */
package cart.mvi;

public final class ConfigNamesAlt {
    public static String name = "w00.n";
}
