package app.filter.predicates

import jaldato.ArrayFilterType

/**
 * Вспомогательная обертка для поддержки типа данных массива строк.
 */

internal class StringPredicateList(
    val values: List<StringPredicate>
) {

    /**
     * Проверяет, начинаются ли элементы с ожидаемого значения, по заданному критерию.
     */
    fun startsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        // Only the stored element is normalized; expectedValues is compared as given, so callers
        // must pass it already in normalized form.
        for (predicate in values) {
            when (arrayFilterType) {
                // ALL_OF returns false on the first element that does not start with
                // expectedValues; an empty list yields true.
                ArrayFilterType.ALL_OF -> if (!predicate.startsWith(expectedValues)) return false
                ArrayFilterType.ANY_OF -> if (predicate.startsWith(expectedValues)) return true
                else -> continue
            }
        }

        // ни один элемент не решил исход: для ALL_OF это успех, иначе неуспех
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Проверяет, содержат ли элементы ожидаемое значение, по заданному критерию.
     *
     * @param expectedValues искомая строка
     * @param arrayFilterType критерий проверки
     * @return true, если критерий выполнен.
     */
    fun contains(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        // Same short-circuit rule: ANY_OF returns true on the first element containing the string,
        // otherwise false after the loop.
        for (predicate in values) {
            when (arrayFilterType) {
                // An empty expectedValues is contained in every string, so ALL_OF then holds for
                // any list.
                ArrayFilterType.ALL_OF -> if (!predicate.contains(expectedValues)) return false
                ArrayFilterType.ANY_OF -> if (predicate.contains(expectedValues)) return true
                else -> continue
            }
        }

        // ни один элемент не решил исход: для ALL_OF это успех, иначе неуспех
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Проверяет элементы на равенство ожидаемому значению по заданному критерию.
     */
    fun equalsValue(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        // Equality is against the normalized element, not its raw value.
        for (predicate in values) {
            when (arrayFilterType) {
                // ALL_OF fails on the first unequal element; an empty list yields true.
                ArrayFilterType.ALL_OF -> if (!predicate.equalsValue(expectedValues)) return false
                ArrayFilterType.ANY_OF -> if (predicate.equalsValue(expectedValues)) return true
                else -> continue
            }
        }

        // ни один элемент не решил исход: для ALL_OF это успех, иначе неуспех
        return arrayFilterType == ArrayFilterType.ALL_OF
    }

    /**
     * Проверяет, заканчиваются ли элементы ожидаемым значением, по заданному критерию.
     */
    fun endsWith(expectedValues: String, arrayFilterType: ArrayFilterType): Boolean {
        // Follows the same ALL_OF/ANY_OF rule as the other checks; other filter types always yield
        // false.
        for (predicate in values) {
            when (arrayFilterType) {
                // An empty expectedValues makes every endsWith true.
                ArrayFilterType.ALL_OF -> if (!predicate.endsWith(expectedValues)) return false
                ArrayFilterType.ANY_OF -> if (predicate.endsWith(expectedValues)) return true
                else -> continue
            }
        }

        // ни один элемент не решил исход: для ALL_OF это успех, иначе неуспех
        return arrayFilterType == ArrayFilterType.ALL_OF
    }
}
