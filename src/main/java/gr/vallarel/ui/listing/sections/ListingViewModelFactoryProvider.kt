/*
 * Returns the activity's default view model factory; requireActivity throws if the fragment is not
 * attached.
 */
package gr.vallarel.ui.listing.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ListingViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
