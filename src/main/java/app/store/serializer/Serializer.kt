package app.store.serializer

import okio.f_2
import okio.g_2

/**
 * Converts values of type [T] to and from okio streams.
 */
public interface Serializer<T> {

    /**
     * Default value of [T].
     */
    public val defaultValue: T

    /**
     * Reads a [T] from [source].
     */
    public suspend fun readFrom(source: g_2): T

    /**
     * Writes [t] to [sink].
     */
    public suspend fun writeTo(t: T, sink: f_2)
}
