package app.filter.predicates

/**
 * Wraps one boolean and compares it against an expected value.
 */
class BooleanMatcher(
    private val value: Boolean
) {

    /**
     * Проверяет, соответствует ли внутренний bool ожидаемому состоянию.
     *
     * @param expected ожидаемое значение
     * @return true если они совпадают
     */
    fun matches(expected: Boolean): Boolean {
        // Plain equality, so true matches true and false matches false.
        return value == expected
    }
}
