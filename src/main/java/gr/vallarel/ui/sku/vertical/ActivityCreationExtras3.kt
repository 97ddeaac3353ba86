/*
 * Lazily supplies CreationExtras, using the caller's producer when one is given and the host
 * activity's defaults only when it is null.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras3(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    public override operator fun invoke(): CreationExtras = extrasProducer?.invoke() ?:
            fragment.requireActivity().defaultViewModelCreationExtras
}
