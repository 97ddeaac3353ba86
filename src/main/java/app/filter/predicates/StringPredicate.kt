package app.filter.predicates

import app.condition.normalizeCase

/**
 * Предикат строкового типа данных для сравнения
 */

internal class StringPredicate(
    private val value: String,
    private val isCaseSensitive: Boolean
) {
    /**
     * Recomputed on each access rather than cached, so every check calls normalizeCase again.
     */
    val normalizedValue: String
        get() = normalizeCase(value, isCaseSensitive)

    /**
     * Проверяет, начинается ли значение с ожидаемой строки.
     * Значение предварительно приводится через normalizeCase с учётом isCaseSensitive.
     *
     * @param expected ожидаемое значение
     * @return true, если значение начинается с ожидаемой строки.
     */
    fun startsWith(expected: String): Boolean {
        // Only this side is normalized; expected must already be in the same case form or a
        // case-insensitive match can fail.
        return normalizedValue.startsWith(expected)
    }

    /**
     * Проверяет, содержит ли значение ожидаемую строку.
     *
     * @param expected ожидаемое значение
     * @return true, если значение содержит ожидаемую строку
     */
    fun contains(expected: String): Boolean {
        // Same rule as startsWith: only the stored value is normalized.
        return normalizedValue.contains(expected)
    }

    /**
     * Проверяет, равно ли поле ожидаемому значению.
     *
     * @param expected ожидаемое значение поля
     * @return true, если значение переданной строки равно значению, хранимому в поле.
     */
    fun equalsValue(expected: String): Boolean {
        // Compares the normalized value, so when normalization changes case, a raw value equal to
        // expected may still fail.
        return normalizedValue == expected
    }

    /**
     * Проверяет, заканчивается ли значение поля ожидаемой строкой.
     */
    fun endsWith(expected: String): Boolean {
        // Same one-sided normalization as the other checks.
        return normalizedValue.endsWith(expected)
    }

    /**
     * Equality uses the raw value and the case flag, not normalizedValue, so two predicates that
     * normalize alike are still unequal if their raw text differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StringPredicate) return false

        if (value != other.value) return false
        return isCaseSensitive == other.isCaseSensitive
    }

    override fun hashCode(): Int {
        // Hash uses the same two fields as equals, keeping equal predicates in the same hash
        // bucket.
        var result = value.hashCode()
        // Multiply-by-31 combination of the two field hashes.
        result = 31 * result + isCaseSensitive.hashCode()
        return result
    }

    override fun toString(): String {
        // The printed type name differs from the class name.
        return "StringDataType(value=$value, isCaseSensitive=$isCaseSensitive)"
    }
}
