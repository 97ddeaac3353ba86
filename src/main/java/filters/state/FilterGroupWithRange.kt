package filters.state

/**
 * A super class to model a filter group that has a filter range.
 *
 * @param minValue the minimum selected value
 * @param maxValue the maximum selected value
 *
 * @throws IllegalArgumentException in case that both minValue and maxValue are null.
 */
abstract class FilterGroupWithRange(private val minValue: Float?, private val maxValue: Float?) {
    /**
     * Rejects a range with neither bound; one open bound, e.g. min 10 and max null, is allowed.
     */
    init {
        if (minValue == null && maxValue == null) {
            throw IllegalArgumentException("Both minValue and maxValue must be non-null in FilterGroupWithRange.")
        }
    }
}
