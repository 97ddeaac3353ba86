/*
 * Number formatter whose constructor rejects a zeroPadding outside 0..9.
 */
package formatting

class NumberFormatter<in T>(
    private val number: (T) -> Int,
    private val zeroPadding: Int,
    private val outputPlusOnExceededWidth: Int?
) : Formatter<T> {
    /**
     * The checks run in order and throw IllegalArgumentException: -1 fails the first check, 10
     * fails the second, and 0 and 9 both pass.
     */
    init {
        require(zeroPadding >= 0) { "The minimum number of digits ($zeroPadding) is negative" }
        require(zeroPadding <= 9) { "The minimum number of digits ($zeroPadding) exceeds the length of an Int" }
    }
}
