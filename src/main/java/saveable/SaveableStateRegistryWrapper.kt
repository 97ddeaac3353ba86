package saveable

import android.os.Bundle
import androidx.lifecycle.t_2
import u7.g_2
import u7.i_2
import u7.j_2
import u7.k_2

class SaveableStateRegistryWrapper(
    private val delegate: SaveableStateRegistry
): SaveableStateRegistry by delegate, j_2 {
    private var savedStateController: i_2? = null
    private var lifecycleRegistry: t_2? = null

    init {
        // Restore the controller from a previously saved bundle, if there is one
        val restored = delegate.consumeRestored(savedRegistryName)
        // Only a Bundle restores the controller; any other value leaves it to be created later
        // with no saved state.
        if (restored is Bundle) {
            ensureSavedStateController(restored)
        }

        // Saved under the same key read back in init, so what is saved here is what the next
        // instance restores.
        delegate.registerProvider(savedRegistryName){
            saveState(this)
        }
    }

    companion object {
        private const val savedRegistryName = "androidx.savedstate.SavedStateRegistry"

        /**
         * Returns null when no controller was ever created, so an unused wrapper saves nothing.
         */
        private fun saveState(wrapper: SaveableStateRegistryWrapper): Bundle? {
            val controller = wrapper.savedStateController
            return if (controller != null) {
                val map = ec0.t0_2.i<String, Any?>()
                val pairs: Array<dc0.s_2<String, Any?>> = if (map.isEmpty()) {
                    emptyArray()
                } else {
                    map.map { (key, value) -> dc0.z_2.a(key, value) }.toTypedArray()
                }
                val bundle = r4.c_2.b(*pairs)
                k_2.a(bundle)
                controller.e(bundle)
                // An empty bundle is not worth keeping
                if (u7.c_2.x(u7.c_2.a(bundle))) {
                    return null
                }
                bundle
            } else null
        }
    }

    override val savedStateRegistry: g_2
        get() = getSavedStateController().b()

    override val lifecycle: t_2
        get() = ensureLifecycle()

    private fun getSavedStateController(): i_2 = ensureSavedStateController(null)

    /**
     * Creates the controller at most once; savedState is applied only on that first creation and
     * ignored afterwards.
     */
    private fun ensureSavedStateController(savedState: Bundle?): i_2 {
        var savedStateController = savedStateController
        if (savedStateController == null) {
            savedStateController = i_2.c.b(this)
            this.savedStateController = savedStateController
            savedStateController.d(savedState)
        }

        return savedStateController
    }

    /**
     * Created on first access and reused after that.
     */
    private fun ensureLifecycle(): t_2 {
        var lifecycle = lifecycleRegistry
        if (lifecycle == null) {
            lifecycle = t_2.k.a(this)
            lifecycleRegistry = lifecycle
        }

        return lifecycle
    }
}
