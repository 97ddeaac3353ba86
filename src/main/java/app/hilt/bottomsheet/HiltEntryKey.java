package app.hilt.bottomsheet;

/**
 * Holds the same name as HiltComponentKey; the two must be kept in step.
 */
public final class HiltEntryKey {
    // Name of the class this key refers to.
    public static String componentName = "c20.j";
}
