/*
 * Like NumberFormatter without the third parameter; init rejects zeroPadding outside 0..9, so 12
 * throws IllegalArgumentException.
 */
package formatting

class ZeroPaddedNumberFormatter<in T>(private val number: (T) -> Int, private val zeroPadding: Int) : Formatter<T> {
    init {
        require(zeroPadding >= 0) { "The minimum number of digits ($zeroPadding) is negative" }
        require(zeroPadding <= 9) { "The minimum number of digits ($zeroPadding) exceeds the length of an Int" }
    }
}
