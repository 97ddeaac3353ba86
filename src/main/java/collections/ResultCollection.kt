package collections

/**
 * A loaded list of results, read by position.
 */
class ResultCollection<T>(private val items: List<T>) : List<T> by items
