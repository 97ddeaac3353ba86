/*
 * Pairs a list of content sections with an optional promo banner.
 */
package app.sections3

import vallarel.sdk.domain.entities.section.ContentSection

class CategorySections(
    val contentSections: List<ContentSection>,
    val extra: PromoBannerSection?
)
