/*
 * Carries remotely configured CRM analytics settings, read from JSON by its LoganSquare mapper,
 * and turns them into a CrmFilterConfig. buildFilterConfig pairs the top-level event whitelist
 * with per-event filter lists keyed "favorite", "cart_view" and "screen_view". Each threshold and
 * allowed-value list is drawn from one of the nullable fields.
 */
package gr.vallarel.common.analytics.data

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import filters.AllowedValuesFilter
import filters.CrmFilterConfig
import filters.MinValueFilter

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
    var addFavoriteCategoryIds: List<Long>? = null,
) {

    /**
     * Builds a new config from the current field values on every call. A null list becomes an
     * empty one: for example, a missing add_favorite_category_ids gives an AllowedValuesFilter on
     * category_id with an empty list.
     */
    fun buildFilterConfig(): CrmFilterConfig {
        // Unset thresholds fall back to Double.MAX_VALUE
        val eventFilters =
            mapOf(
                "favorite" to
                    listOf(
                        MinValueFilter("price", addFavoriteMinPrice ?: Double.MAX_VALUE),
                        AllowedValuesFilter(attrName = "category_id", attrValues = addFavoriteCategoryIds.orEmpty())),
                "cart_view" to
                    listOf(
                        MinValueFilter("shipping_cost", shippingCostMinPrice ?: Double.MAX_VALUE),
                        MinValueFilter("cart_cost", totalCostMinPrice ?: Double.MAX_VALUE)),
                "screen_view" to
                    listOf(
                        AllowedValuesFilter(attrName = "name", attrValues = screenViewWhiteList.orEmpty())))

        // The event whitelist also falls back to an empty list when unset.
        return CrmFilterConfig(
            eventsWhitelist = whiteList.orEmpty(),
            eventFilters = eventFilters)
    }
}
