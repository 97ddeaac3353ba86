/*
 * Shows in-app content for an SDK instance through a lazily created singleton. Both entry points
 * look up the instance in SdkInstanceRegistry, either the default one or one for an app id, and
 * log and return when none is registered. A found instance is passed to its in-app module from
 * InAppRepositoryProvider, which shows the content in the given context.
 */
package inapp2

import android.content.Context
import compliance.SdkInstanceRegistry
import app.inapp2.InAppRepositoryProvider
import sdk.logging.Logger
import app.model3.SdkInstance

class InAppHelper private constructor() {

    companion object {
        private var instance: InAppHelper? = null

        /**
         * Double-checked creation: the lock is taken only while no instance exists, and the null
         * check is repeated inside it.
         */
        fun getInstance() : InAppHelper = instance ?: synchronized(InAppHelper::class.java) {
            instance ?: InAppHelper().also { instance = it }
        }
    }

    private val tag = "InApp_9.6.1_MoEInAppHelper"

    fun showInApp2(context: Context) {
        val sdkInstance = SdkInstanceRegistry.defaultInstance
        if (sdkInstance == null) {
            Logger.log { "$tag showInApp() : Instance not initialised, cannot process further" }
            return
        }
        initialiseSdk(sdkInstance, context)
    }

    fun showInAppForAppId(context: Context, appId: String) {
        val sdkInstance = SdkInstanceRegistry.getInstanceForAppId(appId)
        if (sdkInstance == null) {
            Logger.log { "$tag showInApp() : Instance not initialised, cannot process further" }
            return
        }
        initialiseSdk(sdkInstance, context)
    }

    /**
     * Despite the name, this only fetches the instance's in-app module and asks it to show in-app
     * content.
     */
    private fun initialiseSdk(sdkInstance: SdkInstance, context: Context) {
        InAppRepositoryProvider.getInAppModule(sdkInstance)
            .showInApp(context)
    }
}
