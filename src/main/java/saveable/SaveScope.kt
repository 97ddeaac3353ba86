/*
 * Gives Saver.save, its receiver, a check of whether a value is saveable.
 */
package saveable

interface SaveScope {
    fun canSave(value: Any): Boolean
}
