/*
 * Yields CreationExtras from the given producer when one is passed, otherwise the host activity's
 * defaults; requireActivity throws while the fragment is detached.
 */
package gr.vallarel.ui.sku.vertical

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasDefault(
        private val extrasProducer: (() -> CreationExtras)?,
        private val fragment: Fragment) : kotlin.jvm.functions.Function0<CreationExtras> {
    override fun invoke(): CreationExtras = extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
}
