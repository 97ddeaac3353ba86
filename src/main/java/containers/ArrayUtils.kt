/*
 * Shared array helpers: empty array constants, binary searches over the filled prefix of sorted
 * primitive arrays, and sizing rules for growing them.
 */
package containers

internal val EMPTY_INT_ARRAY = IntArray(0)
internal val EMPTY_LONG_ARRAY = LongArray(0)
internal val EMPTY_OBJECT_ARRAY = arrayOfNulls<Any>(0)

/**
 * Searches only the first size elements, which must be sorted ascending. It returns the index of a
 * match, or else the complement of the insertion point; for example, 4 in [1, 3, 5] ends with lo 2
 * and returns -3.
 */
internal fun binarySearch(array: IntArray, size: Int, value: Int): Int {
    var lo = 0
    var hi = size - 1

    while (lo <= hi) {
        // ushr applies to the whole sum lo + hi, and the unsigned shift keeps mid correct even if
        // that sum overflows Int.
        val mid = lo + hi ushr 1
        val midVal = array[mid]

        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    return lo.inv()
}

internal fun binarySearch(array: LongArray, size: Int, value: Long): Int {
    var lo = 0
    var hi = size - 1

    while (lo <= hi) {
        val mid = lo + hi ushr 1
        val midVal = array[mid]

        if (midVal < value) {
            lo = mid + 1
        } else if (midVal > value) {
            hi = mid - 1
        } else {
            return mid
        }
    }
    return lo.inv()
}

internal fun valuesEqual(a: Any?, b: Any?) = a == b

internal fun idealByteArraySize(need: Int): Int {
    // Returns the smallest 2^i - 12, for i from 4 to 31, that fits need: 20 stays 20 and 21
    // becomes 52, while larger needs are returned unchanged.
    for (i in 4..31) if (need <= (1 shl i) - 12) return (1 shl i) - 12
    return need
}

internal fun idealIntArraySize(need: Int): Int {
    return idealByteArraySize(need * 4) / 4
}

internal fun idealLongArraySize(need: Int): Int {
    return idealByteArraySize(need * 8) / 8
}
