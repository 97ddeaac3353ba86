/*
 * Loads sections for a web url through the notification API's count call, starting from page 1
 * when the load has no page. It declares no features, so supports() is false for every feature.
 */
package sections.repository

import api.NotificationApi
import app.api.ApiException
import app.content.Load
import app.home.sections.SectionsWithExtras
import app.listing.sections.ListingStateBuilder
import app.request.SectionsRequest
import result.Result

class UrlSectionRepository(
    private val sectionsDataSource: NotificationApi
) : SectionRepository {

    override suspend fun loadSection(
        load: Load,
        cache: ListingStateBuilder
    ): Result<SectionsWithExtras, ApiException> {
        val request = SectionsRequest.SectionsRequestBuilder()
            .page(load.page ?: 1)
            .withUrl(requireNotNull(load.webUrl) { "url is missing" })
            .build()
        return sectionsDataSource.fetchNotificationCount(request)
    }

    override fun getSupportedFeatures(): Set<SectionFeature> {
        return emptySet()
    }

}
