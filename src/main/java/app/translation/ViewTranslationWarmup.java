/*
 * Provides a static warmUp whose body does nothing when called.
 */
package app.translation;

public final class ViewTranslationWarmup {

    public static void warmUp() {
        // Intentionally empty.
    }
}
