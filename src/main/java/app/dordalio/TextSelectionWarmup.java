/*
 * Provides a static warmUp whose body does nothing when called.
 */
package app.dordalio;

public final class TextSelectionWarmup {

    public static void warmUp() {
        // Intentionally empty.
    }
}
