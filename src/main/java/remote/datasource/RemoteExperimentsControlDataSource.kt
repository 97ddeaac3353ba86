/*
 * Fetches experiment controls for an API-defined request whose call is built generically rather
 * than from a fixed endpoint method. The raw body is converted with the converter that the
 * injected Retrofit instance supplies for ResponseExperimentsControl. The wrapped call then runs
 * through executeRequestWithNoResultHandler with default options, and the experiments list is
 * mapped to ExperimentControl entities.
 */
package remote.datasource

import app.api.ApiException
import app.api.request.ApiClientBase
import app.rest.RetrofitRequest as ForcedHybridRequest
import app.rest.createCall
import mapping.ListMapper
import api.ExperimentApi
import result.Result
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import vallarel.sdk.data.rest.response.ResponseExperimentsControl
import vallarel.sdk.domain.entities.request.ApiDefinedRequest
import vallarel.sdk.domain.entities.user.ExperimentControl

/**
 * Remote data source for experiments API requests.
 */
internal class RemoteExperimentsControlDataSource(
    baseDao: ApiClientBase,
    private val retrofit: Retrofit,
) : AbstractRemoteDataSource(baseDao), ExperimentApi {

    /**
     * The call is built from the API-defined request and its raw body is parsed as
     * ResponseExperimentsControl.
     */
    override suspend fun fetchExperimentControls(request: ApiDefinedRequest): Result<List<ExperimentControl>, ApiException> {
        val endpoints = dao.endpoints
        val responseClass: Class<ResponseExperimentsControl> = ResponseExperimentsControl::class.java
        // The empty annotation array asks Retrofit for the converter registered for this class
        // without any annotation-specific choice.
        val converter: Converter<ResponseBody, ResponseExperimentsControl> =
            retrofit.responseBodyConverter(responseClass, arrayOf())
        val call = request.createCall(
            endpoints,
            emptyMap(),
            null,
        )

        // The generic call is wrapped together with the target class and converter, so the helper
        // receives a Call typed as ResponseExperimentsControl.
        return executeRequestWithNoResultHandler(
            retrofitCall = ForcedHybridRequest(
                delegate = call,
                targetClass = responseClass,
                converter = converter,
            ),
        ) {
            // If experiments is absent, the block yields null, which the helper reports as a
            // noResults failure. Otherwise each item goes through ListMapper with a null-safe
            // conversion lambda.
            it.experiments?.let { data -> ListMapper.map(data) { experiment -> experiment?.toExperimentControl() } }
        }
    }
}
