package lang

/** Subtracts [other], returning `0` instead of going negative; [Int.MAX_VALUE] is returned unchanged. */
fun Int.subtractAtLeastZero(other: Int): Int = if (this == Int.MAX_VALUE) this else (this - other).coerceAtLeast(0)
