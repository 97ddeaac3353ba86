/*
 * Supplies view model creation extras. The given producer wins when it is non-null; otherwise the
 * activity's default extras are used, which requires an attached fragment.
 */
package gr.vallarel.ui.listing.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class FragmentCreationExtrasProvider(
    private val producer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        producer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
