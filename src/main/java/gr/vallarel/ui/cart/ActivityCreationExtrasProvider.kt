/*
 * Resolves the CreationExtras for a view model lookup, preferring a non-null result from the
 * supplied producer over the hosting activity's defaults.
 */
package gr.vallarel.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

// Uses the given extras producer, falling back to the hosting activity's default creation extras.
class ActivityCreationExtrasProvider(
    internal val extrasProducer: (() -> CreationExtras?)?,
    internal val fragment: Fragment
) : Lambda<CreationExtras>(0), () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val function0 = this.extrasProducer
        // A null producer and a producer that returns null both end at the activity defaults.
        if (function0 != null) {
            val creationExtras = function0.invoke()
            if (creationExtras != null) {
                return creationExtras
            }
        }
        return this.fragment.requireActivity().defaultViewModelCreationExtras
    }
}
