/*
 * Shows category navigation as a bottom-sheet dialog with Compose content, driven by a view model.
 * show() stores a WebUrl in the arguments. onViewCreated starts collecting effects and states,
 * then sends ModalLoaded with that URL. Each state is written to uiState, which redraws
 * CategoryNavigationModal. UI actions and back presses go to the view model, and its effects post
 * a result and dismiss, just dismiss, or dismiss and report an error. Every time the view is
 * destroyed, a dismissed result is posted.
 */
package app.hilt.bottomsheet

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.categorynav.CategoryNavigationModal
import app.fragment.BundleBuilder
import app.fragment.bundleOf
import categorynavigation.mvi.ActionSelected
import categorynavigation.mvi.ActivityHandlerEffect
import categorynavigation.mvi.BackPressed
import categorynavigation.mvi.CloseModal
import categorynavigation.mvi.ModalLoaded
import categorynavigation.mvi.NavigationState
import categorynavigation.mvi.ShowingInitialLoading
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import dagger.hilt.android.AndroidEntryPoint
import gr.vallarel.utils.ErrorMessageHandler
import javax.inject.Inject
import vallarel.sdk.domain.entities.common.WebUrl
import theme.setThemedContent

@AndroidEntryPoint
class CategoryNavigationModalFragment : HiltBottomSheetFragment() {

    private val viewModel: CategoryNavigationViewModel by viewModels()

    /**
     * Compose state, so each assignment recomposes the content set in onCreateView; shows
     * ShowingInitialLoading until the first state arrives.
     */
    private var uiState by mutableStateOf<NavigationState>(ShowingInitialLoading)

    /**
     * Lazy, so the arguments are read on first access in onViewCreated, after show() has attached
     * them.
     */
    private val navigationUrl by lazy { readNavigationUrl() }

    @Inject
    lateinit var errorHandler: ErrorMessageHandler

    override fun getTheme(): Int {
        return R.style.Base_SkzTheme_BottomSheetDialog_Transparent
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // The cast throws ClassCastException if the superclass returns a dialog that is not a
        // BottomSheetDialog.
        val bottomSheetDialog = (super.onCreateDialog(savedInstanceState)) as BottomSheetDialog
        bottomSheetDialog.setOnShowListener(DialogInterface.OnShowListener { di ->
            val bottomSheet = bottomSheetDialog.behavior
            // With collapsing skipped and the state set to expanded on show, the sheet opens at
            // full height and never rests half-open.
            bottomSheet.skipCollapsed = true
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        })

        /**
         * When the back button is pressed, instead of closing the dialog
         * directly, the back press is passed to the view model, which
         * decides what happens next.
         */
        bottomSheetDialog.onBackPressedDispatcher.addCallback(this) {
            // This enabled callback replaces the dialog's default back handling, so back closes
            // the sheet only if the view model answers with a dismissing effect; it is tied to
            // this fragment's lifecycle.
            viewModel.handle(BackPressed)
        }
        return bottomSheetDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle, which here is the
            // fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setThemedContent {
                CategoryNavigationModal(
                    state = uiState,
                    onActionSelected = { action -> viewModel.handle(action) })
            }
        }
    }

    override fun onDestroyView() {
        // Runs whenever the view is torn down, including after an ActionSelected dismiss, so a
        // parent can receive both the action result and this empty one under different keys.
        super.onDestroyView()
        /**
         * When the view is destroyed we also dispatch
         * a dismiss result to its parent.
         */
        setFragmentResult(CATEGORY_NAV_MODAL_DISMISSED_REQUEST, Bundle())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both collectors are registered before ModalLoaded is sent at the end of this method.
        observeEvents()
        observeState()

        /**
         * Start the initial navigation via our view model.
         */
        viewModel.handle(ModalLoaded(navigationUrl))
    }

    private fun readNavigationUrl(): WebUrl {
        // A missing or wrong-typed URL makes the lazy read throw instead of loading with nothing.
        return BundleCompat.getParcelable(requireArguments(), ARG_NAVIGATION_URL, WebUrl::class.java)
            ?: throw IllegalArgumentException("Missing category navigation url")
    }

    private fun observeState() {
        viewModel.collectScreenStates(lifecycle) { state ->
            if (isAdded) {
                uiState = state
            }
        }
    }

    private fun observeEvents() {
        viewModel.collectSideEffects(lifecycle) { effect ->
            when (effect) {
                is ActionSelected -> {
                    // The result is set before dismiss(), while the fragment is still added.
                    if (isAdded) {
                        /**
                         * Dispatch the selected action as a result
                         * to its parent.
                         */
                        setFragmentResult(
                            CATEGORY_NAV_ACTION_REQUEST,
                            bundleOf(ARG_NAVIGATION_ACTION to effect.action)
                        )
                        dismiss()
                    }
                }

                is CloseModal -> {
                    if (isAdded) {
                        dismiss()
                    }
                }

                is ActivityHandlerEffect -> {
                    if (isAdded) {
                        dismiss()
                        // The error handler receives the activity and the effect's handler after
                        // dismissal is requested.
                        errorHandler.handle(requireActivity(), effect.handler)
                    }
                }
            }
        }
    }

    companion object {

        private const val ARG_NAVIGATION_URL = "arg.cat.nav.url"

        /**
         * Internal, so a parent in the same module can read the selected action from the result
         * bundle.
         */
        internal const val ARG_NAVIGATION_ACTION = "arg.cat.nav.action"

        /**
         * A parent listens on this key to receive an ActionSelected result.
         */
        internal const val CATEGORY_NAV_ACTION_REQUEST = "cat.nav.action.req"

        private const val CATEGORY_NAV_MODAL_DISMISSED_REQUEST = "cat.nav.modal.dismiss.req"

        private const val CATEGORY_NAV_MODAL_TAG = "cat.nav.modal.tag"

        fun show(
            fragmentManager: FragmentManager,
            url: WebUrl
        ) {
            val modal =
                CategoryNavigationModalFragment().apply { arguments = bundleOf({ putNavigationUrl(url) }) }
            // Each call adds a new instance under the same tag.
            modal.show(fragmentManager, CATEGORY_NAV_MODAL_TAG)
        }

        /**
         * Private, so the URL key is only written through show().
         */
        private fun BundleBuilder.putNavigationUrl(url: WebUrl): BundleBuilder {
            return putParcelable(ARG_NAVIGATION_URL, url)
        }
    }
}
