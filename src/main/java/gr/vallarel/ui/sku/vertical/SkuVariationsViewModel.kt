package gr.vallarel.ui.sku.vertical

import androidx.lifecycle.ViewModel
import vallarel.sdk.domain.entities.sku.variations.SkuVariation

/**
 * Activity-scoped holder of the variations of the shown abstract sku, so the variant sheets reuse
 * them instead of fetching them again.
 */
class SkuVariationsViewModel : ViewModel() {
    var variations: List<SkuVariation>? = null
}
