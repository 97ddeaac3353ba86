/*
 * Shows a Compose-built sheet of saved searches, driven by a store obtained through viewModels.
 * Taps on a row become store actions that carry the row position. The store answers in two ways:
 * screen states, which are copied into Compose state, and one-off effects, which open confirmation
 * dialogs, show snackbars, dispatch an action or publish a fragment result. Deleting and changing
 * notifications both go through a confirmation dialog, and only its confirm callback sends the
 * mutating action back to the store.
 */
package savedsearches

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import app.navigation.dispatch
import app.savedsearches.mvi.SavedSearchesAction
import app.savedsearches.mvi.SavedSearchesEffect
import app.savedsearches.mvi.SavedSearchesScreenState
import app.savedsearches.mvi.SavedSearchesStore
import app.ui.SnackbarUtils
import com.niobiumlabs.android.apps.vallarel.R
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.action.Action
import theme.setThemedContent

class SavedSearchesBottomSheet : UrlToActionDataSource() {

    /**
     * Must be set before onViewCreated runs, because a dispatcher is created from it there;
     * reading it while unset throws.
     */
    lateinit var agentFactory: ActionDispatcherFactory

    override fun getTheme(): Int {
        return R.style.SkzTheme_BottomSheetDialog_Transparent
    }

    private lateinit var agent: ActionDispatcher

    /**
     * Held in Compose state so that each assignment from the state collector recomposes the
     * screen; it shows loading until the first state arrives.
     */
    private var viewState by mutableStateOf<SavedSearchesScreenState>(SavedSearchesScreenState.LoadingSavedSearches)
    /**
     * At most one confirmation dialog exists at a time, and null means none. Assigning new args
     * replaces the shown dialog and drops the old callbacks.
     */
    private var pendingDialog by mutableStateOf<ConfirmDialogArgs?>(null)
    private val viewModel: SavedSearchesStore by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The content lambda reads viewState and pendingDialog, so it recomposes whenever either
        // is reassigned.
        return ComposeView(requireContext()).apply {
            setThemedContent {
                SavedSearchesScreen(
                    state = viewState,
                    onSavedSearch = { position ->
                        viewModel.handle(SavedSearchesAction.SavedSearchClickAction(position))
                    },
                    onToggleNotifications = { position ->
                        viewModel.handle(SavedSearchesAction.NotificationsChangeClickAction(position))
                    },
                    onDelete = { position ->
                        viewModel.handle(SavedSearchesAction.DeleteClickAction(position))
                    },
                    onRetry = {
                        viewModel.handle(SavedSearchesAction.RetryAction)
                    },
                    onDismiss = { dismiss() }
                )

                // Setting pendingDialog to null after either callback is what closes the dialog.
                // The callback runs first, while the captured args are still in hand.
                pendingDialog?.let {
                    SavedSearchConfirmationDialog(
                        it.title,
                        it.text,
                        onConfirm = {
                            it.onConfirm()
                            pendingDialog = null
                        },
                        onReject = {
                            it.onReject()
                            pendingDialog = null
                        }
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The dispatcher is created before the effect collector starts, so trackAction, reached
        // only from effects, finds it set.
        agent = agentFactory.createDispatcher()

        // Both collectors are bound to the view lifecycle, so they follow the current view rather
        // than the fragment instance.
        viewModel.collectScreenStates(lifecycle = viewLifecycleOwner.lifecycle) {
            viewState = it
        }

        viewModel.collectSideEffects(lifecycle = viewLifecycleOwner.lifecycle) {
            when (it) {
                SavedSearchesEffect.ChangeNotificationsFailedEffect -> {
                    showMessage(getString(R.string.saved_search_failed_to_change_notifications))
                }

                is SavedSearchesEffect.DisableNotificationsEffect -> {
                    confirmNotificationToggle(enable = true, position = it.position)
                }

                is SavedSearchesEffect.EnableNotificationsEffect -> {
                    confirmNotificationToggle(enable = false, position = it.position)
                }

                is SavedSearchesEffect.ShowDeleteConfirmationEffect -> {
                    confirmDelete(it.position)
                }

                SavedSearchesEffect.DeleteFailedEffect -> {
                    showMessage(getString(R.string.saved_search_failed_to_delete))
                }

                is SavedSearchesEffect.OpenSearchEffect -> {
                    // The effect carries a ready-made action, which is passed to the dispatcher as
                    // it is.
                    trackAction(it.action)
                }

                SavedSearchesEffect.DeleteSuccessEffect -> {
                    publishDeletedResult()
                }

                // An empty list closes the sheet instead of showing an empty state.
                SavedSearchesEffect.EmptyResultEffect -> dismiss()
                SavedSearchesEffect.LoadFailedEffect -> {
                    showMessage(getString(R.string.saved_searches_failed_to_load))
                }
            }
        }

        // Runs on every view creation, so a recreated view loads the list again.
        viewModel.handle(SavedSearchesAction.RefreshAction)
    }

    private fun publishDeletedResult() {
        // The bundle is empty; a listener on this key learns only that a delete succeeded.
        setFragmentResult("deleted_search", bundleOf())
    }

    private fun showMessage(message: String) {
        // Reached only from the view-bound effect collector, so a view exists whenever requireView
        // is called here.
        SnackbarUtils.showSnackbar(requireView(), message)
    }

    private fun trackAction(action: Action) {
        dispatch(agent, action)
    }

    private fun confirmDelete(position: Int) {
        val title = getString(R.string.saved_search_delete_confirmation_title)
        val text = getString(R.string.saved_search_delete_confirmation)

        // The position is captured now, and the delete is sent only on confirm. Rejecting leaves
        // the list unchanged.
        pendingDialog = ConfirmDialogArgs(
            title,
            text,
            onConfirm = {
                viewModel.handle(SavedSearchesAction.DeleteSavedSearchAction(position))
            },
            onReject = {
                // no-op
            })
    }

    private fun confirmNotificationToggle(enable: Boolean, position: Int) {
        // The flag chooses only the dialog text. On confirm, the same change action is sent either
        // way, carrying just the position.
        val text = if (enable) {
            getString(R.string.saved_search_enable_notifications_confirmation)
        } else {
            getString(R.string.saved_search_disable_notifications_confirmation)
        }
        val title = getString(R.string.saved_search_notifications_confirmation_title)
        pendingDialog = ConfirmDialogArgs(
            title,
            text,
            onConfirm = {
                viewModel.handle(SavedSearchesAction.ChangeNotificationsAction(position))
            },
            onReject = {
                // no-op
            }
        )
    }

    companion object {

        fun show(fm: FragmentManager) {
            // Each call creates a new instance, registered under this fixed tag.
            SavedSearchesBottomSheet().show(fm, "SAVED_SEARCHES_BOTTOM_SHEET")
        }
    }
}
