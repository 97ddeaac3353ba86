package app.listing.sections

import app.home.sections.SectionsExtras

/**
 * Parameters that control how raw listing sections become UI sections.
 *
 * @property extras Listing extras used to enrich header sections.
 * @property categoryId Optional category id used by category-specific header sections.
 * @property isDynamicHeader Whether the listing uses a dynamic header.
 * @property isLastPage Whether pending leftover SKUs may be emitted as a short final row.
 * @property shouldClearLeftovers Whether pending leftovers should be discarded before mapping.
 */
internal data class ListingSectionTransformParams(
    val extras: SectionsExtras,
    val categoryId: Long?,
    val isDynamicHeader: Boolean,
    val isLastPage: Boolean,
    val shouldClearLeftovers: Boolean
)
