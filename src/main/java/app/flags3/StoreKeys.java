/*
 * Exposes a reassignable public static string key, initialized to the same literal as CacheKeys.
 */
package app.flags3;

public final class StoreKeys {
    public static String key = "o20.k";
}
