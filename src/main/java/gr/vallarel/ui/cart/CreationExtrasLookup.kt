package gr.vallarel.ui.cart

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

/** Falls back to the activity's default CreationExtras when there is no producer or it yields null. */
class CreationExtrasLookup(
    private val factoryProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A null producer skips straight to the activity defaults.
        val factoryPromise = factoryProducer ?: return fragment.requireActivity().defaultViewModelCreationExtras
        // A producer returning null also falls back to the activity defaults.
        return factoryPromise() ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
