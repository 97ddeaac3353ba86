package app.filter.predicates

/**
 * Предикат для сравнения численных значений
 */

internal class NumberPredicate(
    val value: Double
) {
    /**
     * Проверяет, равно ли число сохраняемому значению; сравнивается `Double`.
     *
     * @param expected ожидаемое число
     * @return истина, если значения равны
     */
    fun isEqualTo(expected: Double): Boolean {
        // Exact Double equality: 0.1 + 0.2 does not equal 0.3, and NaN never equals anything.
        return value == expected
    }

    /**
     * Проверяет, больше ли значение ожидаемого значения; сравнивается `Double`.
     *
     * @param expected ожидаемое число
     * @return истина, если значение больше
     */
    fun isGreaterThan(expected: Double): Boolean {
        // Strict: a value equal to expected is not greater; NaN compares false.
        return value > expected
    }

    /**
     * Проверяет, лежит ли число строго между границами или равно нижней границе.
     *
     * @param lowerRange нижняя граница
     * @param upperRange верхняя граница
     * @return истина, если значение находится в диапазоне
     */
    fun isInRange(lowerRange: Double, upperRange: Double): Boolean {
        // && binds tighter than ||, so this reads (greater than lower and less than upper) or
        // equal to lower. Example: range 2.0..4.0 accepts 2.0 and 3.0, rejects 4.0.
        return isGreaterThan(lowerRange) && isLessThan(upperRange) || isEqualTo(lowerRange)
    }

    /**
     * Проверяет, меньше ли значение ожидаемого значения; сравнивается `Double`.
     *
     * @param expected ожидаемое число
     * @return истина, если значение меньше
     */
    fun isLessThan(expected: Double): Boolean {
        // Strict: a value equal to expected is not less; NaN compares false.
        return value < expected
    }
}
