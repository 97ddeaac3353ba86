/*
 * Loads notification groups page by page from UserApi and flattens them into a list of group
 * titles and render items for NotificationsView. Notifications passed to cacheNotification wait in
 * a cache until sendReadReceipts copies them into a pending set and posts their ids. On success
 * they are marked seen, refreshed in the view and dropped from the cache. The isLoadingMore flag
 * allows one receipt request at a time and also holds back paging while it runs. Dismissing an
 * item sends its id and tells the view once the call succeeds.
 */
package app.notifications

import app.api.ApiException
import app.api.AuthSession
import app.mvp.CallbackFactory
import api.UserApi
import gr.vallarel.ui.notifications.presentation.VallarelNotificationGroupTitle
import gr.vallarel.ui.notifications.presentation.VallarelNotificationItem
import gr.vallarel.ui.notifications.presentation.VallarelNotificationRenderItem
import app.favorites.presenter.BaseSessionPresenter
import app.request.BaseRequest
import app.request.ItemListRequest
import sj0.a_2
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.data.rest.model.NoContent
import vallarel.sdk.domain.entities.notifications.MuteNotificationAction
import vallarel.sdk.domain.entities.notifications.VallarelNotification
import vallarel.sdk.domain.entities.notifications.VallarelNotificationsGroup
import androidx.collection.LongSparseArray

