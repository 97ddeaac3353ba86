package app.filters;

/**
 * Holds the same name as FragmentComponentKey; the two must be kept in step.
 */
public final class FragmentComponentKeyAlt {
    // Name of the class this key refers to.
    public static String componentName = "c40.v";
}
