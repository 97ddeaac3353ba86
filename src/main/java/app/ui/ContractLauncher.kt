/*
 * Registers an activity-result contract when its lifecycle owner is created, then launches it and
 * routes each result to the action passed with the latest launch.
 */
package app.ui

import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class ContractLauncher<I, O>(
    private val registry: ActivityResultRegistry,
    private val contract: ActivityResultContract<I, O>,
) : DefaultLifecycleObserver {
    private lateinit var resultCallback: ResultCallback<O>
    private lateinit var launcher: ActivityResultLauncher<I>
    
    /**
     * Launching before this runs throws, because the lateinit fields are still unset. The
     * instance's toString() is used as the registry key.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        resultCallback = ResultCallback()
        launcher = registry.register(toString(), owner, contract, resultCallback)
    }
    
    fun launchWithOptions(input: I, options: ActivityOptionsCompat, action: (O) -> Unit) {
        // Setting the action replaces any earlier one, so only the latest action gets the next
        // result.
        resultCallback.setCallback(action)
        launcher.launch(input, options)
    }
    
    fun launch(input: I, action: (O) -> Unit) {
        resultCallback.setCallback(action)
        launcher.launch(input)
    }
}
