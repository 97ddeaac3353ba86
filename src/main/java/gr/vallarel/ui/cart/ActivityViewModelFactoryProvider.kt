/*
 * Returns the hosting activity's default view model factory on each call, so view models built
 * through it use that factory rather than the fragment's own.
 */
package gr.vallarel.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.internal.Lambda

// Supplies the hosting activity's default view model factory.
class ActivityViewModelFactoryProvider(internal val fragment: Fragment) : Lambda<ViewModelProvider.Factory>(0), () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return this.fragment.requireActivity().defaultViewModelProviderFactory
    }
}
