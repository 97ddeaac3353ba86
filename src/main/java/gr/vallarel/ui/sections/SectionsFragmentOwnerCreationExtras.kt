/*
 * Resolves creation extras for a view model whose store owner is supplied lazily. A non-null
 * result from the optional supplier wins. Otherwise the owner is resolved, and its default extras
 * are used if it implements HasDefaultViewModelProviderFactory, else CreationExtras.Empty.
 */
package gr.vallarel.ui.sections

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SectionsFragmentOwnerCreationExtras(
    private val function: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        var extras: CreationExtras?
        val initializerFactory = function
        return if (initializerFactory != null) {
            extras = initializerFactory()
            if (extras != null) {
                return extras
            }
            // The lazy owner is only forced after the supplier has produced nothing usable, so a
            // supplier result avoids creating the owner.
            val owner = lazy.value
            return if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        } else {
            val owner = lazy.value
            if (owner is HasDefaultViewModelProviderFactory) {
                owner.defaultViewModelCreationExtras
            } else {
                CreationExtras.Empty
            }
        }
    }
}
