/*
 * Shows the add-to-list sheet for one favorite as a bottom-sheet dialog that opens fully expanded
 * and draws its content with Compose. Callers open it through the companion show, which stores the
 * favorite id and snackbar details in the arguments; onCreateView reads them back and
 * onDestroyView reads them again. The sheet replies to its host only through fragment results:
 * "open.create.list.request" when creating a list is chosen (the sheet then dismisses),
 * "error.add.to.list.request" on an error, and "add.to.list.request" when the view is destroyed
 * and the view model still holds names. The same view model instance is handed to the composable
 * and later read in onDestroyView.
 */
package app.favorites.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.fragment.BundleBuilder
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import config.AddToListViewModel
import torrano.StyleIds
import vallarel.sdk.domain.entities.snackbar.SnackbarDetails
import theme.AppTheme

class AddToListBottomSheetFragment : HiltBottomSheetBase() {
    /**
     * Scoped to this fragment, so the composable and onDestroyView see one instance, and it
     * outlives configuration changes.
     */
    private val viewModel by viewModels<AddToListViewModel>()

    override fun getTheme(): Int = StyleIds.ThemeOverlay_BottomSheetDialog_Transparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Inside apply, this is the dialog; the listener runs only once the dialog is shown,
            // which is when the behavior can be expanded.
            setOnShowListener { expandBottomSheet(this, it) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A missing id becomes an empty string rather than null, so the composable always gets a
        // String.
        val favoriteId = arguments?.getString("favorite.id") ?: ""

        // Null when the argument is absent, in which case sheetBody draws nothing.
        val snackbarDetails = arguments?.getParcelable<SnackbarDetails>("arg.snackbar.details")

        return ComposeView(requireContext()).apply {
            setContent {
                sheetContent(snackbarDetails, favoriteId)
            }
        }
    }

    // Reports the selected lists back to the caller when the sheet closes.
    override fun onDestroyView() {
        super.onDestroyView()

        // Arguments are still readable after the view is gone, so the same keys written by show
        // are read again here.
        val favoriteId = arguments?.getString("favorite.id") ?: ""
        val snackbarDetails: SnackbarDetails? = arguments?.getParcelable("arg.snackbar.details")
        // An empty selection becomes null, so no "add.to.list.request" result is sent when nothing
        // was picked; several names go as one text, e.g. "Gifts, Running".
        val listSelected: String? = viewModel.getFavoriteNames().takeIf { it.isNotEmpty() }?.joinToString(", ")

        listSelected?.let {
            setFragmentResult(
                "add.to.list.request", bundleOf(
                    "arg.add.to.list.name" to it,
                    "favorite.id" to favoriteId,
                    "arg.snackbar.details" to snackbarDetails
                )
            )
        }
    }

    /**
     * Expands the bottom sheet fully once the dialog is shown.
     */
    private fun expandBottomSheet(dialog: Dialog, dialogInterface: DialogInterface) {
        (dialog as BottomSheetDialog).behavior.apply {
            // With the collapsed state skipped, dragging down from expanded hides the sheet
            // instead of stopping halfway.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    @Composable
    private fun sheetContent(snackbarDetails: SnackbarDetails?, favoriteId: String) {
        AppTheme {
            sheetBody(snackbarDetails, favoriteId)
        }
    }

    @Composable
    private fun sheetBody(snackbarDetails: SnackbarDetails?, favoriteId: String) {
        // Without snackbar details the sheet stays empty, since the list UI needs their image URL.
        snackbarDetails?.let {
            AddToListBottomSheet(
                favoriteId = favoriteId,
                favoriteImage = it.imageUrl,
                viewModel = viewModel,
                onCreateListClickListener = { onAddToListConfirmed(snackbarDetails, favoriteId) },
                onShowErrorListener = ::onAddToListError
            )
        }
    }

    /**
     * Sends the image, id and details on so the host can open the create-list flow for the same
     * favorite.
     */
    private fun onAddToListConfirmed(snackbarDetails: SnackbarDetails, favoriteId: String) {
        val arguments = bundleOf(
            "arg.add.to.list.image" to snackbarDetails.imageUrl,
            "favorite.id" to favoriteId,
            "arg.snackbar.details" to snackbarDetails
        )

        setFragmentResult("open.create.list.request", arguments)
        // The result is set before dismissing; the dismissal then reaches onDestroyView, which may
        // also send an add-to-list result if names are selected.
        dismiss()
    }

    private fun onAddToListError(error: String) {
        val arguments = bundleOf("arg.add.to.list.error" to error)

        // Does not dismiss, so the sheet stays open after reporting the error.
        setFragmentResult("error.add.to.list.request", arguments)
    }

    companion object {
        fun show(
            fragmentManager: FragmentManager,
            favoriteId: String,
            snackbarDetails: SnackbarDetails
        ) {
            val bottomSheetFragment = AddToListBottomSheetFragment()

            // These keys must match the ones read in onCreateView and onDestroyView.
            bottomSheetFragment.arguments = BundleBuilder.build {
                it.putString("favorite.id", favoriteId)
                    .putParcelable("arg.snackbar.details", snackbarDetails)
            }

            // The fragment manager registers the sheet under this tag.
            bottomSheetFragment.show(fragmentManager, "favorite_sku")
        }
    }
}
