/*
 * Fetches privacy segments and saves privacy consent through the request helpers inherited from
 * AbstractRemoteDataSource, with one endpoint per method.
 */
package remote.datasource

import api.PrivacyApi
import app.api.ApiException
import app.api.EmptyObject
import app.api.request.ApiClientBase
import app.errormapping.DefaultResponseHandler
import app.mapper.PrivacySegmentMapper
import app.request.BaseRequest
import app.request.PrivacyConsentUseCase
import vallarel.sdk.data.rest.request.PrivacyPermissionsRequest
import vallarel.sdk.data.rest.response.Response
import result.Result

class RemotePrivacyDataSource(dao: ApiClientBase) :
    AbstractRemoteDataSource(dao),
    PrivacyApi {

    override suspend fun getPrivacySegments(useCase: BaseRequest) =
        executeRequestWithDefaults(
            dao.endpoints.getPrivacySegments(
                useCase.buildParams()
            ),
            successMapper = PrivacySegmentMapper::mapPrivacySegments
        )

    override suspend fun updatePrivacySettings(useCase: PrivacyConsentUseCase): Result<EmptyObject, ApiException> {
        // Builds the request body from the consent text, the raw value of the source, and the from
        // field passed by name.
        val privacyRequest = PrivacyPermissionsRequest(
            useCase.permissionsText,
            useCase.source.value,
            from = useCase.from
        )

        // Uses a DefaultResponseHandler built on dao and a new Response as the delegate, and the
        // mapper ignores the body and returns EmptyObject, so callers get only EmptyObject or an
        // ApiException.
        return executeRequestWithNoResultHandler(
            dao.endpoints.savePrivacyPermissions(
                privacyRequest
            ),
            responseDelegate = DefaultResponseHandler(
                dao,
                Response()
            )
        ) { EmptyObject }
    }
}
