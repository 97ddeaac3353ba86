/*
 * Lets code written against the AndroidX SavedStateRegistry keep its state inside a Compose
 * SaveableStateRegistry. Every registry call is forwarded to delegate, and the wrapper also acts
 * as a SavedStateRegistryOwner. At construction it takes back any Bundle saved under
 * savedRegistryName and restores a controller from it. It then registers a provider under that
 * same key, which writes the controller's state whenever the delegate saves. The controller and
 * the lifecycle are both created lazily on first use and kept from then on.
 */
package saveable

import android.os.Bundle
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleRegistry
import androidx.savedstate.SavedStateRegistry
import androidx.savedstate.SavedStateRegistryController
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.read
import androidx.savedstate.write

class SaveableStateRegistryWrapper(
    private val delegate: SaveableStateRegistry
): SaveableStateRegistry by delegate, SavedStateRegistryOwner {
    /**
     * Set at most once, by ensureSavedStateController; while it stays null, saveState returns
     * null.
     */
    private var savedStateController: SavedStateRegistryController? = null
    /**
     * Filled on the first lifecycle read and kept, so every later read gets the same registry.
     */
    private var lifecycleRegistry: LifecycleRegistry? = null

    init {
        // Restore the controller from a previously saved bundle, if there is one
        val restored = delegate.consumeRestored(savedRegistryName)
        // consumeRestored hands the value out once and clears it, so this is the only chance to
        // read it; a missing or non-Bundle value leaves the controller unset.
        if (restored is Bundle) {
            ensureSavedStateController(restored)
        }

        // The provider is registered after the restore, so the same key receives the new state; it
        // runs each time the delegate collects values to save.
        delegate.registerProvider(savedRegistryName){
            saveState(this)
        }
    }

    companion object {
        private const val savedRegistryName = "androidx.savedstate.SavedStateRegistry"

        /**
         * Returns null when no controller was ever created, so no entry is stored for the key.
         */
        private fun saveState(wrapper: SaveableStateRegistryWrapper): Bundle? {
            val controller = wrapper.savedStateController
            return if (controller != null) {
                val map = emptyMap<String, Any?>()
                val pairs: Array<Pair<String, Any?>> = if (map.isEmpty()) {
                    emptyArray()
                } else {
                    map.map { (key, value) -> key to value }.toTypedArray()
                }
                val bundle = bundleOf(*pairs)
                bundle.write { }
                // performSave writes the state of the controller's registered providers into the
                // bundle passed in.
                controller.performSave(bundle)
                // An empty bundle is not worth keeping
                if (bundle.read { isEmpty() }) {
                    return null
                }
                bundle
            } else null
        }
    }

    /**
     * If init restored nothing, reading this creates the controller with no saved state.
     */
    override val savedStateRegistry: SavedStateRegistry
        get() = getSavedStateController().savedStateRegistry

    /**
     * createUnsafe builds a LifecycleRegistry without main-thread checks.
     */
    override val lifecycle: LifecycleRegistry
        get() = ensureLifecycle()

    private fun getSavedStateController(): SavedStateRegistryController = ensureSavedStateController(null)

    /**
     * The restore runs once, right after creation and before the registry is used, and a null
     * savedState restores nothing. Later calls ignore the argument and return the cached
     * controller.
     */
    private fun ensureSavedStateController(savedState: Bundle?): SavedStateRegistryController {
        var savedStateController = savedStateController
        if (savedStateController == null) {
            savedStateController = SavedStateRegistryController.create(this)
            this.savedStateController = savedStateController
            savedStateController.performRestore(savedState)
        }

        return savedStateController
    }

    private fun ensureLifecycle(): LifecycleRegistry {
        var lifecycle = lifecycleRegistry
        if (lifecycle == null) {
            lifecycle = LifecycleRegistry.createUnsafe(this)
            lifecycleRegistry = lifecycle
        }

        return lifecycle
    }
}
