/*
 * Holds one public, non-final static string key that any code may reassign.
 */
package app.constants;

public final class SecondaryKeys {
    public static String key = "uu.h";
}
