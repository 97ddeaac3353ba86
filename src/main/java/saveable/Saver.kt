/*
 * Converts a value to a saveable form and back; either direction may return null.
 */
package saveable

interface Saver<Original, Saveable> {
    fun SaveScope.save(value: Original): Saveable?

    fun restore(value: Saveable): Original?
}
