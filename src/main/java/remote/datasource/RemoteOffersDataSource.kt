/*
 * Fetches offers for a ListingRequest by passing both its built params and its filter ids to the
 * offers endpoint. The injected SkusResponseMapper then turns the response into
 * SectionsWithExtras.
 */
package remote.datasource

import api.ProfileGateway
import app.api.ApiException
import app.api.request.ApiClientBase
import app.home.sections.SectionsWithExtras
import app.request.ListingRequest
import result.Result

class RemoteOffersDataSource(dao: ApiClientBase, private val transformer: SkusResponseMapper) :
    AbstractRemoteDataSource(dao),
    ProfileGateway {
    override suspend fun fetchProfile(useCase: ListingRequest): Result<SectionsWithExtras, ApiException> =
        executeRequestWithDefaults(dao.endpoints.getOffers(useCase.buildParams(), useCase.getFilterIds())) { transformer.map(it) }
}
