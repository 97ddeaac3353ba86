/*
 * Serves home-screen content sections through ContentSectionApi using dao.endpoints. One call
 * fetches the section list with its metadata, one submits a user preference and returns the
 * section it yields, and one dismisses a preference to mark a section viewed. The dismiss call
 * goes through submitRequestWithDefaults, while the calls that return data use
 * executeRequestWithDefaults with a mapping lambda.
 */
package remote.datasource

import api.ContentSectionApi
import app.api.request.ApiClientBase
import app.api.ApiException
import app.api.EmptyObject
import result.Result
import app.home.sections.HomeSectionsBundle
import app.home.sections.HomeSectionsExtra
import vallarel.sdk.data.rest.request.UserPreferenceRequest
import vallarel.sdk.domain.entities.section.ContentSection
import app.request.ClientCapabilities

internal class RemoteHomeDataSource(dao: ApiClientBase) : AbstractRemoteDataSource(dao),
    ContentSectionApi {
    override suspend fun markSectionViewed(id: String): Result<EmptyObject, ApiException> {
        // The preference is sent with the section id and an empty code.
        return submitRequestWithDefaults(
            dao.endpoints.dismissUserPreference(UserPreferenceRequest(id, ""))
        )
    }

    override suspend fun fetchSectionBanners(
        useCase: ClientCapabilities
    ): Result<HomeSectionsBundle, ApiException> {
        // The client capabilities are sent as a map, and the lambda keeps the non-null converted
        // sections, or an empty list, along with the header button, promo info and pagination
        // taken from meta.
        return executeRequestWithDefaults(dao.endpoints.getContentSections(useCase.convertUseCaseToMap())) {
            HomeSectionsBundle(
                sections = it?.sections?.mapNotNull { s -> s?.toContentSection() } ?: emptyList(),
                extras = HomeSectionsExtra(
                    headerButton = it.meta.getHeaderButton(),
                    internationalPromoInfo = it.meta.internationalPromoInfo,
                    pagination = it.meta.pagination,
                )
            )
        }
    }

    override suspend fun fetchSectionByCode(
        id: String,
        code: String
    ): Result<ContentSection, ApiException> {
        return executeRequestWithDefaults(
            dao.endpoints.submitUserPreference(UserPreferenceRequest(id, code))
        ) {
            // A response without a section is reported as "no results".
            it.section?.toContentSection()
        }
    }
}
