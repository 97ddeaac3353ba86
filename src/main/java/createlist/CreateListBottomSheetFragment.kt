/*
 * Shows a bottom-sheet dialog whose content is a Compose form backed by CreateListViewModel.
 * `show` packs the favorite id and snackbar details into the fragment's arguments. onCreateView
 * reads the id back and builds a ComposeView that collects the view model's state, forwards user
 * actions to it and calls dismiss() when the sheet asks to close. When the view is torn down, a
 * non-blank name in the view model's name flow is published as a fragment result, together with
 * the original id and snackbar details.
 */
package createlist

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.fragment.BundleBuilder
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.snackbar.SnackbarDetails
import theme.AppTheme
import app.flags2.CreateListAction
import app.flags2.CreateListViewModel

/**
 * CreateListBottomSheetFragment hosts a Compose-based Bottom Sheet
 * for creating a new list:
 *  - Transparent theme + Compose dialog
 *  - No constructor args; use `show(fragmentManager, favoriteId, snackbarDetails)`
 */
class CreateListBottomSheetFragment : HiltDialogFragmentBase() {

    /**
     * The id and snackbar keys are reused in the result bundle, so a listener reads those values
     * back under the same names as the arguments.
     */
    companion object {
        private const val ARG_FAVORITE_ID = "favorite.id"
        private const val ARG_SNACKBAR_DETAIL = "arg.snackbar.details"
        private const val REQUEST_KEY_CREATE_LIST = "create.list.request"
        private const val KEY_CREATED_LIST_NAME = "create.list.sku.list.name"

        /**
         * Shows [CreateListBottomSheetFragment].
         *
         * Ensures that [favoriteId] and [snackbarDetails] are saved to the [Bundle].
         */
        fun show(
            fragmentManager: FragmentManager,
            favoriteId: String,
            snackbarDetails: SnackbarDetails
        ) {
            // The fragment takes no constructor arguments, so everything it needs travels in its
            // arguments bundle, which the FragmentManager restores when it recreates the fragment.
            CreateListBottomSheetFragment().apply {
                arguments = BundleBuilder.build {
                    it.putString(ARG_FAVORITE_ID, favoriteId)
                        .putParcelable(ARG_SNACKBAR_DETAIL, snackbarDetails)
                }
            }.show(fragmentManager, "create_list")
        }
    }

    /**
     * Scoped to this fragment by viewModels(), so onDestroyView can still read the last name the
     * form held.
     */
    private val viewModel: CreateListViewModel by viewModels()

    override fun getTheme(): Int = R.style.ThemeOverlay_BottomSheetDialog_Transparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // The behavior is adjusted from the show listener, once the dialog is on screen, rather
        // than while it is being built.
        dialog.setOnShowListener { expandBottomSheet(dialog, it) }

        return dialog
    }

    private fun expandBottomSheet(dialog: Dialog, di: DialogInterface) {
        // This cast requires the base dialog to be a BottomSheetDialog; any other dialog type
        // throws here.
        val behavior = (dialog as BottomSheetDialog).behavior
        // With skipCollapsed set, dragging the sheet down hides it instead of stopping at the
        // collapsed height.
        behavior.skipCollapsed = true
        behavior.state = 3
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // A missing argument yields an empty string instead of null.
        val favoriteId = arguments?.getString(ARG_FAVORITE_ID).orEmpty()

        return ComposeView(requireContext()).apply {
            setContent {
                showContent(favoriteId)
            }
        }
    }

    @Composable
    private fun showContent(favoriteId: String) {
        AppTheme {
            createListForm(favoriteId)
        }
    }

    @Composable
    private fun createListForm(favoriteId: String) {
        // collectAsState recomposes the sheet each time the view model's state flow emits.
        val viewState = viewModel.getState().collectAsState()
        val favoriteIds = listOf(favoriteId)

        CreateListBottomSheet(
            state = viewState,
            favoriteIds = favoriteIds,
            onAction = ::handleAction,
            onDismissSheetEvent = ::dismissSheet
        )
    }

    private fun handleAction(action: CreateListAction) {
        viewModel.onAction(action)
    }

    private fun dismissSheet() {
        dismiss()
    }

    /**
     * This runs on every teardown of the view, whether the sheet was dismissed by a drag, a back
     * press or dismissSheet.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val favoriteId = arguments?.getString(ARG_FAVORITE_ID)
        val snackbarDetails = arguments?.getParcelable(ARG_SNACKBAR_DETAIL) as SnackbarDetails?
        viewModel.nameFlow.value.takeIf { it.isNotBlank() }?.let {
            setFragmentResult(
                REQUEST_KEY_CREATE_LIST,
                bundleOf(
                    KEY_CREATED_LIST_NAME to it,
                    ARG_FAVORITE_ID to favoriteId,
                    ARG_SNACKBAR_DETAIL to snackbarDetails
                )
            )
        }
    }
}
