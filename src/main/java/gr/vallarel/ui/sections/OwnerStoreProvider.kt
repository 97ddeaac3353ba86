package gr.vallarel.ui.sections

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/** The default view-model store for the [ViewModelProvider] using [viewModels]. */
internal class OwnerStoreProvider(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {
    /**
     * Reading the lazy value here creates the owner on first use.
     */
    override fun invoke(): ViewModelStore = viewModelLazy.value.viewModelStore
}
