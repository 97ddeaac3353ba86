package app.listing.sections

import app.home.sections.SectionsExtras
import vallarel.sdk.domain.entities.section.ContentSectionListingTitle

/**
 * Inputs required to build the header sections of a listing page.
 *
 * @property extras Listing section metadata used to locate sponsorship, promo posts, and
 *   suggestions.
 * @property categoryId Optional category id used for the comparison header section.
 * @property titleSection Listing title section resolved for the current response.
 */
internal data class ListingHeaderParams(
    val extras: SectionsExtras,
    val categoryId: Long?,
    val titleSection: ContentSectionListingTitle
)
