/*
 * Holds a public, mutable static name string, with the same initial value as ProviderNames.
 */
package ui.options.mvi;

public final class ProviderAliases {
    public static String name = "v50.f";
}
