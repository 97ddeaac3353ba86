/*
 * Holds one public, non-final static string that any code may reassign.
 */
package app.constants;

public final class PrimaryKeys {
    public static String key = "uu.h";
}
