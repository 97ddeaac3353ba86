/*
 * Delegates to the wrapped supplier on every call, so the owner is fetched again each time rather
 * than cached.
 */
package gr.vallarel.ui.sections

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreSupplier(private val supplier: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return supplier()
    }
}
