package app.filters;

/**
 * Holds a class name as a string, so renaming that class does not update it.
 */
public final class FragmentComponentKey {
    // Name of the class this key refers to.
    public static String componentName = "c40.v";
}
