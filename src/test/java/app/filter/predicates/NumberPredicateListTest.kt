/*
 * Checks NumberPredicateList's ALL_OF and ANY_OF matching for greater-than, half-open ranges and
 * equality, including on an empty list.
 */
package app.filter.predicates

import jaldato.ArrayFilterType
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NumberPredicateListTest {

    /**
     * Inside this class, listOf shadows Kotlin's own and builds a NumberPredicateList with one
     * NumberPredicate per value.
     */
    private fun listOf(vararg values: Double) = NumberPredicateList(values.map { NumberPredicate(it) })

    @Test
    fun allOfNeedsEveryElementAndAnyOfOne() {
        val values = listOf(1.0, 5.0)
        assertFalse(values.matchesGreaterThan(2.0, ArrayFilterType.ALL_OF))
        assertTrue(values.matchesGreaterThan(2.0, ArrayFilterType.ANY_OF))
    }

    @Test
    fun rangeIncludesItsLowerBoundButNotItsUpper() {
        assertTrue(listOf(1.0, 4.9).matchesInRange(1.0, 5.0, ArrayFilterType.ALL_OF))
        // 5.0 equals the upper bound, so it is excluded and ALL_OF fails.
        assertFalse(listOf(1.0, 5.0).matchesInRange(1.0, 5.0, ArrayFilterType.ALL_OF))
    }

    @Test
    fun emptyListPassesAllOfAndFailsAnyOf() {
        assertTrue(listOf().matchesEqualTo(3.0, ArrayFilterType.ALL_OF))
        assertFalse(listOf().matchesEqualTo(3.0, ArrayFilterType.ANY_OF))
    }
}
