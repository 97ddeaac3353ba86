package app.settings;

/**
 * Holds a class name as a string, so renaming that class does not update it.
 */
public final class EventTags {
    // Name of the class this tag refers to.
    public static String tag = "c90.e";
}
