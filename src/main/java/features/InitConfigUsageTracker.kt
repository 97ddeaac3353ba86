/*
 * Records which source the initialisation config came from, lower-cased, as one usage entry on
 * this instance's shared FeaturesUsageTracker; failures are only logged.
 */
package features

import android.content.Context
import app.model3.SdkInstance

internal class InitConfigUsageTracker(
    private val context: Context,
    private val sdkInstance: SdkInstance
) {

    private val tag = "Core_CoreFeaturesProvider"

    fun trackInitialisationConfigUsage() {
        try {
            sdkInstance.logger.log { "$tag trackInitialisationConfigUsage(): " }
            // Since the tracker flags only changed values, repeating this with an unchanged source
            // does not mark usage for sync again.
            FeaturesUsageTracker.getInstance(context, sdkInstance).addUsageInfo(
                mapOf(
                    "initialisationConfigSource" to sdkInstance.initConfig.initialisationSource.name.lowercase()
                )
            )
        } catch (ex: Throwable) {
            sdkInstance.logger.log(1, ex) { "$tag trackInitialisationConfigUsage(): " }
        }
    }
}
