/*
 * Returns the host activity's default ViewModelProvider.Factory, read at each call;
 * requireActivity throws if the fragment is detached.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityFactoryProvider(private val fragment: Fragment) : kotlin.jvm.functions.Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
