/*
 * Wraps an inclusive IntRange whose bounds are non-negative and ordered, and exposes them as
 * lowerBound and upperBound.
 */
package app.domain.util

@JvmInline
value class FormattingRange(val value: IntRange) {

    constructor(first: Int, last: Int) : this(IntRange(first, last))

    /**
     * These checks run on every construction, so (3, 2) or (-1, 4) throws
     * IllegalArgumentException, while (2, 2) covers one index.
     */
    init {
        require(value.first >= 0) { "Lower bound must be greater than or equal to 0" }
        require(value.last >= 0) { "Upper bound must be greater than or equal to 0" }
        require(value.first <= value.last) { "Lower bound must be less than or equal to upper bound" }
    }

    val lowerBound: Int
        get() = value.first

    val upperBound: Int
        get() = value.last
}

/** The range from [start] to [end], as the text builders name it. */
fun rangeOf(start: Int, end: Int): FormattingRange = FormattingRange(start, end)
