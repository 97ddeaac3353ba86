/*
 * Holds a public, mutable static name string, with the same initial value as ProviderAliases.
 */
package ui.options.mvi;

public final class ProviderNames {
    public static String name = "v50.f";
}
