package app.settings;

/**
 * Holds the same name as EventTags; the two must be kept in step.
 */
public final class EventTagsAlt {
    // Name of the class this tag refers to.
    public static String tag = "c90.e";
}
