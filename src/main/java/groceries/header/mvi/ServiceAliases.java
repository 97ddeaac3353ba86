/*
 * Holds a public, mutable static name string, with the same initial value as ServiceNames.
 */
package groceries.header.mvi;

public final class ServiceAliases {
    public static String name = "v40.e";
}
