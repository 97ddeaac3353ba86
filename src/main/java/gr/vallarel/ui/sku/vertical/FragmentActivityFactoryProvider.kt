/*
 * Supplies the hosting activity's default view model factory, looked up on every invoke;
 * requireActivity throws if the fragment is detached.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Provides factory from activity to the fragmentViewModels
 */
class FragmentActivityFactoryProvider(val fragment: Fragment) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
