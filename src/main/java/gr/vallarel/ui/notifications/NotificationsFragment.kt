/*
 * Shows a paged notification list built from a presenter, an activity-scoped view model and a
 * sectioned adapter with a group-title delegate and a notification delegate. The presenter reports
 * back through setData, onItemsRefreshed and the empty or signed-out states, and those callbacks
 * update the adapter. Scrolling down, resuming and loading the first page cache unseen visible
 * notifications in the presenter. Between onStart and onStop, a main-thread runnable asks the
 * presenter to send read receipts every 700 ms. While resumed, results under the mute request key
 * on the child fragment manager, where the mute bottom sheet is shown, are routed through
 * MuteResultListener to dismiss the matching notification.
 */
package gr.vallarel.ui.notifications

import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.notifications.adapters.GroupTitleDelegate
import app.notifications.adapters.VallarelNotificationDelegate
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import api.ConfigurationStore
import api.UserApi
import app.screen.base.ListStateViewModel
import app.screen.base.PagingScrollListener
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.fragment.BundleBuilder
import app.fragment.CurrencyFormatter
import app.fragment.viewBinding
import gr.vallarel.ui.notifications.presentation.VallarelNotificationItem
import gr.vallarel.ui.notifications.presentation.VallarelNotificationRenderItem
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import navigation.dispatch
import app.notifications.NotificationsPresenter
import app.notifications.NotificationsView
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.config.Currency
import vallarel.sdk.domain.entities.notifications.MuteNotificationAction
import app.ui.AnalyticsLogger

class NotificationsFragment: NotificationsFragmentBase<NotificationsView, NotificationsPresenter, VallarelNotificationItem>(), NotificationsView {

    companion object

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Created in onViewCreated and used by the notification click handler, so it must exist before
     * any row can be clicked.
     */
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var userDataSourceProvider: Provider<UserApi>

    @Inject
    lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator

    @Inject
    lateinit var applicationConfigurationLocalDataSource: ConfigurationStore

    private val muteResultListener = MuteResultListener()

    /**
     * Read from the configuration store on first access, not at construction, because the injected
     * fields are not yet set at that point.
     */
    private val currency: Currency by lazy {
        applicationConfigurationLocalDataSource.applicationConfiguration.currency
    }

    /**
     * Formatter for the configured currency, passed to the notification delegate when the adapter
     * is built.
     */
    private val accountBadgeTracker: CurrencyFormatter by lazy {
        CurrencyFormatter.forCurrency(currency)
    }

