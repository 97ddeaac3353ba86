/*
 * Keeps one DelegatingLocalRepository per SDK instance id for the whole process, each wrapping an
 * SdkDebuggerImpl built from the context and instance of the first request.
 */
package renvavo

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import sdk.debug.SdkDebuggerImpl
import app.model3.SdkInstance
import repository.DelegatingLocalRepository

object RepositoryProvider {
    private val instanceMap = ConcurrentHashMap<String, DelegatingLocalRepository>()

    fun getOrCreateController(context: Context, sdkInstance: SdkInstance): DelegatingLocalRepository {
        // The lock-free read serves existing entries; creation re-checks under the lock so that
        // only one repository is created per id. Later calls ignore their context.
        return instanceMap[sdkInstance.meta.instanceId] ?: synchronized(instanceMap) {
            instanceMap[sdkInstance.meta.instanceId]
                ?: DelegatingLocalRepository(SdkDebuggerImpl(context, sdkInstance))
                    .also { instanceMap[sdkInstance.meta.instanceId] = it }
        }
    }
}
