/*
 * Returns the activity's default view model factory on each call, throwing through requireActivity
 * when no activity is attached.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentActivityFactoryProviderB(
  private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
  override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
