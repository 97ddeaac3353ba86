/*
 * Holds a selected staging server that can be set, read as nullable, or reset, and fetches the
 * list of candidate servers.
 */
package api

import app.api.ApiException
import vallarel.sdk.domain.entities.common.StagingServer
import result.Result

interface StagingServerApi {
    fun resetStagingServer()
    fun getStagingServer(): StagingServer?
    fun setStagingServer(value: StagingServer)
    suspend fun fetchZenvaTix(): Result<List<StagingServer>, ApiException>
}
