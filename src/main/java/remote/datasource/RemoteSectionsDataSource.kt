/*
 * Loads content sections, either from the fixed sections endpoint or from a url supplied by the
 * caller, and returns them as SectionsWithExtras. fetchNotifications chooses the source by whether
 * the url is empty, while fetchNotificationCount always takes the url route. Both private loaders
 * run through executeRequestWithNoResultHandler with default options and build the result the same
 * way. Null section entries are dropped, and the extras come from the response meta via the
 * injected ListingStateMapper.
 */
package remote.datasource

import app.api.ApiException
import app.api.request.ApiClientBase
import app.home.sections.SectionsWithExtras
import app.request.SectionsRequest
import api.NotificationApi
import result.Result
import vallarel.sdk.data.rest.model.ListingStateMapper
import vallarel.sdk.data.rest.request.SectionsUpdateRequest

/**
 * Remote data source for sections API requests.
 */
internal class RemoteSectionsDataSource(
    dao: ApiClientBase,
    private val sectionsExtrasMapper: ListingStateMapper,
) : AbstractRemoteDataSource(dao), NotificationApi {

    /** A request with a url loads that url's sections; one without, the "sections" endpoint's. */
    override suspend fun fetchNotifications(useCase: SectionsRequest): Result<SectionsWithExtras, ApiException> =
        if (useCase.url.isEmpty()) fetchSections(useCase) else fetchDynamicSections(useCase)

    /**
     * Unlike fetchNotifications, this method calls the url-based loader without checking whether
     * the url is empty.
     */
    override suspend fun fetchNotificationCount(useCase: SectionsRequest): Result<SectionsWithExtras, ApiException> =
        fetchDynamicSections(useCase)

    private suspend fun fetchSections(useCase: SectionsRequest): Result<SectionsWithExtras, ApiException> {
        // The block always returns a value, so a successful reply never becomes a noResults
        // failure. A missing sections list becomes an empty list.
        return executeRequestWithNoResultHandler(dao.endpoints.getSections(useCase.buildParams())) { response ->
            SectionsWithExtras(
                sections = response.sections?.mapNotNull { it?.toContentSection() } ?: emptyList(),
                extras = sectionsExtrasMapper.toListingState(response.meta),
            )
        }
    }

    private suspend fun fetchDynamicSections(useCase: SectionsRequest): Result<SectionsWithExtras, ApiException> {
        // enabled selects a POST that carries the filters and ids in a SectionsUpdateRequest body.
        // Otherwise a GET sends the same values along with buildParams(), which the POST does not
        // include.
        val retrofitCall = if (useCase.enabled) {
            dao.endpoints.postDynamicSections(
                useCase.url,
                SectionsUpdateRequest(
                    useCase.filters,
                    useCase.groupIds,
                    useCase.quantityIds,
                    useCase.skuIds,
                ),
            )
        } else {
            dao.endpoints.getDynamicSections(
                useCase.url,
                useCase.filters,
                useCase.groupIds,
                useCase.quantityIds,
                useCase.skuIds,
                useCase.buildParams(),
            )
        }

        // The same mapping as fetchSections is used, so both sources produce results of the same
        // shape.
        return executeRequestWithNoResultHandler(retrofitCall) { response ->
            SectionsWithExtras(
                sections = response.sections?.mapNotNull { it?.toContentSection() } ?: emptyList(),
                extras = sectionsExtrasMapper.toListingState(response.meta),
            )
        }
    }
}
