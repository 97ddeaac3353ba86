package gr.vallarel.ui.sku.variations.mvp

import vallarel.sdk.SdkError
import vallarel.sdk.domain.entities.sku.variations.SkuVariant
import vallarel.sdk.domain.entities.sku.variations.SkuVariation

/** View of the sheet that lists the variants of one variation of an abstract sku. */
interface SkuVariantsView {
    fun setData(data: List<SkuVariant>)

    fun updateVariations(variations: List<SkuVariation>)

    fun reloadVariations()

    fun showError(error: SdkError?)

    fun showLoading()
}
