/*
 * Returns the producer's CreationExtras if a producer was given, otherwise the host activity's
 * defaults. requireActivity throws when the fragment is detached.
 */
package gr.vallarel.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Helper class to supply CreationExtras
 */
class CreationExtrasSupplier(
    private val extrasProducer: (() -> CreationExtras)?, 
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
