/*
 * Reacts to app state changes for one SDK instance. Only the foreground state has an effect: it
 * notifies the in-app repository and then the controller, and every other state is ignored. Any
 * exception is caught and logged at level 1, so it never reaches the caller.
 */
package inapp

import android.content.Context
import appstate.AppStateUpdateActionType
import appstate.ModuleContract
import appstate.ModuleData
import app.model3.SdkInstance
import app.inapp2.InAppRepositoryProvider

internal class AppStateObserver(
    private val context: Context,
    private val sdkInstance: SdkInstance,
) : ModuleContract {

    private val tag = "InApp_9.6.1_InAppAppStateObserver"

    override fun onStateChange(data: ModuleData) {
        try {
            sdkInstance.logger.log {
                "$tag onStateChange() : $data"
            }
            val state = data.state
            when (state) {
                AppStateUpdateActionType.ON_FOREGROUND -> {
                    // Both the repository and the controller are looked up through
                    // InAppRepositoryProvider on each call.
                    InAppRepositoryProvider.getRepositoryForInstance(context, sdkInstance).onAppForeground()
                    InAppRepositoryProvider.getControllerForInstance(sdkInstance).handleAppForeground(context)
                }

                else -> Unit
            }
        } catch (e: Throwable) {
            sdkInstance.logger.log(1, e) {
                "$tag onStateChange() : "
            }
        }
    }
}
