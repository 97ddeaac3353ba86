package groceries.header.domain

/**
 * One key and value of the screen params that a dynamic header request sends.
 */
data class DynamicHeaderParam(
    val key: String,
    val value: Any,
)

/**
 * Builds the [DynamicHeaderParam] of a key and its value.
 */
object DynamicHeaderParamFactory {
    fun of(key: String, value: Any): DynamicHeaderParam = DynamicHeaderParam(key, value)
}
