/*
 * Shows a user's reviews as a paged, single-column list, driving a ReviewsPresenter that loads
 * pages and reports back through the ReviewsView callbacks. Loading starts in onViewCreated,
 * either from reviews kept in UserReviewsViewModel across a recreate or by asking the presenter
 * for the next page. Each page arrives in setData and is appended to the adapter. Cell taps are
 * routed by the view's tag and id: route keys go to the dispatcher, titles open the SKU unless it
 * is sensitive, and edit or delete log analytics first. A successful edit or a swipe refresh
 * clears the list, resets pagination and loads again from the start.
 */
package gr.vallarel.ui.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.api.ApiException
import app.api.AuthSession
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.ActivityHandler
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import app.ui.SnackbarUtils
import app.domain.util.DataSensitivity
import api.ReviewGateway
import api.UserStore
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import gr.vallarel.ui.sku.review.AbstractSkuReviewEditorActivity
import javax.inject.Inject
import javax.inject.Provider
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory as AgentFactory
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import gr.vallarel.ui.userprofile.adapters.UserReviewsAdapterDelegate as ReviewCellDelegate
import app.navigation.dispatch
import app.screen.base.SensitiveCategoryDialog2 as SensitiveCategoryDialog
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.RouteKey
import app.fragment.BundleBuilder
import app.favorites.presenter.ReviewsPresenter
import app.favorites.presenter.ReviewsView

class UserReviewsFragment : BaseMvpFragment<ReviewsView, ReviewsPresenter, UserReview>(), ReviewsView {

    @Inject
    public lateinit var analyticsLogger: AnalyticsLogger
    @Inject
    public lateinit var userReviewsDataSourceProvider: Provider<ReviewGateway>
    @Inject
    public lateinit var reviewCellProvider: Provider<UserStore>
    @Inject
    public lateinit var sessionProvider: Provider<AuthSession>
    @Inject
    public lateinit var sensitiveCategorySkuHandler: SensitiveCategoryDialog
    @Inject
    public lateinit var agentFactory: AgentFactory

    /**
     * Read directly in onDone for the expiry check, while the presenter gets its session from
     * sessionProvider instead.
     */
    @Inject
    public lateinit var session: AuthSession

    /**
     * Assigned in onViewCreated, so it must exist before onClick or openSku dispatch anything;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var agent: ActionDispatcher

    private lateinit var refreshLayout: SwipeRefreshLayout

    private val viewModel: UserReviewsViewModel by viewModels()

    /**
     * Sent with a "submitted_date" parameter when the edit button of a review cell is tapped.
     */
    private val ownReviewEditActionEventName =
            AnalyticsEvent("review_edit_click", "user_profile", "my_review/edit", null)
    /**
     * Sent with a "submitted_date" parameter when the delete button is tapped, before the
     * confirmation dialog appears.
     */
    private val ownReviewdDeleteActionEventName =
            AnalyticsEvent("review_delete_click", "user_profile", "my_review/delete", null)

    override fun reportMetaCount(meta: Meta) {
        // The qualified super call runs the implementation inherited from BaseMvpFragment.
        super<BaseMvpFragment>.reportMetaCount(meta)
    }

    override fun createAdapter(): ItemListAdapter<UserReview> {
        // Every cell is built by the same default delegate, which also receives analyticsLogger.
        return SectionedItemAdapter.SectionedAdapterBuilder
                .createWithClass(context, this, UserReview::class.java)
                .setDefaultFactoryDelegate { c, i, v ->
                    ReviewCellDelegate(c, i, analyticsLogger, v)
                }
                .build()
    }

    override fun createLayoutManager(): GridLayoutManager {
        // A span count of 1 lays the grid out as a plain vertical list.
        return GridLayoutManager(context, 1)
    }

    override fun showEmptyState() {
        // Shows the "own review deleted" message and then rebuilds the list from the first page,
        // so the view is not left empty.
        SnackbarUtils.showAccentSnackbarWithResId(
                requireView(),
                R.string.sku_reviews_own_review_deleted_message
        )
        refreshReviews()
    }

    override fun hideEmptyState() {
        // Requests the next page from the presenter; new items come back through setData.
        presenter.loadNextPage()
    }

