package gr.vallarel.ui.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/** The default view-model store for the [ViewModelProvider] using [activityViewModels]. */
internal class FragmentStoreProvider(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    /**
     * Throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
