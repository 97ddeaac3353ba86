/*
 * Returns the host activity's default ViewModelProvider factory, looked up on each call, so the
 * fragment must be attached when this is invoked.
 */
package gr.vallarel.ui.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class SectionsFragmentDefaultViewModelFactory(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
