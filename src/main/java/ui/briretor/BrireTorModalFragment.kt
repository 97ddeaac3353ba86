/*
 * Shows a bottom sheet that loads and displays the comments of one commentable item, identified by
 * an id and type stored in the fragment arguments. The Compose screen sends user actions to the
 * view model, and deleting a comment first needs confirmation in an alert dialog. The view model's
 * effects are collected while the view is started: they are dispatched as app actions, start the
 * login flow, or post a fragment result. Comments are loaded again when the view is created, when
 * a profile-loaded broadcast arrives and after the login activity returns.
 */
package ui.briretor

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import app.android.extensions.registerContract
import app.comments.model.BrireTorViewModel
import app.comments.model.CloseScreen
import app.comments.model.CommentAction
import app.comments.model.CommentSelected
import app.comments.model.CommentsViewModelFactory
import app.comments.model.ExecuteAction
import app.comments.model.OpenComments
import app.comments.model.VoteChanged
import app.login.launch.LoginIntentBuilder
import app.navigation.dispatch
import app.ui.ContractLauncher
import app.ui.EventLogger
import api.ActionFetchApi
import api.UserStore
import app.api.AuthSession
import app.fragment.BundleBuilder
import app.fragment.buildBundle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.niobiumlabs.android.apps.vallarel.R
import device.isTablet
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import remote.datasource.RemoteBrireTorDataSource
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import screens.BrireTorScreen
import vallarel.sdk.domain.entities.briretor.SocialCommentable
import vallarel.sdk.domain.entities.user.User
import theme.setThemedContent

class BrireTorModalFragment : BaseHiltBottomSheet() {

    @Inject
    lateinit var brireTorDataSource: RemoteBrireTorDataSource

    @Inject
    lateinit var userStoreDataSourceProvider: Provider<UserStore>

    @Inject
    lateinit var urlToActionDataSource: ActionFetchApi

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Created in onViewCreated and used only when the view model emits an ExecuteAction effect.
     */
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var applicationLogger: EventLogger

    /** A login refreshes the account, which stores the signed-in user and tells of it (USER_PROFILE_LOADED). */
    @Inject
    lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator

