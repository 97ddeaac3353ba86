/*
 * Base for account screens that show a paged list of items in a one-column grid, with
 * pull-to-refresh, a progress indicator and an empty-state text. A session-bound presenter drives
 * it through the ListCallback methods: setData appends rows, onDone and showError end loading, and
 * showContent picks what is visible. onCreate must build the view model before onActivityCreated
 * and onSaveInstanceState use it. Those two store and restore presenter arguments and adapter
 * items through it. Subclasses supply the layout, view model, loading and screen tracking.
 */
package gr.vallarel.ui.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiException
import app.api.AuthSession
import com.niobiumlabs.android.apps.vallarel.R
import kotlinx.coroutines.launch
import app.ui.ActivityHandler
import app.ui.AnalyticsLogger
import app.ui.EventLogger
import logout.LogoutManager
import app.favorites.presenter.BaseSessionPresenter
import app.favorites.presenter.ListCallback
import app.screen.base.ListStateViewModel
import app.screen.base.RecyclerListFragment
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.RootObject

abstract class BaseAccountListFragment<V : ListCallback<Z>, P : BaseSessionPresenter<V>, Z : RootObject> :
    RecyclerListFragment<V, P, Z>(),
    ListCallback<Z> {
    lateinit var analyticsLogger: AnalyticsLogger

    lateinit var applicationLogger: EventLogger

    lateinit var appErrorHandler: ActivityHandler

    lateinit var session: AuthSession

    lateinit var logoutManager: LogoutManager

    private lateinit var refreshLayout: SwipeRefreshLayout
    /**
     * Created in onCreate; carries the presenter arguments and adapter items across fragment
     * recreation.
     */
    private lateinit var baseObjectListViewModel: ListStateViewModel<Z>

    override fun reportMetaCount(meta: Meta?) {
        super<RecyclerListFragment>.reportMetaCount(meta)
    }

    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutManager(context, 1)
    }

    override fun onDone() {
        // The empty text appears only when the session has expired, not merely because the list is
        // empty.
        emptyStateText?.visibility = if (session.isExpired()) View.VISIBLE else View.GONE
        progressIndicator.hide()
    }

    /**
     * Called upon the refreshing of the RecyclerView.
     */
    private fun handleRefresh() {
        // Acts only on a swipe-started refresh; onNoMoreItems then clears the list and reloads
        // from the first page.
        if (!refreshLayout.isRefreshing) {
            return
        }
        onNoMoreItems()
        refreshLayout.isRefreshing = false
    }

    /**
     * Clears the adapter and resets pagination, then hideEmptyState calls loadData, so loading
     * restarts.
     */
    override fun onNoMoreItems() {
        clearData()
        hideEmptyState()
    }

    override fun setData(data: List<Z>) {
        with(adapter) {
            // With 10 rows shown and 5 arriving, the insertion is reported at positions 10 to 14.
            val firstAddedItemPosition = itemCount
            addItems(data)
            notifyItemRangeInserted(firstAddedItemPosition, data.size)
            showContent()

            // The adapter's isEmpty is checked; it stays empty only when nothing was shown and
            // data was empty, and onDone then decides the empty text.
            if (isEmpty()) {
                onDone()
            }
        }
    }

    override fun showContent() {
        progressIndicator.hide()
        removeLoadingItem()
        // An empty adapter hides only the list, leaving the empty text as onDone set it.
        if (adapter.isEmpty()) {
            recyclerView.visibility = View.GONE
            return
        }
        emptyStateText?.visibility = View.GONE
        recyclerView.visibility = View.VISIBLE
    }

    /**
     * Restores the previously shown items if there are any.
     *
     * @param savedInstanceState Bundle of saved instance data.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        initRefreshLayout()

        // Only on recreation are saved arguments pushed back into the presenter before the saved
        // items are reused.
        val list = if (savedInstanceState != null) {
            presenter.restoreState(baseObjectListViewModel.arguments)
            baseObjectListViewModel.items
        } else {
            null
        }

        // A missing or empty saved list starts a fresh load through hideEmptyState.
        if (!list.isNullOrEmpty()) {
            setData(list)
        } else {
            hideEmptyState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        baseObjectListViewModel = createViewModel()
    }

    protected abstract fun createViewModel(): ListStateViewModel<Z>

    /**
     * Loads the list's items; runs whenever the list is shown again from empty.
     */
    abstract override fun loadData()

    override fun hideEmptyState() {
        emptyStateText?.visibility = View.GONE
        loadData()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(getLayoutResId(), container, false)
    }

    @LayoutRes
    protected abstract fun getLayoutResId(): Int

    override fun onPause() {
        super.onPause()
        // Logs this fragment's class with false on pause and true on resume.
        applicationLogger.logFlag(javaClass, false)
    }

    override fun onResume() {
        super.onResume()
        applicationLogger.logFlag(javaClass, true)
        trackScreen(analyticsLogger)
    }

    protected abstract fun trackScreen(analyticsLogger: AnalyticsLogger)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Cleared first so arguments from an earlier save do not mix with the presenter's current
        // state.
        baseObjectListViewModel.clearArguments()
        presenter.saveInstanceState(baseObjectListViewModel.arguments)
        // Read back in onActivityCreated when the fragment is recreated.
        baseObjectListViewModel.items = adapter.items
    }

    /**
     * Clears the data of the adapter.
     */
    open fun clearData() {
        presenter.resetPagination()
        adapter.clearItems()
        adapter.notifyDataSetChanged()
        showContent()
    }

    protected open fun initRefreshLayout() {
        // The layout from getLayoutResId must contain swipe_refresh_layout, and the view must
        // already exist.
        refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        refreshLayout.setColorSchemeResources(
            R.color.gplus_color_1,
            R.color.gplus_color_2,
            R.color.gplus_color_3,
            R.color.gplus_color_4,
        )
        refreshLayout.setOnRefreshListener { handleRefresh() }
    }

    override fun performLogout() {
        // Runs in lifecycleScope, so the logout is cancelled if the fragment's lifecycle is
        // destroyed first.
        lifecycleScope.launch {
            logoutManager.logout()
        }
    }

    override fun showError(error: ApiException?) {
        // The progress indicator and loading row are hidden even when error is null; only non-null
        // errors go to appErrorHandler with the host activity.
        showContent()
        if (error == null) {
            return
        }
        appErrorHandler.handle(activity, error)
    }
}
