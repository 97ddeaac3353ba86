/*
 * Runs an API-defined request and maps its response into StructuredSections. The call is built
 * from the request with no parameters and wrapped in a RetrofitRequest with a ResponseSections
 * body converter taken from the injected Retrofit. It then goes to executeRequestWithDefaults
 * along with the request's own login requirement.
 */
package remote.datasource

import api.RequestApi2
import app.api.ApiException
import app.api.request.ApiClientBase
import app.rest.RetrofitRequest
import app.rest.createCall
import result.Result
import app.sections.StructuredSections
import retrofit2.Retrofit
import vallarel.sdk.VallarelEndpoints
import vallarel.sdk.data.rest.response.ResponseSections
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

internal class RemoteStructuredSectionsDataSource(baseDao: ApiClientBase, private val retrofit: Retrofit) : AbstractRemoteDataSource(baseDao), RequestApi2 {
    override suspend fun executeRequest(request: ApiDefinedRequest): Result<StructuredSections, ApiException> {
        val endpoints: VallarelEndpoints = this.dao.endpoints
        val params = emptyMap<String, String>()
        // The converter is looked up with no annotations, so the body is decoded by whichever
        // converter factory this Retrofit was configured with.
        val converter = retrofit.responseBodyConverter<ResponseSections>(ResponseSections::class.java, emptyArray())
        val call = request.createCall(endpoints, params, null)

        return executeRequestWithDefaults(
            RetrofitRequest(call, ResponseSections::class.java, converter),
            mustBeLoggedIn = request.mustBeLoggedIn
        ) { response ->
            toSections(response)
        }
    }

}
