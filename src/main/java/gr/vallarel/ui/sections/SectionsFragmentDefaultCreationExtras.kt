/*
 * Supplies creation extras for building a view model. It uses the optional supplier's result when
 * one was given, and otherwise reads the host activity's default extras at call time.
 */
package gr.vallarel.ui.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class SectionsFragmentDefaultCreationExtras(
    private val function: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val initializerFactory = function
        return if (initializerFactory != null) {
            initializerFactory()
        } else {
            // Reached only when no supplier was passed, and requireActivity needs the fragment to
            // be attached at this point.
            val activity = fragment.requireActivity()
            activity.defaultViewModelCreationExtras
        }
    }
}
