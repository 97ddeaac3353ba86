package app.graphics;

/** Hook that does nothing. */
public final class EmptyGraphicsHook {
    /**
     * Does nothing, so callers may invoke it at any time without side effects.
     */
    public static void apply() {
        // Intentionally empty.
    }
}
