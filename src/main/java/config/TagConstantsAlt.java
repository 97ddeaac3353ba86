package config;

/**
 * Mirrors TagConstants with its own mutable static tag string, same value.
 */
public final class TagConstantsAlt {
    public static String tag = "vy.c";
}
