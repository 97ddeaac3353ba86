/*
 * Contract for section sources: load one page of sections from a load and the cached listing
 * state, and declare supported features.
 */
package sections.repository

import app.api.ApiException
import app.content.Load
import app.home.sections.SectionsWithExtras
import app.listing.sections.ListingStateBuilder
import result.Result

interface SectionRepository {

    suspend fun loadSection(load: Load, cache: ListingStateBuilder): Result<SectionsWithExtras, ApiException>
    fun getSupportedFeatures(): Set<SectionFeature>
}