    override fun getLayoutResId() = R.layout.fragment_notifications

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        agent = agentFactory.createDispatcher()
        configureRecyclerView()
        recyclerView.addItemDecoration(
            EdgeMarginViewTypeDecoration(
                resources.getDimensionPixelSize(R.dimen.default_margin_2)
            )
        )
    }

    /**
     * Scoped to the host activity and handed to the base class through createViewModel.
     */
    private val viewModel: VallarelNotificationItemList
        by activityViewModels()

    private fun stopPresenter() {
        (presenter as NotificationsPresenter).clearCache()
    }

    /**
     * Caches every unseen notification currently visible on screen so that it gets marked as seen.
     * While the loading footer is shown, the last visible position is skipped.
     */
    private fun markVisibleItemsSeen() {
        // For example, with first visible 2 and last 9 while the loading footer shows, positions 2
        // through 8 are checked.
        val topItem = layoutManager.findFirstVisibleItemPosition()
        var lastItem = layoutManager.findLastVisibleItemPosition()

        // Returns early when nothing is laid out or when the fragment is not resumed.
        if (topItem == RecyclerView.NO_POSITION || lastItem == RecyclerView.NO_POSITION ||
            lifecycle.currentState != Lifecycle.State.RESUMED) {
            return
        }

        // The loading footer takes the last visible position and has no notification.
        if (adapter.isLoadingMore) lastItem -= 1
        for (i in topItem..lastItem) {
            // Null items and rows that are not VallarelNotificationRenderItem are skipped.
            // Already-seen notifications are not cached.
            adapter.getItem(i)?.let {
                (it as? VallarelNotificationRenderItem)?.let { renderItem ->
                    if (!renderItem.notification.seen) {
                        (presenter as NotificationsPresenter).cacheNotification(renderItem.notification)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        refreshOnStart()
    }

    /**
     * Marks the visible notifications as seen and starts the periodic read-receipt updates.
     */
    private fun refreshOnStart() {
        markVisibleItemsSeen()
        scheduleRefresh()
    }

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Reposts itself after each run, so a single post starts a loop that lasts until onStop
     * removes it.
     */
    private val refreshRunnable = object : Runnable {
        override fun run() {
            presenter?.sendReadReceipts()
            handler.postDelayed(this, 700)
        }
    }

    private fun scheduleRefresh() {
        // Posts only when session.isExpired() returns true; otherwise no read receipts are
        // scheduled.
        if (!session.isExpired()) return
        handler.post(refreshRunnable)
    }

    override fun onStop() {
        super.onStop()
        stopPresenter()
        // Without this removal, the loop would keep sending receipts after the fragment stops, and
        // each later onStart would add another loop.
        handler.removeCallbacks(refreshRunnable)
    }

    fun onRetry() {
        // A retry requests the next page rather than reloading from the start.
        loadData()
    }

    // NotificationsView's states that the presenter reports: signed out and an empty first page show the
    // empty-state text; a finished dismissal hides the progress
    override fun showLoginRequired() = showEmptyState()

    override fun showEmptyState() = setEmptyVisible(true)

    override fun onNotificationDismissed() = showContent()

    override fun showMuteDialog(action: MuteNotificationAction) {
        // Shown on the child fragment manager, which is the same manager MuteResultListener
        // listens on for the mute result.
        NotificationActionBottomSheetFragment.show(action, childFragmentManager)
    }
    override fun reportMetaCount(meta: Meta?) {
        super<NotificationsFragmentBase>.reportMetaCount(meta)
    }

    override fun createPresenter(): NotificationsPresenter {
        // Each new presenter gets a fresh UserApi from the provider, together with the session.
        return NotificationsPresenter(
            userDataSourceProvider.get(),
            session
        )
    }

    override fun loadData() {
        presenter?.loadNextPage()
    }

    override fun createAdapter(): ItemListAdapter<VallarelNotificationItem> {
        // A click on a notification dispatches its action through agent and then logs
        // notification_click with the notification's analytics value. A mute request is forwarded
        // to the presenter.
        return SectionedItemAdapter.SectionedAdapterBuilder
            .createWithClass(
                requireContext(), this,
                VallarelNotificationItem::class.java
            )
            .setDefaultDelegate(GroupTitleDelegate(requireContext(), layoutInflater, this))
            .setDefaultDelegate(
                VallarelNotificationDelegate(
                    requireContext(), layoutInflater,
                    accountBadgeTracker,
                    { notification ->
                        dispatch(this, agent, notification.action)
                        analyticsLogger.logEvent(
                            "notification_click",
                            BundleBuilder.build {
                                it.putString("notification_type", notification.analyticsValue)
                            }
                        )
                    },
                    { presenter?.muteNotification(it) },
                    this
                )
            )
            .build()
    }

    fun addScrollToNotificationHandler(handleAction : (notificationId: Long?) -> Unit) {
        muteResultListener.registerResultListener(handleAction)
    }

    fun registerMuteListener(fragment: Fragment){
        muteResultListener.setFragment(fragment)
    }

    fun unregisterMuteListener(){
        muteResultListener.clearFragment()
    }

    override fun createViewModel(): ListStateViewModel<VallarelNotificationItem> = viewModel

    override fun setData(data: List<VallarelNotificationItem>) {
        // The size is taken before adding. With 20 existing items and 10 new ones, positions 20 to
        // 29 are notified.
        val size = adapter.items.size
        adapter.addItems(data)
        adapter.notifyItemRangeChanged(size, data.size)
        showContent()

        presenter?.pagination?.let { pagination ->
            if (pagination.isFirstPage && lifecycle.currentState == Lifecycle.State.RESUMED) {
                recyclerView.post { markVisibleItemsSeen() }
            }
        }

        // Checked after showContent, so an adapter left empty ends on the empty state.
        if (adapter.isEmpty) {
            showEmptyState()
        }
    }

    override fun onItemsRefreshed(notifications: List<VallarelNotificationItem>) {
        // A badge update is requested on every refresh, even when the list passed in is empty.
        accountBadgeUpdateCoordinator.requestUpdate("refresh_notifications")
        val items = adapter.items
        for (notification in notifications) {
            // Each refreshed item replaces the equal item at the same index, so list order is kept
            // and only that row is redrawn.
            val position = items.indexOf(notification)
            items.removeAt(position)
            items.add(position, notification)
            adapter.notifyItemChanged(position)
        }
    }

    override fun trackScreen(analyticsLogger: AnalyticsLogger) {
        analyticsLogger.logEvent("notifications_loaded")
    }

    override fun onClick(v: View) { }

    override fun onDone() {
        // The presenter's cache is cleared before the base class finishes.
        stopPresenter()
        super.onDone()
    }

    private fun configureRecyclerView() {
        recyclerView.addOnScrollListener(object : PagingScrollListener(layoutManager,this){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Only downward scrolls can reveal new unseen rows. The pager still gets every
                // scroll event through the super call.
                if (dy > 0) {
                    markVisibleItemsSeen()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Posted so the visible positions reflect the current layout.
        recyclerView.post { markVisibleItemsSeen() }
        // This must run before the handler is added, because registerResultListener reads the
        // fragment reference that this call stores.
        registerMuteListener(this)
        addScrollToNotificationHandler() { notificationId ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Finds the one adapter item whose id equals the result's notification id, then
                // dismisses its notification inside the view's lifecycle scope.
                val selectedItem = adapter.items
                    .single{item ->
                        item.id == notificationId
                    } as VallarelNotificationRenderItem
                (presenter as NotificationsPresenter).dismissNotification(selectedItem.notification)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // After the reference is cleared, a later registerResultListener finds no fragment and
        // registers nothing.
        unregisterMuteListener()
    }
}