    @Inject
    lateinit var broadcastManager: LocalBroadcastManager

    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it can reload comments
     * only while a view exists.
     */
    private val profileLoadedReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = requestComments()
    }

    private lateinit var loginLauncher: ContractLauncher<Intent, ActivityResult>

    /**
     * The factory runs lazily when the view model is first accessed (in onCreateView), so
     * requireContext inside the tablet check must not be called before the fragment is attached.
     */
    private val viewModel by viewModels<BrireTorViewModel> {
        CommentsViewModelFactory(brireTorDataSource, urlToActionDataSource) { requireContext().isTablet() }
    }

    /**
     * Passed to the Compose screen so that every UI action goes through handleAction rather than
     * straight to the view model.
     */
    private val actionHandler: (CommentAction) -> Unit = ::handleAction

    override fun getTheme() = R.style.Base_SkzTheme_BottomSheetDialog_Transparent

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val modalDialog = super.onCreateDialog(savedInstanceState)
        // The behavior is changed from the show listener because the expanded state is set once
        // the dialog is actually on screen.
        modalDialog.setOnShowListener { expandBottomSheet(modalDialog, it) }
        return modalDialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, which matches
            // the fragment's view lifecycle.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setThemedContent { BrireTorScreen(viewModel.state, actionHandler) }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        agent = agentFactory.createDispatcher()
        // Registered against the fragment lifecycle on the activity's registry; a CloseScreen
        // effect launches the login flow through this launcher.
        loginLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.StartActivityForResult())
        broadcastManager.registerReceiver(profileLoadedReceiver, IntentFilter("gr.vallarel.action.USER_PROFILE_LOADED"))
        // First load; it does nothing when either argument is missing or blank.
        requestComments()

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on each return to STARTED, so effects
            // are handled only while the sheet is visible.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effects.collect { action ->
                    when (action) {
                        is ExecuteAction -> this@BrireTorModalFragment.dispatch(agent, action.action)
                        is CloseScreen -> LoginIntentBuilder.forActivity(activity, applicationLogger, false).launchForResult(loginLauncher, ::onLoginResult)
                        // Reports the new comment count back to whoever opened the sheet.
                        is VoteChanged -> setFragmentResult(
                            "comments.request", bundleOf(
                                "bundle.commentable.id" to action.commentableId,
                                "bundle.comments.count" to action.newValue
                            )
                        )
                    }
                }
            }
        }
    }

    private fun onLoginResult(result: ActivityResult) {
        // Comments are requested again whatever the result code, so a cancelled login also reloads
        // the list with the current user state.
        if (result.resultCode == Activity.RESULT_OK) accountBadgeUpdateCoordinator.requestUpdate()
        requestComments()
    }

    override fun onDestroyView() {
        // Unregisters before the view is torn down, which pairs with the registration in
        // onViewCreated.
        broadcastManager.unregisterReceiver(profileLoadedReceiver)
        super.onDestroyView()
    }

    private fun requestComments() {
        // These keys must match the ones written by buildArgs in the Launcher.
        val commentableId = arguments?.getString("commentable.id")
        val commentableType = arguments?.getString("commentable.type")
        if (!commentableId.isNullOrBlank() && !commentableType.isNullOrBlank()) {
            // When the store holds no user, User.EMPTY is sent so the view model always receives a
            // non-null user.
            viewModel.execute(OpenComments(commentableType, commentableId, userStoreDataSourceProvider.get().user ?: User.EMPTY, isLoggedIn()))
        }
    }

    private fun isLoggedIn() = session.isExpired()

    /**
     * A CommentSelected action is held back until the user confirms in a dialog, and every other
     * action goes to the view model at once.
     */
    private fun handleAction(action: CommentAction) = when (action) {
        is CommentSelected -> showDeleteConfirmation(
            text = getString(R.string.social_comments_delete_prompt)
        ) { dispatchAction(action) }
        else -> viewModel.execute(action)
    }

    private fun dispatchAction(action: CommentAction) = viewModel.execute(action)

    /**
     * The positive button runs the given action and the negative button only closes the dialog.
     */
    private fun showDeleteConfirmation(text: String, action: () -> Unit) = AlertDialogBuilder(requireContext())
        .setMessage(text)
        .setPositiveButton(R.string.delete) { di, _ -> confirmDelete(action, di) }
        .setNegativeButton(R.string.cancel) { di, _ -> cancelDelete(di) }
        .create()
        .show()

    private fun confirmDelete(action: () -> Unit, di: DialogInterface) {
        // The action runs before the dialog is dismissed, so the view model receives it even if
        // dismissal triggers other callbacks.
        action.invoke()
        di.dismiss()
    }

    private fun cancelDelete(di: DialogInterface) {
        di.dismiss()
    }

    // Opens the sheet fully expanded, skipping the collapsed state.
    private fun expandBottomSheet(modalDialog: Dialog, di: DialogInterface?) {
        (modalDialog as BottomSheetDialog).behavior.apply {
            // With skipCollapsed set, dragging the sheet down hides it rather than stopping at the
            // peek height.
            skipCollapsed = true
            state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    companion object Launcher {
        private const val SOCIAL_COMMENTS_TAG = "social_comments"

        /**
         * The commentable's section becomes the type and its id is turned into a string. For
         * example, id 42 in section "news" is stored as "42" and "news".
         */
        fun show(commentable: SocialCommentable, fragmentManager: FragmentManager) {
            showFragment(fragmentManager, commentable.section, commentable.id.toString())
        }

        private fun showFragment(fragmentManager: FragmentManager, commentableType: String, commentableId: String) {
            BrireTorModalFragment()
                .apply { arguments = buildBundle { b -> buildArgs(commentableId, commentableType, b) } }
                .show(fragmentManager, SOCIAL_COMMENTS_TAG)
        }

        /**
         * Writes the two arguments that requestComments reads, and returns the builder from the
         * last put.
         */
        private fun buildArgs(commentableId: String, commentableType: String, b: BundleBuilder): BundleBuilder {
            b.put("commentable.id", commentableId)
            return b.put("commentable.type", commentableType)
        }
    }
}
