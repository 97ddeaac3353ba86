/*
 * Shows the user's notification settings list and decides how a tap reaches the system: the
 * Android 13 runtime permission prompt, the system notification settings screen, or a direct save
 * through the presenter. Tapping a cell flips its selection, logs an analytics event and asks the
 * presenter to save the flipped copy. showSettingItem requests POST_NOTIFICATIONS only while a
 * preference flag is unset and otherwise opens system settings after queueing a pending action.
 * onResume passes that action to the presenter's whenNotificationsEnabled and then clears it, so
 * the queued change is offered back on return. Presenter calls and reloads run on the view
 * lifecycle scope.
 */
package gr.vallarel.ui.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.android.extensions.registerContract
import api.NotificationConsentGateway
import app.fragment.BundleBuilder
import app.fragment.buildBundle
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.AnalyticsLogger
import app.ui.RemoteConfig
import app.ui.ContractLauncher
import javax.inject.Provider
import app.engage.EngageManager
import gr.vallarel.ui.settings.presentation.NotificationSettingItem
import gr.vallarel.ui.settings.presentation.SettingItem
import gr.vallarel.utils.PreferenceStore
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.adapter.ItemListAdapter
import app.settings.adapters.NotificationSettingsAdapter
import app.settings.presenter.NotificationSettingsView
import app.settings.presenter.UserNotificationsSettingsPresenter
import vallarel.sdk.data.rest.model.Meta
import app.screen.base.ListStateViewModel

class UserNotificationsSettingsFragment : BaseNotificationSettingsFragment<NotificationSettingsView, UserNotificationsSettingsPresenter, NotificationSettingItem>(), NotificationSettingsView {

    @Inject lateinit var preferenceStore: PreferenceStore
    @Inject lateinit var analyticsTracker: RemoteConfig
    /**
     * Wrapped in a Provider so the gateway is only resolved when createPresenter calls get().
     */
    @Inject lateinit var userNotificationSettingsDataSourceProvider: @JvmSuppressWildcards Provider<NotificationConsentGateway>

    private val viewModel: SettingsScreenViewModel by activityViewModels()
    private lateinit var permissionLauncher: ContractLauncher<String, Boolean>
    /**
     * Change to replay after returning from system settings; the empty default means onResume
     * hands over a no-op when nothing was queued.
     */
    private var pendingAction: () -> Unit = { }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so the launcher exists before showSettingItem can launch it.
        permissionLauncher = requireActivity().activityResultRegistry.registerContract(lifecycle, ActivityResultContracts.RequestPermission())
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.trackScreenView("user/notifications_settings", requireActivity())

        // Run the action queued before leaving for the system settings, then clear it
        (presenter as UserNotificationsSettingsPresenter).whenNotificationsEnabled(pendingAction)
        // Cleared after being handed over so a later resume does not replay the same item change.
        pendingAction = { }
        viewModel.setTitle(resources.getString(R.string.user_settings_notifications_prefix))
    }

    override fun onStart() {
        super.onStart()
        analyticsLogger.trackEvent("notification_settings_loaded")
    }

    override fun trackScreen(analyticsLogger: AnalyticsLogger) {
    }

    /**
     * The permission check is passed as a lambda, so the presenter reads the current state each
     * time it calls it instead of a value captured now.
     */
    public override fun createPresenter() = UserNotificationsSettingsPresenter(
        userNotificationSettingsDataSourceProvider.get(),
        session,
        { hasNotificationPermission() })

    override fun showSettingItem(item: SettingItem) {
        val dialogDisplayed =
            preferenceStore.getBoolean("post.notifications.permission.dialog.displayed", false)
        // On API 33 or higher with the flag still false, the runtime prompt is shown and the item
        // is not used; on API 32, or once the flag is true, the system settings screen opens for
        // the item.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !dialogDisplayed) {
            requestNotificationPermission()
        } else {
            openAppNotificationSettings(item)
        }
    }

    private fun requestNotificationPermission() {
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS) { isGranted ->
            onPermissionResult(isGranted)
        }
    }

    private fun onPermissionResult(isGranted: Boolean) {
        // Stored whether or not permission was granted, so this prompt path is taken at most once
        // and later taps go to system settings.
        preferenceStore.putBoolean("post.notifications.permission.dialog.displayed", true)
        if (isGranted) {
            loadData()
        }
    }

    /**
     * Below API 33 there is no runtime notification permission, so the app-level notifications
     * switch is used instead.
     */
    private fun hasNotificationPermission(): Boolean =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        }

    private fun openAppNotificationSettings(item: SettingItem) {
        // Queued before leaving the app so onResume can apply this item once the user comes back.
        pendingAction = { launchAppNotificationSettings(item) }

        val intent = Intent()
        // API 26 and higher open the app's notification settings directly; older versions fall
        // back to the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        } else {
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.data = Uri.parse("package:${requireActivity().packageName}")
        }
        requireContext().startActivity(intent)
    }

    private fun launchAppNotificationSettings(item: SettingItem) {
        // Steps run in order: save the item, sync the notification status with EngageManager, then
        // reload, so the list is rebuilt after both have finished.
        viewLifecycleOwner.lifecycleScope.launch {
            (presenter as UserNotificationsSettingsPresenter).modifyNotificationSettings(item)
            EngageManager.syncNotificationStatus(requireContext())
            loadData()
        }
    }

    override fun showNotificationItem(items: NotificationSettingItem) {
        (adapter as? NotificationSettingsAdapter)?.updateItem(items)
        showContent()
    }

    override fun reportMetaCount(meta: Meta?) {
        super<BaseNotificationSettingsFragment>.reportMetaCount(meta)
    }

    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch { presenter?.loadData() }
    }

    override fun createAdapter(): ItemListAdapter<NotificationSettingItem> =
        NotificationSettingsAdapter(requireContext(), requireActivity().layoutInflater, this)

    override fun createViewModel(): ListStateViewModel<NotificationSettingItem> =
        ViewModelProvider(requireActivity()).get(NotificationSettingItemAdapter::class.java)

    override fun getLayoutResId(): Int = R.layout.fragment_user_email_notifications

    override fun setData(data: List<NotificationSettingItem>) {
        adapter.setItems(data)
        adapter.notifyDataSetChanged()
        showContent()
        // An empty list after loading ends the screen through onDone.
        if (adapter.isEmpty()) {
            onDone()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.user_email_notification_cell_container -> {
                val item = view.tag as SettingItem
                // The bound item is left as is; only the copy with selected flipped is logged and
                // sent to the presenter, e.g. selected true becomes false.
                val modifiedItem = item.copy(selected = !item.selected)

                analyticsLogger.trackEvent(
                    "notification_option_click",
                    buildBundle { b ->
                        b.putNotificationOptionParams(modifiedItem)
                    })

                viewLifecycleOwner.lifecycleScope.launch {
                    presenter?.modifyNotificationSettings(modifiedItem)
                }
            }
        }
    }

    /**
     * Extension property returning a lambda, so it is called as
     * b.putNotificationOptionParams(item); status is "on" when selected is true and "off"
     * otherwise, and the result of the last putString is returned.
     */
    private val BundleBuilder.putNotificationOptionParams: (item: SettingItem) -> BundleBuilder
        get() = { item ->
            putString("category", item.category)
            putString("channel", item.channel)
            putString("status", if (item.selected) "on" else "off")
        }

    companion object {
        fun newInstance(): Fragment = UserNotificationsSettingsFragment()
    }
}
