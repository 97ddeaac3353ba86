/*
 * Supplies creation extras for activity-scoped view models, preferring any extras producer the
 * caller passed in.
 */
package gr.vallarel.ui.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** The default [CreationExtras] to use with [activityViewModels]. */
internal class ActivityExtrasLookup(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * With no producer, requireActivity throws if the fragment has no activity.
     */
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
