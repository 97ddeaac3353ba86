/*
 * Returns the host activity's ViewModelStore on each call; requireActivity throws while the
 * fragment is detached.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityStoreProvider(private val fragment: Fragment) : kotlin.jvm.functions.Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
