/*
 * Holds a public, mutable static name string, with the same initial value as ServiceAliases.
 */
package groceries.header.mvi;

public final class ServiceNames {
    public static String name = "v40.e";
}
