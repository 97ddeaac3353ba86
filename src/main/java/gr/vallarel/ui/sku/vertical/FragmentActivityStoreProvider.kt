package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides viewModelStore from activity to the fragmentViewModels
 */
class FragmentActivityStoreProvider(val fragment: Fragment) : () -> ViewModelStore {
  /**
   * Returns the activity's store, so view models created through it outlive the fragment and are
   * shared with the activity.
   */
  override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
