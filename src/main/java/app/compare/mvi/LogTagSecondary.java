/*
 * Holds the same string as LogTagPrimary, in its own mutable static field.
 */
package app.compare.mvi;

public final class LogTagSecondary {
    public static String tag = "i30.k";
}
