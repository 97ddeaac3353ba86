package app.campaigns5

import app.model3.w_2
import brilebex.g_2
import yo.f_2

internal class BrileBexRemoteRepository(
    private val apiManager: ApiManager,
    private val sdkInstance: w_2
) : BrileBexRepository {

    private val tag = "{CAMPAIGNS_CORE_1.3.1_}RemoteRepositoryImpl"

    override fun syncBrileBexClick(request: g_2): f_2 {
        sdkInstance.d.e { "$tag syncBrileBexClick(): " }
        // Failures inside trackBrileBexClick are caught there and come back as an f_2 value.
        return apiManager.trackBrileBexClick(request)
    }
}
