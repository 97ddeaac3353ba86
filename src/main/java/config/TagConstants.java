package config;

/**
 * Holds a mutable public static string exposed through the tag field.
 */
public final class TagConstants {
    public static String tag = "vy.c";
}
