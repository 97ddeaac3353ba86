/*
 * Holds a mutable public static string value in the name field.
 */
package cart.mvi;

public final class ConfigNames {
    public static String name = "w00.n";
}
