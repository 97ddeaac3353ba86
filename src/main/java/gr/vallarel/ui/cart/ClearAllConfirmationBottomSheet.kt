/*
 * Shows a confirmation sheet drawn in Compose and reports the user's choice once, before closing.
 * Either button calls answer, which sets the result under the sheet's request key and then
 * dismisses the sheet. A listener registered for that key receives true or false.
 */
package gr.vallarel.ui.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.niobiumlabs.android.apps.vallarel.R
import garlavik.GarlaVikConfirmation
import theme.setThemedContent

/**
 * Asks whether to clear the whole cart. The answer goes to the fragment manager that showed the
 * sheet as the result "cart.clear.all.modal.confirmation" with "arg.confirmed".
 */
class ClearAllConfirmationBottomSheet : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.SkzTheme_BottomSheetDialog_Transparent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setThemedContent {
                GarlaVikConfirmation(onConfirm = { answer(true) }, onReject = { answer(false) })
            }
        }

    /**
     * The result is set before dismiss so it still goes out as the sheet closes; a sheet closed
     * without pressing a button sends no result.
     */
    private fun answer(confirmed: Boolean) {
        setFragmentResult("cart.clear.all.modal.confirmation", bundleOf("arg.confirmed" to confirmed))
        dismiss()
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            ClearAllConfirmationBottomSheet().show(fragmentManager, "cart.clear.all.modal")
        }
    }
}
