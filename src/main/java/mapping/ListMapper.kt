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

    /** Null for a null list and when any entry does not convert; an empty list stays empty. */
    fun <T, R : Any> mapOrNull(items: List<T>?, transform: (T) -> R?): List<R>? =
        items?.mapOrNull(transform)

    /** Never null; entries that do not convert are dropped. */
    fun <T, R : Any> mapList(items: List<T>, transform: (T) -> R?): List<R> =
        items.mapNotNull(transform)
}

/** All or nothing: null when any entry does not convert. */
fun <T, R : Any> List<T>.mapOrNull(transform: (T) -> R?): List<R>? =
    map { transform(it) ?: return null }

/** Entries that do not convert are skipped; null when none is left. */
fun <T, R : Any> List<T>.mapItems(transform: (T) -> R?): List<R>? = ListMapper.mapItems(this, transform)

/** Entries that do not convert are skipped; never null. */
fun <T, R : Any> List<T>.mapList(transform: (T) -> R?): List<R> = ListMapper.mapList(this, transform)
