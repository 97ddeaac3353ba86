/*
 * Returns the ViewModelStore of the fragment's host activity on each call, so view models are
 * scoped to the activity.
 */
package gr.vallarel.ui.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class SectionsFragmentActivityViewModelStore(
    private val fragment: Fragment
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
