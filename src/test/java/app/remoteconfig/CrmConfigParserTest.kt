/*
 * Parses a sample "crm" config and checks isAllowed against each event's price minimum, category
 * list and name whitelist. It also checks that malformed JSON parses to null.
 */
package app.remoteconfig

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The remote "crm" config decides which engagement events EngageManager.trackFilteredEvent sends. */
class CrmConfigParserTest {

    /**
     * parse returns a nullable config, and this input is well formed, hence the non-null
     * assertion.
     */
    private val config = CrmConfigParser().parse(
        """{"events_whitelist":["favorite","cart_view","screen_view"],
            "add_favorite_min_sku_price":10.5,"add_favorite_category_ids":[5],
            "screen_view_whitelist":["home"]}"""
    )!!

    @Test
    fun favoriteNeedsPriceAndCategory() {
        // Price 12 reaches the 10.5 minimum and category 5 is listed. An Int price and a Long
        // category id both pass.
        assertTrue(config.isAllowed("favorite", mapOf("price" to 12, "category_id" to 5L)))
        assertFalse(config.isAllowed("favorite", mapOf("price" to 9.99, "category_id" to 5)))
        assertFalse(config.isAllowed("favorite", mapOf("price" to 12, "category_id" to 6)))
        // Without a price the favorite event is blocked even in a listed category.
        assertFalse(config.isAllowed("favorite", mapOf("category_id" to 5)))
    }

    @Test
    fun unsetThresholdsAndUnlistedEventsBlock() {
        // cart_view is whitelisted but its thresholds are unset, so even very large costs do not
        // pass.
        assertFalse(config.isAllowed("cart_view", mapOf("shipping_cost" to 1e9, "cart_cost" to 1e9)))
        assertFalse(config.isAllowed("purchase", emptyMap()))
        assertEquals(listOf(true, false), listOf("home", "cart").map { config.isAllowed("screen_view", mapOf("name" to it)) })
    }

    @Test
    fun malformedConfigGivesNone() {
        assertNull(CrmConfigParser().parse("{not json"))
    }
}
