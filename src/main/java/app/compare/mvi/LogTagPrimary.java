/*
 * Holds a public, non-final static string, so any code may reassign it at runtime.
 */
package app.compare.mvi;

public final class LogTagPrimary {
    public static String tag = "i30.k";
}
