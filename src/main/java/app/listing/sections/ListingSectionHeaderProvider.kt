package app.listing.sections

import api.SkuCatalogApi
import vallarel.sdk.domain.entities.section.ContentSection
import vallarel.sdk.domain.entities.section.ContentSectionComparison
import vallarel.sdk.domain.entities.section.ContentSectionSponsorship

/**
 * Builds the header sections that take the place of a listing title section.
 *
 * The order of the returned sections is meaningful because it defines the visual order in the list.
 */
internal class ListingSectionHeaderProvider(
    private val skuComparisonDataSource: SkuCatalogApi
) {

    /** Counts the SKUs the comparison data source holds for the category. */
    private fun buildComparison(categoryId: Long): ContentSectionComparison {
        // Every call queries the data source, so a comparison header is rebuilt with a fresh count
        // on each page that has a title section.
        val skus = skuComparisonDataSource.listSkusByCategory(categoryId)

        return ContentSectionComparison(categoryId, skus.size)
    }

    /**
     * Creates the header sections in the fixed order expected by the UI.
     *
     * The optional comparison section is included only when [ListingHeaderParams.categoryId] exists.
     */
    fun buildSections(params: ListingHeaderParams): List<ContentSection> {
        val (extras, categoryId, titleSection) = params

        return buildList {
            val sponsorship = extras.sponsorship

            // Each optional section is added only when present, so absent extras leave no gaps in
            // the fixed order.
            if (sponsorship != null) {
                add(ContentSectionSponsorship("sponsorship", sponsorship = sponsorship))
            }

            val promoPosts = extras.promoPosts

            if (!promoPosts.isNullOrEmpty()) {
                // Only the first promo post is shown, even when the extras carry several.
                add(promoPosts.first())
            }

            // The title is always added. It sits after sponsorship and promo and before comparison
            // and suggestions.
            add(titleSection)

            if (categoryId != null) {
                add(buildComparison(categoryId))
            }

            val suggestions = extras.suggestions

            if (suggestions != null) {
                add(suggestions)
            }
        }
    }
}
