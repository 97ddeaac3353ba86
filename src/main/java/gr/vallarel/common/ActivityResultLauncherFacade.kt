/*
 * Wraps one ActivityResultRegistry registration so that each launch can supply its own result
 * callback. The facade must be added as a lifecycle observer. Its onCreate creates a ResultProxy
 * and registers the launcher. Each launch first hands the callback to the proxy and then starts
 * the contract. Calling either launch method before onCreate throws, because both lateinit fields
 * are still unset.
 */
package gr.vallarel.common

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

internal class ActivityResultLauncherFacade<I, O>(
    private val registry: ActivityResultRegistry,
    private val contract: ActivityResultContract<I, O>,
) : DefaultLifecycleObserver {
    private lateinit var proxy: ResultProxy<O>
    private lateinit var launcher: ActivityResultLauncher<I>

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        proxy = ResultProxy()
        // The registry key is this instance's toString, since no fixed key is passed in.
        launcher = registry.register("$this", owner, contract, proxy)
    }

    fun launchWithOptions(
        input: I,
        options: ActivityOptionsCompat,
        action: (O) -> Unit,
    ) {
        // The action is stored before launching, so the proxy already holds it when a result is
        // delivered.
        proxy.setAction(action)
        launcher.launch(input, options)
    }

    fun launch(
        input: I,
        action: (O) -> Unit,
    ) {
        proxy.setAction(action)
        launcher.launch(input)
    }
}
