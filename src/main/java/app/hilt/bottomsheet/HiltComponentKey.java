package app.hilt.bottomsheet;

/**
 * Holds a class name as a string, so renaming that class does not update it.
 */
public final class HiltComponentKey {
    // Name of the class this key refers to.
    public static String componentName = "c20.j";
}
