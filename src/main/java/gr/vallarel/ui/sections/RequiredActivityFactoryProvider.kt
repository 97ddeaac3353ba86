package gr.vallarel.ui.sections

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** The default view-model factory producer for the [ViewModelProvider] using [activityViewModels]. */
internal class RequiredActivityFactoryProvider(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    /**
     * Throws IllegalStateException if the fragment is not attached to an activity.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
