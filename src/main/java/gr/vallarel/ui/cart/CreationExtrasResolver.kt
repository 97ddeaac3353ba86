/*
 * Returns the given producer's CreationExtras. It falls back to the host activity's defaults when
 * no producer was supplied.
 */
package gr.vallarel.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Helper class to resolve CreationExtras
 */
class CreationExtrasResolver(
    private val extrasProducer: (() -> CreationExtras)?, 
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // requireActivity throws IllegalStateException when the fragment is detached, so invoke
        // this only while it is attached.
        val producer = extrasProducer ?: return fragment.requireActivity().defaultViewModelCreationExtras
        return producer() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
