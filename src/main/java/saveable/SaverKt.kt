/*
 * Builds Saver objects from two lambdas and provides one shared saver that passes values through
 * unchanged in both directions.
 */
package saveable

private val autoSaver: Saver<Any, Any> =
    saverOf(
        saveFn = { value -> value },
        restoreFn = { it }
    )

/**
 * Casts the single shared instance to each requested T rather than creating a new saver.
 */
fun <T : Any> getAutoSaver(): Saver<T, Any> = autoSaver as Saver<T,Any>

internal fun <Original, Saveable> saverOf(
    saveFn: SaveScope.(Original) -> Saveable?,
    restoreFn: (Saveable) -> Original?
): Saver<Original, Saveable> {
    return object : Saver<Original, Saveable> {
        override fun SaveScope.save(value: Original): Saveable? = saveFn(value)

        override fun restore(value: Saveable): Original? = restoreFn(value)
    }
}
