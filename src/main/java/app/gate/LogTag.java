package app.gate;

/**
 * Holds a class name as a string, so renaming that class does not update it.
 */
public final class LogTag {
    // Name of the class this tag refers to.
    public static String tag = "c70.o";
}
