/*
 * Functional interface that receives a non-null value of T through accept.
 */
package app.pool

fun interface ValueConsumer<T : Any> {
    fun accept(value: T)
}
