/*
 * Maps a listing SKU's variation SKUs to UI items, choosing how each one is shown from the variant
 * kind that the cell's components declare.
 */
package ui.home.composables

import app.sku.variant.VariantKind
import listingcell.CellComponent
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.item.ContentSectionItemListingSku

/**
 * Returns an empty list when the variation or its SKU list is null. The inner return drops any SKU
 * whose display cannot be resolved, so the output may be shorter than the input.
 */
internal fun ContentSectionItemListingSku.buildVariationUiItems(
    variantType: VariantKind?,
): List<ListingVariationUiItem> =
    this.variation?.skus?.mapNotNull { variationSku ->
        ListingVariationUiItem(
            id = variationSku.baseObjectId,
            parentId = this.baseObjectId,
            parentSkuContext = skuContext,
            type = variationSku.createVariationType(variantType) ?: return@mapNotNull null,
        )
    } ?: emptyList()

/**
 * Color is checked first, so a cell that has both components resolves to COLOR.
 */
internal fun ListingSkuCellComponents.resolveVariantType(): VariantKind? =
    when {
        hasComponent(CellComponent.COLOR_VARIATIONS) -> VariantKind.COLOR
        hasComponent(CellComponent.THUMBNAIL_VARIATIONS) -> VariantKind.IMAGE
        else -> null
    }

private fun ContentSectionItemListingSku.createVariationType(
    variantType: VariantKind?,
): ListingVariation? =
    when (variantType) {
        // An image takes precedence over a plain color.
        VariantKind.COLOR -> {
            if (variationImage != null) {
                variationImage?.url?.let(ListingVariation.Appearance::UrlImage)
            } else if (variationColor != null) {
                variationColor?.value?.let(ListingVariation.Appearance::HexColor)
            } else {
                null
            }
        }

        // Only the image URL counts here, so a SKU that has just a color gets null and is dropped.
        VariantKind.IMAGE -> {
            variationImage?.url?.let(ListingVariation::Thumbnail)
        }

        else -> null
    }
