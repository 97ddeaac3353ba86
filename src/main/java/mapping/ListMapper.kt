package mapping

/**
 * Maps REST lists to domain lists. Entries whose conversion gives null are dropped.
 */
object ListMapper {

    /** Null when the list is not empty but no entry converts; an empty list stays empty. */
    fun <T, R : Any> map(items: List<T>, transform: (T) -> R?): List<R>? =
        items.mapNotNull(transform).takeUnless { it.isEmpty() && items.isNotEmpty() }

    /** Null when no entry is left after the conversion. */
    fun <T, R : Any> mapItems(items: List<T>, transform: (T) -> R?): List<R>? =
        items.mapNotNull(transform).ifEmpty { null }

    /** Null only for a null list; an empty result stays an empty list. */
    fun <T, R : Any> mapOrNull(items: List<T>?, transform: (T) -> R?): List<R>? =
        items?.mapNotNull(transform)

    /** Never null; entries that do not convert are dropped. */
    fun <T, R : Any> mapList(items: List<T>, transform: (T) -> R?): List<R> =
        items.mapNotNull(transform)
}

/**
 * The list form of [ListMapper.mapItems]: null when no entry is left after the conversion.
 */
fun <T, R : Any> List<T>.ListMapper(transform: (T) -> R?): List<R>? =
    ListMapper.mapItems(this, transform)
