/*
 * Exercises the comparison list against Robolectric's real SharedPreferences. Products are tracked
 * and listed by category, then one is removed. A second repository, built over the same
 * application preferences, must read back only what remains.
 */
package rest.mapper

import app.di2.LoggerModule
import compare.CompareSkuCache
import compare.SkuComparison
import app.compare2.PreferenceCompareListRepository
import gr.vallarel.utils.VallarelPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vallarel.sdk.domain.entities.sku.Sku

@RunWith(RobolectricTestRunner::class)
class SkuComparisonRepositoryTest {

    /**
     * Each call builds a new repository over the same application context, so two instances share
     * state only through what VallarelPreferences stored.
     */
    private fun repository() = SkuComparisonRepository(
        LoggerModule.provideClockSource(),
        SkuComparison(PreferenceCompareListRepository(VallarelPreferences(RuntimeEnvironment.getApplication()))),
        CompareSkuCache(),
    )

    @Test
    fun productsAddedToTheComparisonAreKeptEachUnderItsOwnIdAcrossARestart() {
        val repository = repository()
        repository.trackSku(Sku(baseObjectId = 101, name = "Aero Runner sneakers", categoryId = 10))
        repository.trackSku(Sku(baseObjectId = 102, name = "Trail Grip sneakers", categoryId = 10))
        // The backpack is in category 30, so it must not show up in the category 10 listing below.
        repository.trackSku(Sku(baseObjectId = 301, name = "Daypack 20L backpack", categoryId = 30))
        assertEquals(setOf(101L, 102L), repository.listSkusByCategory(10).map { it.baseObjectId }.toSet())
        // the compare control of a product in the comparison takes it out again
        repository.fetchSkuById("101")
        // fetchSkuById takes the id as a String and isSkuTracked takes a number; both refer to the
        // product with baseObjectId 101.
        assertFalse(repository.isSkuTracked(101))
        // a new repository (the app started again) reads what the preferences kept
        assertEquals(listOf(102L), repository().listSkusByCategory(10).map { it.baseObjectId })
    }
}
