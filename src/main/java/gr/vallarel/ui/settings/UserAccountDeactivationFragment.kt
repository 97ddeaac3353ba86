/*
 * Runs the account deactivation screen as the view for AccountDeactivationPresenter. A button tap
 * hands control to the presenter, which answers through the view callbacks below by opening
 * dialogs. Each dialog answer goes back to the presenter until it either logs the user out or
 * reports a failure. Deletion requests run in lifecycleScope, and a local receiver for profile
 * updates is built once and registered only between onResume and onPause.
 */
package gr.vallarel.ui.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import api.UserApi
import api.UserStore
import app.api.ApiException
import app.api.AuthSession
import app.fragment.BundleBuilder
import app.fragment.viewBinding
import app.navigation.dispatch
import app.settings.presenter.AccountDeactivationPresenter
import app.settings.presenter.UserAccountDeactivationView
import badge.BadgeListener
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.UserSettingsDeleteBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import javax.inject.Provider
import javax.inject.Inject
import kotlinx.coroutines.launch
import logout.LogoutManager
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.GoToHome

class UserAccountDeactivationFragment : BaseSettingsPresenterFragment<UserAccountDeactivationView, AccountDeactivationPresenter>(),
    UserAccountDeactivationView,
    DialogInterface.OnClickListener,
    View.OnClickListener {

    @Inject lateinit var broadcastManager: BroadcastManager
    @Inject lateinit var badgeManager: BadgeListener
    @Inject lateinit var session: AuthSession
    @Inject lateinit var userDataSourceProvider: Provider<UserApi>
    @Inject lateinit var userStoreDataSourceProvider: Provider<UserStore>
    @Inject lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Assigned in onViewCreated, so onFailure may only run after the view has been created.
     */
    private lateinit var agent: ActionDispatcher
    @Inject lateinit var logoutManager: LogoutManager

    /**
     * Stays null until onActivityCreated builds it; the same instance is then registered in
     * onResume and unregistered in onPause.
     */
    private var userUpdateReceiver: BroadcastReceiver? = null

    private val binding by viewBinding(UserSettingsDeleteBinding::bind)

    /**
     * Scoped to the activity, so the title set here is shared with the hosting screen.
     */
    private val viewModel: SettingsScreenViewModel by viewModels({ requireActivity() })

    fun onUserProfileUpdated(data: User?) {
    }

    override fun setData(data: User) = onUserProfileUpdated(data)

    /**
     * Each call takes fresh UserApi and UserStore instances from their providers.
     */
    override fun createPresenter() = AccountDeactivationPresenter(
        userDataSourceProvider.get(),
        userStoreDataSourceProvider.get(),
        session
    )

    /**
     * The badge is set only after logoutManager.logout() returns inside the same coroutine.
     */
    override fun performLogout() {
        lifecycleScope.launch {
            logoutManager.logout()
            badgeManager.setBadge(1, 0)
        }
    }

    /**
     * Leaves this screen first, then opens home with the failure message attached as an extra.
     */
    override fun onFailure(messageOnCreation: String) {
        requireActivity().onBackPressed()
        dispatch(agent, GoToHome()) { intent ->
            startActivityWithMessage(messageOnCreation, intent)
        }
    }

    override fun showLoadMore() {}
    override fun hideEmptyState() {}
    override fun reportMetaCount(meta: Meta) {}

    /**
     * Whatever password the dialog returns goes to verifyAndDeleteAccount as the verifying
     * password.
     */
    override fun showPasswordPrompt() {
        val dialog = AccountDeletionPasswordDialog.newInstance()
        dialog.showPasswordDialog(parentFragmentManager) { password ->
            onPasswordConfirmed(password!!)
        }
    }

    /**
     * Despite its name, this opens a final verification dialog: its positive button deletes
     * without a password (null), and its negative button goes through onClick as a refusal.
     */
    override fun hidePasswordPrompt() {
        AlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_AccountDeletion)
            .setTitle(R.string.user_settings_delete_verification_title)
            .setMessage(R.string.user_settings_delete_verification_content)
            .setPositiveButton(R.string.user_settings_delete_account_disable, this::onDeleteAccountConfirmed)
            .setNegativeButton(R.string.user_settings_delete_cancel, this)
            .create()
            .show()
    }

    /**
     * Both buttons route to onClick, so Continue confirms the deletion and Cancel declines it.
     */
    override fun showDeactivated() {
        AlertDialogBuilder(requireContext(), R.style.MaterialAlertDialog_AccountDeletion)
            .setTitle(R.string.user_settings_delete_account_info_title)
            .setMessage(R.string.user_settings_delete_account_info_content)
            .setPositiveButton(R.string.user_settings_continue, this)
            .setNegativeButton(R.string.user_settings_delete_cancel, this)
            .create()
            .show()
    }

    /**
     * Once deletion is confirmed, the presenter checks whether deletion is allowed and picks the
     * next step.
     */
    override fun showDeleteConfirmed() {
        presenter.checkDeletionAllowed()
    }

    override fun showDeleteCancelled() {}

    override fun onDone() {}

    /**
     * Example: tapping Cancel gives BUTTON_NEGATIVE, so setDeleteConfirmed(false) runs; only the
     * positive button yields true.
     */
    override fun onClick(dialog: DialogInterface?, action: Int) {
        dialog?.dismiss()
        presenter.setDeleteConfirmed(action == DialogInterface.BUTTON_POSITIVE)
    }

    private fun onPasswordConfirmed(password: String) = verifiedAccountDeletionClicked(password)
    /**
     * The dialog and the button index are ignored here, because only the positive button of the
     * verification dialog is wired to this method.
     */
    private fun onDeleteAccountConfirmed(dialog: DialogInterface?, which: Int) = verifiedAccountDeletionClicked()

    /**
     * Deletes without a password; the overload below differs only in passing the typed password.
     */
    private fun verifiedAccountDeletionClicked() {
        lifecycleScope.launch {
            presenter.verifyAndDeleteAccount(null)
        }
    }

    private fun verifiedAccountDeletionClicked(password: String) {
        lifecycleScope.launch {
            presenter.verifyAndDeleteAccount(password)
        }
    }

    /**
     * The message bundle is merged into the dispatcher's intent before the activity starts.
     */
    private fun startActivityWithMessage(messageOnCreation: String, intent: Intent) {
        intent.putExtras(BundleBuilder.build({ buildMessageBundle(messageOnCreation, it) }))
        startActivity(intent)
    }

    private fun buildMessageBundle(messageOnCreation: String, bundleBuilder: BundleBuilder) =
        bundleBuilder.putString("message_on_creation", messageOnCreation)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_user_account_deactivation, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A new dispatcher is created each time the view is created.
        agent = agentFactory.createDispatcher()

        val title = resources.getString(R.string.user_settings_delete_account_info_title)
        viewModel.setTitle(title)

        binding.deleteAccountButton.setOnClickListener(this)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The elvis operator builds the receiver only when none exists, so a repeated call keeps
        // the instance that onResume and onPause use.
        userUpdateReceiver ?: registerUserUpdateReceiver()
    }

    override fun onClick(v: View?) {
        // Any clicked view without this id is ignored.
        when (v?.id) {
            R.id.user_settings_delete_account -> presenter.onDeactivationDone()
        }
    }

    private fun registerUserUpdateReceiver() {
        if (userUpdateReceiver == null) {
            userUpdateReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    when (intent.action) {
                        "gr.vallarel.action.USER_PROFILE_UPDATED" ->
                            handleUserUpdate(intent)
                    }
                }

                private fun handleUserUpdate(intent: Intent) {
                    // A broadcast without a "user" extra is ignored.
                    intent.getParcelableExtra<User>("user")?.let {
                        onUserProfileUpdated(it)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registration is paired with the unregister in onPause, so updates arrive only while the
        // fragment is resumed.
        userUpdateReceiver?.let {
            broadcastManager.registerReceiver(it, IntentFilter("gr.vallarel.action.USER_PROFILE_UPDATED"))
        }
    }

    override fun onPause() {
        super.onPause()
        userUpdateReceiver?.let { broadcastManager.unregisterReceiver(it) }
    }

    override fun showError(error: ApiException) = super.showError(error)
}
