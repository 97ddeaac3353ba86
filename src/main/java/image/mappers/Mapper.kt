package image.mappers

import coil3.request.Options

/** A mapper that converts data of type [T] to [V]. */
public interface Mapper<in T : Any, out V> {
    /** Map [data] to type [V]. */
    public fun map(data: T, options: Options): V
}
