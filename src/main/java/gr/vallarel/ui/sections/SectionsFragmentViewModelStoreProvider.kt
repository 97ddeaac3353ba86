/*
 * Returns the view model store of the lazily supplied owner, which creates that owner on the first
 * call.
 */
package gr.vallarel.ui.sections

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SectionsFragmentViewModelStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazy.value.viewModelStore
    }
}
