/*
 * Wraps a single PromoBanner as a section value type.
 */
package app.sections3

import vallarel.sdk.domain.entities.common.PromoBanner

class PromoBannerSection(
    val promoBanner: PromoBanner
)
