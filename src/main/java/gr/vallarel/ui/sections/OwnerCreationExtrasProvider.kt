/*
 * Supplies ViewModel creation extras, using the given supplier when present and otherwise the
 * extras of an owner that is resolved lazily.
 */
package gr.vallarel.ui.sections

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val extrasSupplier: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when no supplier was given, so a supplied value means
        // lazy.value is never read here.
        return extrasSupplier?.invoke() ?: lazy.value.let {
            // Owners that do not implement HasDefaultViewModelProviderFactory yield
            // CreationExtras.Empty rather than failing.
            when (it) {
                is HasDefaultViewModelProviderFactory -> it.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
        }
    }
}