    /**
     * Only clears the list and pagination and loads nothing; the refresh listener follows it with
     * hideEmptyState to fetch the first page.
     */
    fun reloadData() {
        presenter.resetPagination()
        adapter.clearItems()
        adapter.notifyDataSetChanged()
    }

    override fun onDone() {
        // The empty-state text is shown only while the session is expired; in every other case it
        // stays hidden once loading finishes.
        emptyStateText
                ?.visibility = (if (session.isExpired()) View.VISIBLE else GONE_VISIBILITY)
        progressIndicator.hide()
    }

    /**
     * Reaching the end keeps the loaded list as it is and requests no further pages.
     */
    override fun onNoMoreItems() {
    }

    /**
     * Appends a page of reviews to the adapter and shows the content.
     *
     * @param data The new data to be added to the dataset and rendered
     */
    override fun setData(data: List<UserReview>) {
        // The old count is read before adding so the insert notice covers just the new rows. For
        // example, with 10 items and a page of 5, positions 10 to 14 are reported as inserted.
        val prevSize = adapter.itemCount
        adapter.addItems(data)
        adapter.notifyItemRangeInserted(prevSize, data.size)
        showContent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_user_reviews, container, false)
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logEvent("my_reviews_loaded")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        agent = agentFactory.createDispatcher()
        setupRefreshLayout()

        // After a recreate, the presenter's pagination and the reviews stored in the view model
        // are restored together, so the next page follows on from the kept list.
        val items = if (savedInstanceState != null) {
            presenter.restoreState(viewModel.presenterState)
            viewModel.reviews
        } else {
            null
        }

        // A null or empty restored list triggers a fresh load instead.
        if (items?.isNotEmpty() == true) {
            setData(items)
        } else {
            hideEmptyState()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The view model keeps the presenter state and the adapter items so that onViewCreated can
        // rebuild the list without refetching it.
        viewModel.saveState()
        presenter.restoreState(viewModel.presenterState)
        viewModel.reviews = adapter.items
    }

    @Inject
    public lateinit var appErrorHandler: ActivityHandler

    override fun onClick(view: View) {
        // A RouteKey tag always wins over the view id. Other cells must carry the tag type their
        // id expects: a Long for titles and a UserReview for edit and delete. Any other type
        // throws ClassCastException, and unlisted ids do nothing.
        if (view.tag is RouteKey) {
            dispatch(agent, view.tag as RouteKey)
        } else {
            when (view.id) {
                R.id.review_cell_sku_title -> {
                    // The tag is the SKU id, checked against the loaded reviews; an empty list
                    // counts as not sensitive.
                    if (containsSensitiveReview(view.tag as Long, adapter.items)) {
                        sensitiveCategorySkuHandler.show(requireContext())
                    } else {
                        openSku(view.tag as Long)
                    }
                }
                R.id.own_review_cell_edit -> {
                    analyticsLogger.logEventWithParams(
                            ownReviewEditActionEventName,
                            BundleBuilder.build {
                                it.putString(
                                        "submitted_date",
                                        (view.tag as UserReview).createdAt
                                )
                            }
                    )
                    openReviewEditor(view.tag as UserReview)
                }
                R.id.own_review_cell_delete -> {
                    analyticsLogger.logEventWithParams(
                            ownReviewdDeleteActionEventName,
                            BundleBuilder.build {
                                it.putString(
                                        "submitted_date",
                                        (view.tag as UserReview).createdAt
                                )
                            }
                    )
                    confirmDeleteReview(view.tag as UserReview)
                }

            }
        }
    }

    private fun confirmDeleteReview(skuReview: UserReview?) {
        // A missing review is reported as a generic error through the activity handler, and no
        // dialog is shown.
        if (skuReview == null) {
            val exception = ApiException.unexpectedError(getString(R.string.error_generic))
            appErrorHandler.handle(activity, exception)
            return
        }

        AlertDialogBuilder(requireContext())
                .setMessage(R.string.sku_reviews_remove_own_review_label)
                .setPositiveButton(R.string.dialog_yes_label) { _, _ ->
                    analyticsLogger.logEvent(
                            "user_profile",
                            "my_review/delete/performed",
                            null
                    )
                    // Runs only after "yes" is pressed; abstractSku!! throws if the review has no
                    // SKU attached.
                    presenter.deleteReview(
                            skuReview.abstractSku!!.id,
                            skuReview.id
                    )
                }
                .setNegativeButton(R.string.dialog_no_label) { _, _ ->
                    analyticsLogger.logEvent(
                            "user_profile",
                            "my_review/delete/cancel",
                            null
                    )
                }
                .create().show()
    }

