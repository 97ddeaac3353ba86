/*
 * Flattens a screen's type, optional sku context, selected filter ids and header params into one
 * map. toMap writes these in a fixed order, so a later step can replace an earlier key. The one
 * exception is screen_type: params with that key are filtered out.
 */
package app.request

import groceries.header.domain.DynamicHeaderParam as ScreenParam
import groceries.header.domain.DynamicHeaderType
import vallarel.sdk.domain.entities.filters.FiltersSnapshot
import vallarel.sdk.domain.entities.sku.SkuContext

class ScreenContext(
    private val screenType: DynamicHeaderType,
    private val screenParams: List<ScreenParam>,
    private val skuContext: SkuContext?,
    private val filtersSnapshot: FiltersSnapshot?
) : BaseRequest() {

    fun toMap(): Map<String, Any?> {
        return buildMap<String, Any?> {
            putScreenType()
            putSkuContext()
            putFilterIds()
            putParams()
        }
    }

    private fun MutableMap<String, Any?>.putFilterIds() {
        filtersSnapshot?.let {
            // Stored under a single key as whatever getSelectedFilterIds returns.
            this["filter_ids[]"] = it.getSelectedFilterIds()
        }
    }

    // The screen type is written separately, so a param with that key is skipped.
    private fun MutableMap<String, Any?>.putParams() {
        plusAssign(
            screenParams.filter { it.key != "screen_type" }.map { it.key to it.value }
        )
    }

    private fun MutableMap<String, Any?>.putScreenType() {
        // This when has no else branch, so a new DynamicHeaderType value will not compile until it
        // is mapped here. GROCERIES is sent as sections.
        val screenType = when (screenType) {
            DynamicHeaderType.LISTING -> "listing"
            DynamicHeaderType.GROCERIES -> "sections"
            DynamicHeaderType.SKU -> "sku"
            DynamicHeaderType.CART -> "cart"
        }
        this["screen_type"] = screenType
    }

    private fun MutableMap<String, Any?>.putSkuContext() {
        skuContext?.let {
            this += withSkuContext(it.contextParams)
        }
    }

}
