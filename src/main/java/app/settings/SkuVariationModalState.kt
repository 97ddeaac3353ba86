/*
 * Modal screen state: Loading during a fetch, then Data with the filtered variations and their
 * title.
 */
package app.settings

import vallarel.sdk.domain.entities.sku.variations.SkuVariation

sealed interface SkuVariationModalState {
    data object Loading : SkuVariationModalState
    data class Data(val variations: List<SkuVariation>, val title: String?) :
        SkuVariationModalState
}
