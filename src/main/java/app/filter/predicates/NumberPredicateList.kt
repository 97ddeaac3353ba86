package app.filter.predicates

import jaldato.ArrayFilterType

/**
 * Вспомогательная обертка для поддержки типа данных массива.
 * Проверки выполняются по критерию ANY_OF или ALL_OF.
 */
internal class NumberPredicateList(
    val value: List<NumberPredicate>
) {

    /**
     * Проверяет элементы на равенство ожидаемому значению по заданному критерию.
     */
    fun matchesEqualTo(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        // ALL_OF stops at the first failing element and ANY_OF at the first matching one; any
        // other filter type never decides and falls through.
        for (predicate in value) {
            when (arrayFilterType) {
                // With an empty list no element is checked, so ALL_OF returns true and ANY_OF
                // returns false.
                ArrayFilterType.ALL_OF -> if (!predicate.isEqualTo(expected)) return false
                ArrayFilterType.ANY_OF -> if (predicate.isEqualTo(expected)) return true
                else -> continue
            }
        }

        // ни один элемент не решил исход: для ALL_OF это успех, иначе неуспех
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Проверяет, больше ли элементы ожидаемого значения, по заданному критерию.
     *
     * @param expected ожидаемое значение
     * @return истина, если проверка успешна
     */
    fun matchesGreaterThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        // Same short-circuit rule as matchesEqualTo: ALL_OF fails fast, ANY_OF succeeds fast.
        for (predicate in value) {
            when (arrayFilterType) {
                // The comparison is strict, so an element equal to expected fails ALL_OF here.
                ArrayFilterType.ALL_OF -> if (!predicate.isGreaterThan(expected)) return false
                ArrayFilterType.ANY_OF -> if (predicate.isGreaterThan(expected)) return true
                else -> continue
            }
        }

        // ни один элемент не решил исход: для ALL_OF это успех, иначе неуспех
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Проверяет попадание элементов в диапазон по заданному критерию.
     */
    fun matchesInRange(lowerRange: Double, upperRange: Double, arrayFilterType: ArrayFilterType): Boolean {
        // Range membership per element follows NumberPredicate.isInRange: lower bound inclusive,
        // upper exclusive.
        for (predicate in value) {
            when (arrayFilterType) {
                // Example: for [1.0, 5.0] and range 1.0..5.0, ALL_OF is false because 5.0 is not
                // below the upper bound.
                ArrayFilterType.ALL_OF -> if (!predicate.isInRange(lowerRange, upperRange)) return false
                ArrayFilterType.ANY_OF -> if (predicate.isInRange(lowerRange, upperRange)) return true
                else -> continue
            }
        }

        // ни один элемент не решил исход: для ALL_OF это успех, иначе неуспех
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Проверяет, меньше ли элементы ожидаемого значения, по заданному критерию.
     */
    fun matchesLessThan(expected: Double, arrayFilterType: ArrayFilterType): Boolean {
        // Strict less-than per element; an empty list gives true for ALL_OF and false for ANY_OF.
        for (predicate in value) {
            when (arrayFilterType) {
                // ALL_OF returns false on the first element not below expected.
                ArrayFilterType.ALL_OF -> if (!predicate.isLessThan(expected)) return false
                ArrayFilterType.ANY_OF -> if (predicate.isLessThan(expected)) return true
                else -> continue
            }
        }

        // ни один элемент не решил исход: для ALL_OF это успех, иначе неуспех
        return arrayFilterType == ArrayFilterType.ALL_OF
    }
}
