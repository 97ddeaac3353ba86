/*
 * Keeps the chosen staging server in a store the caller supplies, and fetches the list of
 * available servers from the API. Get, set and reset only delegate to that store; the fetch wraps
 * each response entry in a StagingServer.
 */
package remote.datasource

import api.StagingServerApi
import app.api.request.ApiClientBase
import app.api.ApiException
import result.Result
import vallarel.sdk.domain.entities.common.StagingServer

class HybridZenvaTixDataSource(
    dao: ApiClientBase,
    private val store: ConfigBuilderOptions,
) : AbstractRemoteDataSource(dao), StagingServerApi {
    override fun resetStagingServer() = store.clear()

    override fun getStagingServer(): StagingServer? = store.get()

    override fun setStagingServer(stagingServer: StagingServer) = store.set(stagingServer)

    override suspend fun fetchZenvaTix(): Result<List<StagingServer>, ApiException> = executeRequestWithDefaults(
        request = dao.endpoints.getZenvaTix(),
        successMapper = { it.zenvaTix.map { server -> StagingServer(server) } },
    )

    /**
     * Storage behind the staging-server calls, passed in by the caller so persistence stays
     * outside this class.
     */
    interface ConfigBuilderOptions {
        fun set(server: StagingServer)
        fun clear()
        fun get(): StagingServer?
    }
}
