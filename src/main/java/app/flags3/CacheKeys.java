/*
 * Exposes a public, non-final static string key that any code may reassign.
 */
package app.flags3;

public final class CacheKeys {
    public static String key = "o20.k";
}