    private fun openReviewEditor(skuReview: UserReview?) {
        if (skuReview == null) {
            val exception = ApiException.unexpectedError(getString(R.string.error_generic))
            appErrorHandler.handle(activity, exception)
            return
        }

        // The editor receives the SKU and the review id. The returned "abstract_sku" extra is what
        // logEditResult reads back.
        val intent = Intent(activity, AbstractSkuReviewEditorActivity::class.java)
                .putExtra("abstract_sku", skuReview.abstractSku)
                .putExtra(
                        "abstract_sku_review_id",
                        skuReview.id
                )
        // Request code 102 is matched in onActivityResult to handle the editor's result.
        startActivityForResult(intent, 102)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only code 102 is handled here; results for other request codes, including 105 from
            // openSku, pass through unhandled.
            102 -> fragmentHandleReviewsList(resultCode, data)
        }
    }

    private fun fragmentHandleReviewsList(resultCode: Int, data: Intent?) {
        // The result is logged whatever it is, but the list refreshes only on RESULT_OK.
        logEditResult(resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            SnackbarUtils.showAccentSnackbarWithResId(
                    requireView(),
                    R.string.user_reviews_edit_success
            )
            refreshReviews()
        }
    }

    private fun setupRefreshLayout() {
        // Must run after the view exists, because requireView throws otherwise; this is why it is
        // called from onViewCreated.
        refreshLayout = requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)!!
        refreshLayout.setColorSchemeResources(
                R.color.gplus_color_1,
                R.color.gplus_color_2,
                R.color.gplus_color_3,
                R.color.gplus_color_4
        )
        refreshLayout.setOnRefreshListener {
            // The pull is ignored unless isRefreshing is true; otherwise the list reloads and the
            // spinner is stopped.
            if (!refreshLayout.isRefreshing) {
                return@setOnRefreshListener
            }
            reloadData()
            hideEmptyState()
            refreshLayout.setRefreshing(false)
        }
    }

    override fun createPresenter(): ReviewsPresenter {
        // A fresh gateway and session are taken from the providers each time a presenter is
        // created.
        return ReviewsPresenter(userReviewsDataSourceProvider.get(), sessionProvider.get())
    }

    private fun refreshReviews() {
        // The list is cleared and notified before pagination is reset, so the first page is
        // appended to an empty adapter.
        adapter.clearItems()
        adapter.notifyDataSetChanged()
        presenter.resetPagination()
        presenter.loadNextPage()
    }

    private fun logEditResult(resultCode: Int, data: Intent?) {
        // The action string picks the analytics label; a cancelled edit also logs a separate
        // "review_edit_cancel" event.
        val action = if (resultCode == Activity.RESULT_OK) {
            "review_editor/completed"
        } else {
            analyticsLogger.logEvent("review_edit_cancel")
            "review_editor/cancelled"
        }

        // A result without data is not logged further; data without an "abstract_sku" extra
        // throws here.
        if (data == null) return

        val abstractSku = (IntentCompat
                .getParcelableExtra(data, "abstract_sku", Parcelable::class.java) as AbstractSku?)!!

        analyticsLogger
                .logEvent("user_profile", action, abstractSku.id.toString())
    }

    private fun openSku(skuId: Long) {
        // The dispatcher gets a callback that starts any resulting intent with request code 105.
        dispatch(agent, GoToSku(skuId)) {
             startActivityForResult(it, 105)
        }
    }

    private fun containsSensitiveReview(selectedId: Long, userReviewsList: List<UserReview>) =
            userReviewsList.any {
                it.abstractSku != null && it.abstractSku!!.id == selectedId &&
                        it.contentType == DataSensitivity.SENSITIVE
            }

    companion object {
        /**
         * Used by onDone to hide the empty-state text.
         */
        const val GONE_VISIBILITY = View.GONE
    }
}
