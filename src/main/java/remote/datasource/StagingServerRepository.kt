package remote.datasource

import app.api.ApiException
import api.StagingServerApi
import result.Result
import result.Success
import vallarel.sdk.domain.entities.common.StagingServer

internal class StagingServerRepository(
    private val store: HybridZenvaTixDataSource.ConfigBuilderOptions,
) : StagingServerApi {

    // Nothing to reset for this source.
    override fun resetStagingServer() {}

    /**
     * Always succeeds with an empty list, so callers see no servers to choose from.
     */
    override suspend fun fetchZenvaTix(): Result<List<StagingServer>, ApiException> {
        return Success(emptyList())
    }

    /**
     * Reads from the config store even though setStagingServer does not write to it.
     */
    override fun getStagingServer(): StagingServer? {
        return store.get()
    }

    // The selected server is not persisted by this source.
    override fun setStagingServer(stagingServer: StagingServer) {}
}