class NotificationsPresenter(userDataSource: UserApi, session: AuthSession) : BaseSessionPresenter<NotificationsView>(
    session
) {

    companion object {
        private val TAG = NotificationsPresenter::class.java.simpleName
    }

    /**
     * The [UserApi] implementation that will be responsible for
     * handling the loading of the notifications.
     */
    private val dataSource: UserApi = userDataSource

    /**
     * Notifications waiting for a read receipt, keyed by id; entries leave only after a successful
     * receipt or clearCache, so a failed send is retried on the next sendReadReceipts.
     */
    private val notificationsById: LongSparseArray<VallarelNotification> = LongSparseArray()

    /**
     * Notifications included in the current receipt request; only these are marked seen and
     * removed from the cache on success, so anything cached while the request runs waits for the
     * next send.
     */
    private val pendingReadNotifications = LongSparseArray<VallarelNotification>()

    /**
     * Id of the last group whose title was added; kept across pages so a group split over two
     * pages gets only one title.
     */
    private var lastGroupId: String? = null

    /**
     * True while a receipt request is in flight; only clearPendingReads resets it, on success or
     * on error.
     */
    private var isLoadingMore: Boolean = false

    private fun sendMuteAction(action: MuteNotificationAction, view: NotificationsView) {
        view.showMuteDialog(action)
    }

    private fun showLoginRequired(view: NotificationsView) {
        view.showLoginRequired()
    }

    fun cacheNotification(notification: VallarelNotification) {
        notificationsById.put(notification.id, notification)
    }

    fun muteNotification(muteAction: MuteNotificationAction) {
        withView { view -> sendMuteAction(muteAction, view) }
    }

    fun loadNextPage() {
        if (!session.isExpired()) {
            withView { showLoginRequired(it) }
            return
        } else if (!pagination.isLastPage && !isLoading && !isLoadingMore) {
            setLoading(true)
            withView { it.showLoading() }

            // Asks for the page after the current one, e.g. page 3 when pagination.page is 2.
            val useCase = BaseRequest.BaseBuilder.newBuilder()
                .page(pagination.page + 1)
                .build()

            dataSource.fetchNotificationGroups(useCase,
                ::onGroupsLoaded,
                CallbackFactory.defaultFailureCallback(this)
            )
        }
    }

    private fun onGroupsLoaded(groups: List<VallarelNotificationsGroup>, meta: Meta?) {
        setLoading(false)
        a_2.p(TAG).n("API Callback: \"success\"")
        CallbackFactory.logger(this).log(groups, meta)
        // Pagination is updated before the empty check, so the first-page test below sees the meta
        // just received whenever that meta carries pagination.
        meta?.pagination?.let(::updatePagination)

        // Only an empty first page shows the empty state; an empty later page still reaches
        // setData with an empty list.
        if (currentPagination().isFirstPage && groups.isEmpty()) {
            withView(::showEmptyState)
        } else {
            val data = mutableListOf<VallarelNotificationItem>()
            for (i in groups.indices) {
                // Example: page one ends with group A and page two starts with group A, so page
                // two adds no second A title; only the immediately preceding group is compared.
                if (groups[i].id != lastGroupId) {
                    data.add(VallarelNotificationGroupTitle(groups[i].title))
                    lastGroupId = groups[i].id
                }
                val notifications = groups[i].notifications.map { VallarelNotificationRenderItem(it) }
                data.addAll(notifications)
            }
            withView { view -> showGroups(data, view) }
        }
    }

    private fun showEmptyState(view: NotificationsView) {
        view.showEmptyState()
    }

    private fun showGroups(data: MutableList<VallarelNotificationItem>, view: NotificationsView) {
        view.setData(data)
    }

    fun sendReadReceipts() {
        // Nothing is sent when the cache is empty or a load is running; isLoadingMore is set
        // before the request, so a second call is ignored until this one finishes.
        if (session.isExpired() && notificationsById.size() != 0 && !isLoading && !isLoadingMore) {
            isLoadingMore = true

            val notificationsIds = collectPendingReadIds()
            val readNotificationsRequest = ItemListRequest.Builder().items(notificationsIds).build()
            fetchNotifications(readNotificationsRequest)
        }
    }

    private fun fetchNotifications(useCase: ItemListRequest) {
        dataSource.sendUserFeedback(
            useCase, ::onReadReceiptsSuccess,
            ::onReadReceiptsError
        )
    }

    private fun onReadReceiptsSuccess(response: NoContent, meta: Meta?) {
        CallbackFactory.logger(this).log(response, meta)
        a_2.p(TAG).n("API Callback: \"success\"")

        val data = mutableListOf<VallarelNotificationItem>()
        for (i in 0 until pendingReadNotifications.size()) {
            // Seen is set on the same objects that were cached, so any other holder of those
            // notifications sees the change too.
            val notification = pendingReadNotifications.valueAt(i)!!
            notification.seen = true
            data.add(VallarelNotificationRenderItem(notification))
        }
        withView { view -> showReadNotifications(data, view) }
        // Cache removal must come before clearPendingReads, because it walks the pending keys that
        // clearPendingReads empties.
        removePendingReadFromCache()
        clearPendingReads()
    }

    private fun showReadNotifications(data: MutableList<VallarelNotificationItem>, view: NotificationsView) {
        view.onItemsRefreshed(data)
    }

    private fun removePendingReadFromCache() {
        for (i in 0 until pendingReadNotifications.size()) {
            val id = pendingReadNotifications.keyAt(i)
            notificationsById.remove(id)
        }
    }

    private fun collectPendingReadIds(): MutableList<String> {
        // Merges the whole cache into the pending set; put replaces entries by key, so no id
        // appears twice.
        for (j in 0 until notificationsById.size()) {
            val key = notificationsById.keyAt(j)
            pendingReadNotifications.put(key, notificationsById.valueAt(j))
        }

        // LongSparseArray keeps its keys sorted, so the ids come out in ascending order as decimal
        // strings, e.g. 7 and 42 give "7" and "42".
        return mutableListOf<String>().apply {
            for (k in 0 until pendingReadNotifications.size()) {
                add(pendingReadNotifications.keyAt(k).toString())
            }
        }
    }

    private fun onReadReceiptsError(error: ApiException) {
        getFailureCallback<NotificationsView>().onError(error)
        // Cache entries stay in place, so the same notifications are sent again on the next
        // sendReadReceipts.
        clearPendingReads()
    }

    private fun clearPendingReads() {
        pendingReadNotifications.clear()
        isLoadingMore = false
    }

    suspend fun dismissNotification(item: VallarelNotification) {
        // The request carries only the notification id, as its entity id.
        val dismissRequest = BaseRequest.BaseBuilder.newBuilder().entityId(item.id).build()!!
        dataSource.confirmUserEmail(
            dismissRequest, ::onDismissSuccess,
            CallbackFactory.defaultFailureCallback(this)
        )
    }

    private fun onDismissSuccess(noContent: NoContent, meta: Meta?) {
        CallbackFactory.logger(this).log(noContent, meta)
        a_2.p(TAG).n("API Callback: \"success\"")
        withView(::hideDismissing)
    }

    private fun hideDismissing(view: NotificationsView) {
        view.onNotificationDismissed()
    }

    /**
     * Drops all cached and pending notifications without changing the paging or receipt flags.
     */
    fun clearCache() {
        pendingReadNotifications.clear()
        notificationsById.clear()
    }
}
