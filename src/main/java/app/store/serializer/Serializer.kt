package app.store.serializer

import okio.BufferedSink
import okio.BufferedSource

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
    public suspend fun readFrom(source: BufferedSource): T

    /**
     * Writes [t] to [sink].
     */
    public suspend fun writeTo(t: T, sink: BufferedSink)
}
