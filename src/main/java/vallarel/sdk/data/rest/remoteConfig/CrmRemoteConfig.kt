/*
 * Holds the CRM settings read from remote configuration, with each property bound to a snake_case
 * JSON key. toPayload repackages them as a DismissModalEffect made of the events whitelist and a
 * map of rule lists keyed "favorite", "cart_view" and "screen_view".
 */
package vallarel.sdk.data.rest.remoteConfig

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import crm.AgentFactory
import crm.BackPressedAction
import crm.DismissModalEffect

/**
 * Every constructor parameter has a default, which gives the no-argument constructor that the
 * mapper calls before filling in fields.
 */
@JsonObject
class CrmRemoteConfig(
    @JsonField(name = ["events_whitelist"])
    var whiteList: List<String>? = null,

    @JsonField(name = ["screen_view_whitelist"])
    var screenViewWhiteList: List<String>? = null,

    @JsonField(name = ["add_favorite_min_sku_price"])
    var addFavoriteMinPrice: Double? = null,

    @JsonField(name = ["cart_view_min_shipping_cost"])
    var shippingCostMinPrice: Double? = null,

    @JsonField(name = ["cart_view_min_total_cost"])
    var totalCostMinPrice: Double? = null,

    @JsonField(name = ["add_favorite_category_ids"])
    var addFavoriteCategoryIds: List<Long?>? = null,
) {
    // Missing lists become empty and missing price thresholds become Double.MAX_VALUE.
    fun toPayload(): DismissModalEffect {
        // Example: with only addFavoriteMinPrice = 5.0 set, the events list is empty, "favorite"
        // holds price 5.0 and an empty category_id list, and both "cart_view" thresholds are
        // Double.MAX_VALUE.
        return DismissModalEffect(
            this.whiteList.orEmpty(),
            mapOf(
                "favorite" to listOf(
                    BackPressedAction("price", addFavoriteMinPrice ?: Double.MAX_VALUE),
                    AgentFactory("category_id", addFavoriteCategoryIds.orEmpty())
                ),
                "cart_view" to listOf(
                    BackPressedAction("shipping_cost", shippingCostMinPrice ?: Double.MAX_VALUE),
                    BackPressedAction("cart_cost", totalCostMinPrice ?: Double.MAX_VALUE),
                ),
                "screen_view" to listOf(
                    AgentFactory("name", screenViewWhiteList.orEmpty())
                ),
            )
        )
    }
}
