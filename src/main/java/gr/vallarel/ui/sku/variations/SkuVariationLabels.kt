package gr.vallarel.ui.sku.variations

import app.sku.variant.VariantSelectionState
import vallarel.sdk.domain.entities.sku.variations.SkuVariant
import vallarel.sdk.domain.entities.sku.variations.SkuVariation

/** The title of the variation as plain text. */
val SkuVariation.label: String?
    get() = title?.text?.value

/** Whether this variant is the one of the shown sku. */
val SkuVariant.isSelected: Boolean
    get() = state == VariantSelectionState.SELECTED
