package app.gate;

/**
 * Holds the same name as LogTag; the two must be kept in step.
 */
public final class DebugTag {
    // Name of the class this tag refers to.
    public static String tag = "c70.o";
}
