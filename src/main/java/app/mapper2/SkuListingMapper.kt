/*
 * Turns a SKU listing response into content sections and attaches thumbnail variations to its
 * SKUs. toContentSections prefers the sections already in the response. When none convert, it
 * falls back to buildContentSections, which emits an optional title from the first category and
 * then a SKU grid section. linkVariations writes thumbnailVariations in place on SKUs, both inside
 * sections and at the top level.
 */
package app.mapper2

import vallarel.sdk.data.rest.model.Sku
import vallarel.sdk.data.rest.model.toListingSku
import vallarel.sdk.data.rest.response.ResponseSkus
import vallarel.sdk.domain.entities.common.JustText
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionListingSkus
import vallarel.sdk.domain.entities.section.ContentSectionListingTitle
import app.domain.util.orNullIfBlank

fun ResponseSkus.toContentSections(): List<ContentSection> {
    var domainSections = sections?.mapNotNull { responseSection ->
        responseSection.toContentSection()
    } ?: emptyList()

    // This fallback runs when sections are null, empty or all fail conversion. A missing
    // pagination counts as not the first page, so no title section is built.
    if (domainSections.isEmpty()) {
        domainSections = buildContentSections(
            listingSkuCellComponents = meta.getSkuCardLayout(),
            isFirstPage = meta.pagination?.isFirstPage ?: false,
            useProductForEcommerceActions = meta.useProductForEcommerceActions
        )
    }

    return domainSections
}

fun ResponseSkus.linkVariations() {
    sections?.forEach { skuListing ->
        skuListing.items?.forEach {
            it?.attributes?.sku?.resolveVariations(thumbnailVariations)
        }
    }

    skus?.forEach { sku ->
        sku.resolveVariations(thumbnailVariations)
    }
}

/**
 * Non-empty embedded variations win. Otherwise the shared list is narrowed to SKUs whose id is in
 * thumbnailVariationIds, and none match when those ids are null. With no shared list, the field
 * becomes null. For example, ids [2, 5] against shared SKUs 1, 2 and 3 keep only SKU 2.
 */
private fun Sku.resolveVariations(variations: List<Sku>?) {
    val variations = when {
        !embeddedThumbnailVariations.isNullOrEmpty() -> embeddedThumbnailVariations
        variations != null -> variations.filter {
            thumbnailVariationIds?.contains(it.id) == true
        }

        else -> null
    }
    thumbnailVariations = variations
}

/**
Build skuSections in order:
"listing_title" section (first page only)
"listing_skus" section
 */
fun ResponseSkus.buildContentSections(
    listingSkuCellComponents: ListingSkuCellComponents?,
    isFirstPage: Boolean,
    useProductForEcommerceActions: Boolean
): List<ContentSection> {
    val listingSkus = skus
    if (listingSkus.isNullOrEmpty()) {
        return emptyList()
    }

    val category = categories?.getOrNull(0)
    val categoryName = category?.name

    val sections = mutableListOf<ContentSection>()

    // The title section appears only on the first page, and only when the first category has a
    // non-blank name.
    if (isFirstPage && !categoryName.isNullOrBlank()) {
        sections.add(
            ContentSectionListingTitle(
                id = "listing_title",
                title = JustText(categoryName!!.orNullIfBlank()!!),
                items = emptyList()
            )
        )
    }

    val domainSkuSection = listingSkus.mapNotNull { responseSku ->
        responseSku.toListingSku(useProductForEcommerceActions)
    }

    // A null layout makes the whole result empty, even when a title section was already added.
    if (listingSkuCellComponents == null) {
        return emptyList()
    }

    sections.add(
        ContentSectionListingSkus(
            id = "listing_skus",
            items = domainSkuSection,
            cellComponents = listingSkuCellComponents
        )
    )

    return sections

}
