/*
 * Turns a ResponseSkus into SectionsWithExtras. Meta is read first and then linkVariations is
 * called on the response, whose result is ignored. After that, the response becomes content
 * sections and the meta becomes listing-state extras.
 */
package remote.datasource

import app.home.sections.SectionsWithExtras
import app.mapper2.linkVariations
import app.mapper2.toContentSections
import vallarel.sdk.data.rest.model.ListingStateMapper
import vallarel.sdk.data.rest.response.ResponseSkus

class SkusResponseMapper(
    private val sectionsExtrasMapper: ListingStateMapper,
) {
    fun map(response: ResponseSkus): SectionsWithExtras {
        val meta = response.meta
        response.linkVariations()
        return SectionsWithExtras(
            sections = response.toContentSections(),
            extras = sectionsExtrasMapper.toListingState(meta),
        )
    }
}
