/*
 * Shows a filters screen inside a bottom sheet that opens fully expanded at nine-tenths of the
 * root view height. The companion stores the URL and optional params in the fragment arguments.
 * onViewCreated reads them back, adds the child only on first creation, and listens on the child
 * fragment manager for two result keys. Sheet sizing and styling happen in a show listener,
 * outside the fragment's view lifecycle.
 */
package app.filters

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.router.LoopbackUrlParams

/**
 * Bottom sheet that hosts BraroRenFragment in its own container and closes itself when the
 * child reports a dismissal or applied filters (which it hands on to its own parent).
 */
class FiltersBottomSheet : BottomSheetDialogFragment() {

    companion object {
        /**
         * Both values go into the arguments bundle so that they survive fragment recreation.
         * urlParams may be null.
         */
        fun newInstance(url: WebUrl, urlParams: LoopbackUrlParams?) = FiltersBottomSheet().apply {
            arguments = Bundle().apply {
                putParcelable("url", url)
                putParcelable("url_params", urlParams)
            }
        }
    }

    // region Custom Methods
    fun dismissSheet() = dismiss()
    // endregion Custom Methods

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Setup runs on each show of the dialog, after super has built the BottomSheetDialog that
        // the cast expects.
        dialog.setOnShowListener { d -> configureBottomSheet(dialog, this, d) }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bottom_sheet_container, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no URL the method returns early, so neither the child nor the result listeners are
        // set up.
        val url = BundleCompat.getParcelable(requireArguments(), "url", WebUrl::class.java) ?: return
        val urlParams = BundleCompat.getParcelable(requireArguments(), "url_params", LoopbackUrlParams::class.java)

        // The child is added only on first creation. After recreation the child fragment manager
        // restores it, and a new replace would throw away that restored instance and its state.
        if (savedInstanceState == null) {
            val fragment = BraroRenFragment.newInstance(url, urlParams, false)
            childFragmentManager.beginTransaction()
                .replace(R.id.bottom_sheet_container, fragment)
                .commit()
        }

        // These listeners use this fragment as their lifecycle owner, so they are dropped when it
        // is destroyed and registered again on the next view creation.
        childFragmentManager.setFragmentResultListener(
            "filter_bottom_sheet_dismissed",
            this,
            ::onFilterSheetDismissed
        )

        // The child's applied filters go on to the screen that opened the sheet, which then closes.
        childFragmentManager.setFragmentResultListener("filter_bottom_sheet_result", this) { key, result ->
            setFragmentResult(key, result)
            // The result is posted before dismissing so that the parent receives it even though
            // the sheet is closing.
            dismissSheet()
        }
    }

    private fun onFilterSheetDismissed(requestKey: String, result: Bundle) = dismissSheet()

}

private fun configureBottomSheet(
    dialog: BottomSheetDialog,
    bottomSheetDialogFragment: FiltersBottomSheet,
    di: DialogInterface,
) {
    // skipCollapsed makes a downward drag hide the sheet rather than stop at a peek height.
    dialog.behavior.skipCollapsed = true
    dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    // Example: a root view 2000 px tall gives a sheet height of 1800 px, because the product with
    // 0.90 is truncated to an Int.
    dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)?.let { sheet ->
        val deviceHeight = bottomSheetDialogFragment.requireActivity().window.decorView.rootView.height
        val layoutParams = sheet.layoutParams

        // Using the device's height. You can change the percentage as per your need
        layoutParams?.height = (deviceHeight * .90).toInt()

        // Changing the height in the existing params does not relayout the view by itself, so a
        // layout pass is requested here.
        sheet.requestLayout()

        // Replaces the default sheet background with the drawable that has a drag header.
        sheet.background = ContextCompat.getDrawable(
            bottomSheetDialogFragment.requireContext(),
            R.drawable.bottom_sheet_header_with_drag_background
        )
    }
}
