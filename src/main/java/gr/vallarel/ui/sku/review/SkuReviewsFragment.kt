/*
 * Shows the reviews of one SKU in a sectioned list and lets the user sort them, vote, flag, open
 * review media, and create, edit or delete their own review. Each request is launched as a
 * presenter call in the view's lifecycle scope. Results come back through this class's
 * SkuReviewsView overrides, such as showReviews, showExtras, onFlagged and onReviewVoted, which
 * fill the adapter and the empty state. When a vote, flag or new review needs a login first, the
 * request is packed into a Bundle, returned by the login flow, and replayed by showReviews after
 * the next load. The reviews, extras, flags, sort order and pending action are written in
 * onSaveInstanceState and read back in onCreate, and onCreate must set abstractSku before any
 * other method reads it.
 */
package gr.vallarel.ui.sku.review

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.IntentCompat
import androidx.core.os.BundleCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Slide
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.ReviewsEmptyStateBinding
import app.fragment.BundleBuilder
import app.fragment.viewBinding
import app.ui.AnalyticsEvent
import app.ui.AnalyticsLogger
import app.ui.ActivityHandler
import app.ui.EventLogger
import app.ui.SnackbarUtils
import api.SkuReviewApi
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.ui.adapters.UserReviewsAdapter as AbstractSkuReviewsAdapter
import app.ui.adapters.ReviewAdapter as ImageLoadAdapterDelegate
import app.ui.adapters.SkuReviewsHeaderAdapter
import gr.vallarel.ui.sku.vertical.ReviewMediaGalleryForReviewScreen
import gr.vallarel.ui.sku.vertical.ReviewMediaGalleryScreen
import gr.vallarel.ui.sku.vertical.ReviewMediaThumbsScreen
import gr.vallarel.ui.sku.vertical.ScreenEvent
import gr.vallarel.ui.sku.vertical.ScreenEventViewModel
import gr.vallarel.ui.sku.vertical.SkuVerticalViewModel2
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import gr.vallarel.utils.TooltipPreferences
import gr.vallarel.utils.ViewUtils
import it.sephiroth.android.library.tooltip.Tooltip
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import listing.OwnReviewDelegate as SkuAdapterDelegate
import app.login.launch.LoginIntentBuilder
import vallarel.sdk.domain.entities.media.MediaType
import navigation.dispatch
import navigation.dispatchDefault
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.api.ApiException
import app.api.AuthSession
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.ReviewVideo
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.review.Flag
import app.content.ContentPayload as ReviewFilterOrderBy
import vallarel.sdk.domain.entities.review.SkuReviewVote
import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.review.UserReviewImage
import vallarel.sdk.domain.entities.review.UserReviewsExtras
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.user.UserNotification
import vallarel.sdk.router.GoToSku
import vallarel.sdk.router.GoToVideo
import vallarel.sdk.router.RouteKey
import vallarel.sdk.router.RouteSourceSingleVideo
import app.sku.review.SkuReviewsPresenter
import app.sku.review.SkuReviewsView
import reviewstate.ReviewFlagStatus
import reviewstate.ReviewHelpfulness
import views.updateBottomPadding as setBottomPadding
import java.util.ArrayList

class SkuReviewsFragment : InjectableRatingFragment<SkuReviewsView, SkuReviewsPresenter, UserReview>(),
        SkuReviewsView,
        DialogInterface.OnClickListener,
        ImageLoadAdapterDelegate.OnReviewMediaThumbClickListener {

    /**
     * Bound to the fragment's view, so it is usable only between onCreateView and view
     * destruction; it supplies the empty-state controls, the list and the root used for every
     * snackbar.
     */
    private val binding by viewBinding(ReviewsEmptyStateBinding::bind)

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var agentFactory: ActionDispatcherFactory

    /**
     * Created in onCreate from agentFactory, before any click can arrive; used for RouteKey-tagged
     * views, video routes and SKU variation routes.
     */
    private lateinit var agent: ActionDispatcher

    @Inject
    lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator

    @Inject
    lateinit var tooltipPreferences: TooltipPreferences

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var appErrorHandler: ActivityHandler

    @Inject
    lateinit var applicationLogger: EventLogger

    /**
     * createPresenter calls get() on this provider, so each new presenter receives the data source
     * the provider returns.
     */
    @Inject
    lateinit var skuReviewsDataSourceProvider: Provider<SkuReviewApi>

    /**
     * Filled by onApplicableFlagsLoaded or restored from saved state, and handed to the flag
     * dialog; it stays null until one of those runs.
     */
    private var applicableReviewFlags: ArrayList<Flag>? = null
    /**
     * Set only by showExtras or by state restore; it holds the user's own review, the rating
     * statistics and the media gallery, and several click handlers dereference it with !!.
     */
    private var extras: UserReviewsExtras? = null
    /**
     * loadDataInternal sets this and showReviews reads it once and clears it, so a pending action
     * is replayed at most once per load.
     */
    private var actionBundle: Bundle? = null // Keeps information on post action flow
    /**
     * Read from the arguments on first creation and from saved state afterwards; every other
     * method assumes onCreate has already assigned it.
     */
    private lateinit var abstractSku: AbstractSku // Argument
    /**
     * Null means no specific review was requested; onCreate maps any stored id that is zero or
     * below to null.
     */
    private var reviewId: Long? = null
    /**
     * A non-empty list when onViewCreated runs means saved state is being restored, and the
     * network load is skipped.
     */
    private var reviews = emptyList<UserReview>()
    private var selectedFilter: ReviewFilterOrderBy = ReviewFilterOrderBy.MOST_RECENT

    /**
     * Both view models are scoped to the host activity: mediaViewModel receives gallery screens
     * and reviewsViewModel receives the title event.
     */
    private val mediaViewModel: SkuVerticalViewModel2 by activityViewModels()
    private val reviewsViewModel: ScreenEventViewModel by activityViewModels()

    /**
     * Used as the analytics source for every trackAction and trackEvent call in this class.
     */
    private val analyticsSource: String
        get() = SKU_SOURCE_NAME

    override fun createPresenter() = SkuReviewsPresenter(skuReviewsDataSourceProvider.get())

    /**
     * Code elsewhere in this class casts adapter to AbstractSkuReviewsAdapter, so the built
     * adapter must be castable to that type. Login state is read once, when the adapter and header
     * are built. View types 300 and 301 get their own delegates, and the image delegate receives
     * this fragment as its thumb-click listener.
     */
    override fun createAdapter(): ItemListAdapter<UserReview> {
        return SectionedItemAdapter.SectionedAdapterBuilder.create(
            requireContext(), this
        ) { context, inflater, clickListener ->
            AbstractSkuReviewsAdapter(context, inflater, clickListener, session.isLoggedIn())
        }
            .addFactoryDelegate(SECTION_PLACEHOLDER)
            { context, inflater, clickListener ->
                SkuAdapterDelegate<UserReview>(context, inflater, null, -1L)
            }
            .addFactoryDelegate(SECTION_IMAGE_LOAD)
            { context, inflater, clickListener ->
                ImageLoadAdapterDelegate(context, inflater, clickListener!!, this)
            }
            .setHeaderFactory { ctx, inflater, clickListener ->
                    SkuReviewsHeaderAdapter(ctx, inflater, clickListener!!, this, analyticsLogger, session.isLoggedIn())
            }
            .build()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_LOGIN_VOTE, REQUEST_CODE_LOGIN_FLAG -> if (resultCode == Activity.RESULT_OK) {
                accountBadgeUpdateCoordinator.requestUpdate()
                // Refreshes the account badge first, then reloads and replays the pending action.
                loadDataInternal(
                    true,
                    IntentCompat.getParcelableExtra(data!!, EXTRA_POSTLOGIN_DATA_BUNDLE, Bundle::class.java)
                )
            }

            REQUEST_CODE_LOGIN_CREATE_REVIEW -> if (resultCode == Activity.RESULT_OK) {
                accountBadgeUpdateCoordinator.requestUpdate()
                // openCreateReview runs even when an edit was requested before the login, because
                // the login for both create and edit uses this request code.
                openCreateReview()
            }

            // No result-code check here: handleEditorResult logs both completion and cancellation.
            REQUEST_CODE_CREATE_OR_EDIT_REVIEW -> handleEditorResult(resultCode)
            REQUEST_CODE_REVIEW_FLAG -> if (resultCode == Activity.RESULT_OK) {
                // The flag dialog returns the review and the chosen flag. A non-null flag makes
                // handleFlagClick flag the review right away instead of opening the dialog again.
                handleFlagClick(
                    data!!.getParcelableExtra(REVIEW_KEY),
                    data.getParcelableExtra(FLAG_KEY)
                )
            }

            REQUEST_CODE_FILTER_REVIEWS -> if (resultCode == Activity.RESULT_OK) {
                // A null or unrecognised string is logged by handleReviewFilter but leaves the
                // sort order unchanged.
                handleReviewFilter(data!!.getStringExtra(SELECTED_ORDER_KEY))
            }

            else -> {}
        }
    }

    override fun clearReviews() {
        // A full notify is needed because every row, header included, may change.
        adapter.clearItems()
        adapter.notifyDataSetChanged()
    }

    override fun loadData() {
        // A first-page load with no pending action to replay.
        loadDataInternal(false, null)
    }

    override fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    /**
     * Reads viewLifecycleOwner, which throws if the view does not exist, so this must run while
     * the view is alive; the launched job is cancelled when the view is destroyed. reload calls
     * presenter.reloadData with the SKU id and reviewId. Otherwise presenter.loadData also gets
     * the notification from the activity intent and the current sort order.
     */
    private fun loadDataInternal(reload: Boolean, actionBundle: Bundle?) {
        // Kept before the load: showReviews of this load replays it (the vote, flag or new review asked for before
        // the login).
        this@SkuReviewsFragment.actionBundle = actionBundle
        viewLifecycleOwner.lifecycleScope.launch {
            if (reload) {
                presenter.reloadData(abstractSku.id, reviewId)
            } else {
                val notification = userNotificationFromIntent
                presenter.loadData(
                    abstractSku.id,
                    notification,
                    selectedFilter,
                    reviewId
                )
            }
        }
    }

    private fun openCreateReview() {
        // Only the presence of ACTION_KEY_CREATE matters: showReviews sees it and either opens the
        // editor or reports that the SKU was already reviewed.
        val actionBundle = Bundle()
        actionBundle.putString(ACTION_KEY_CREATE, ACTION_KEY_CREATE)
        refreshReviews(actionBundle)
    }

    private fun handleEditorResult(resultCode: Int) {
        // Logged before the result is checked, so cancellations are recorded too.
        logReviewEditorResult(resultCode)
        if (resultCode == Activity.RESULT_OK) {
            SnackbarUtils.showSnackbarWithResId(binding.root, R.string.sku_reviews_submit_success)
            // Passes null because there is nothing to replay after a save, only fresh data to
            // show.
            refreshReviews(null)
        }
    }

    private fun logReviewEditorResult(resultCode: Int) {
        // For example, with a SKU id of 42 and RESULT_OK, this tracks review_editor/completed with
        // label "42"; any other result code counts as cancelled.
        val action = if (resultCode == Activity.RESULT_OK) {
            ANALYTICS_EVENT_REVIEW_EDITOR_COMPLETED
        } else {
            ANALYTICS_EVENT_REVIEW_EDITOR_CANCELLED
        }
        analyticsLogger.trackAction(analyticsSource, action, abstractSku.id.toString())
    }

    /**
     * Called from onResume, so it fires on every resume, including returns from login or the
     * editor. Without arguments it logs the bare event; otherwise both parameters come from
     * abstractSku.review and fall back to 0 when the review or value is missing.
     */
    fun logSkuReviewsLoaded(analyticsLogger: AnalyticsLogger) {
        if (this.arguments == null) {
            analyticsLogger.logEvent(ANALYTICS_EVENT_SKU_REVIEWS_LOADED)
        } else {
            analyticsLogger.logEventWithParams(
                ANALYTICS_EVENT_SKU_REVIEWS_LOADED,
                BundleBuilder.build(
                    { builder ->
                        builder.putSerializable(
                            ANALYTICS_PARAM_REVIEWS_NUMBER,
                            abstractSku.review?.ratingValue?.value ?: 0F
                        )
                    },
                    { builder ->
                        builder.putInt(
                            ANALYTICS_PARAM_RATING_VALUE,
                            abstractSku.review?.ratingCount?.value ?: 0
                        )
                    }
                )
            )
        }
    }

    /**
     * The order matters: the adapter is emptied and pagination reset before the first page is
     * requested, so showReviews adds the new page to an empty list.
     */
    fun refreshReviews(actionBundle: Bundle?) {
        clearReviews()
        presenter.resetPagination()
        loadDataInternal(false, actionBundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must happen before the view exists, because onClick and media clicks dispatch through
        // agent.
        agent = agentFactory.createDispatcher()

        enterTransition = Slide(Gravity.RIGHT)
        exitTransition = Slide(Gravity.LEFT)

        if (savedInstanceState == null) {
            // requireArguments and !! make a SKU in the arguments a precondition; newInstance
            // always provides one.
            abstractSku = BundleCompat.getParcelable(
                requireArguments(),
                OBJECT_REQUIRED_ABSTRACT_SKU,
                AbstractSku::class.java
            )!!
            // -1 is the default when the key is missing. For example, a stored 0 gives null and a
            // stored 57 gives 57.
            val id = requireArguments().getLong(KEY_REVIEW_ID, -1)
            reviewId = if (id > 0) id else null
        } else {
            // The presenter's own state is restored before the fragment's fields.
            presenter.restoreState(savedInstanceState)
            abstractSku = BundleCompat.getParcelable(
                savedInstanceState,
                OBJECT_REQUIRED_ABSTRACT_SKU,
                AbstractSku::class.java
            )!!
            // onSaveInstanceState always writes this list, which the non-null cast here relies on.
            reviews = BundleCompat.getParcelableArrayList(
                savedInstanceState,
                DATA_KEY_REVIEWS,
                UserReview::class.java
            ) as List<UserReview>
            applicableReviewFlags = BundleCompat.getParcelableArrayList(
                savedInstanceState,
                DATA_KEY_APPLICABLE_FLAGS,
                Flag::class.java
            )
            extras = BundleCompat.getParcelable(savedInstanceState, DATA_KEY_EXTRAS, UserReviewsExtras::class.java)
            // The cast relies on onSaveInstanceState always writing the sort order.
            selectedFilter =
                savedInstanceState.getSerializable(DATA_KEY_SELECTED_FILTER) as ReviewFilterOrderBy
            // A pending action saved mid-flow is restored here and replayed by the updateReviews
            // call in onViewCreated.
            actionBundle = BundleCompat.getParcelable(
                savedInstanceState,
                DATA_ACTION_BUNDLE,
                Bundle::class.java
            )

            // The key is written only for a non-null reviewId, so its absence means null.
            reviewId = if (savedInstanceState.containsKey(KEY_REVIEW_ID)) {
                savedInstanceState.getLong(KEY_REVIEW_ID)
            } else {
                null
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_reviews, container, false)
    }

    override fun createLayoutManager(): GridLayoutManager {
        return ViewUtils.createGridLayoutManager(
            requireContext(), true, 6,
            1
        )
    }

    override fun onResume() {
        super.onResume()
        logSkuReviewsLoaded(analyticsLogger)
    }

    /**
     * Writes the same keys onCreate reads back. The reviews are copied into an ArrayList because
     * putParcelableArrayList takes an ArrayList. reviewId is written only when non-null, matching
     * the containsKey check in onCreate.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter.saveInstanceState(outState)
        val arrayList =
            ArrayList<UserReview>()
        arrayList.addAll(reviews)
        outState.putParcelable(OBJECT_REQUIRED_ABSTRACT_SKU, abstractSku)
        outState.putParcelableArrayList(DATA_KEY_REVIEWS, arrayList)
        outState.putParcelableArrayList(DATA_KEY_APPLICABLE_FLAGS, applicableReviewFlags)
        outState.putParcelable(DATA_KEY_EXTRAS, extras)
        outState.putSerializable(DATA_KEY_SELECTED_FILTER, selectedFilter)
        outState.putParcelable(DATA_ACTION_BUNDLE, actionBundle)
        if (reviewId != null) {
            outState.putLong(KEY_REVIEW_ID, reviewId!!)
        }
    }

    override fun updateReviews(reviewsToAdd: List<UserReview>) {
        // Routing appended pages through showReviews means each page also gets the pending-action
        // handling.
        showReviews(reviewsToAdd)
    }

    override fun showReviews(reviewsList: List<UserReview>) {
        // A pending vote or flag is merged into the existing items, while a create marker or no
        // pending action appends the list as it is.
        val bundleActionPostLogin = actionBundle
        if (bundleActionPostLogin != null) {
            if (!bundleActionPostLogin.containsKey(ACTION_KEY_CREATE)) {
                (adapter as AbstractSkuReviewsAdapter).mergeReviews(reviewsList)
            } else {
                adapter.addItems(reviewsList)
            }
        } else {
            adapter.addItems(reviewsList)
        }
        // Mirrors the adapter contents so onSaveInstanceState can persist them. If the adapter
        // items are null, this falls back to empty, and the next onViewCreated reloads from the
        // network.
        reviews = adapter.items ?: emptyList()

        adapter.notifyDataSetChanged()
        showContent()

        // Read into a local and cleared before the replay runs, so later pages or reloads do not
        // repeat the action.
        val bundle = actionBundle
        actionBundle = null
        if (bundle != null) {
            // A review with VOTE_KEY replays the vote. A review without it came from the flag
            // login, so handleFlagClick is called with a null flag and opens the flag dialog.
            if (bundle.containsKey(REVIEW_KEY)) {
                val userReview = BundleCompat.getParcelable(
                    bundle,
                    REVIEW_KEY,
                    UserReview::class.java
                )
                if (bundle.containsKey(VOTE_KEY)) {
                    handleVote(userReview, bundle.getBoolean(VOTE_KEY))
                } else {
                    handleFlagClick(userReview, null)
                }
            } else if (bundle.containsKey(ACTION_KEY_CREATE)) {
                // With an own review already present, the editor is not opened and a snackbar
                // explains why.
                if (extras != null && extras!!.ownSkuReview != null) {
                    SnackbarUtils.showSnackbarWithResId(binding.root,
                        R.string.sku_reviews_already_reviewed_this_sku
                    )
                } else {
                    openReviewEditor(null)
                }
            }
        }
    }

    override fun showContent() {
        super.showContent()

        // The missing extras are only logged and the method carries on; null extras then count as
        // having no statistics.
        if (extras == null) {
            applicationLogger.logException(Exception("ReviewsFragment received null extras"))
        }

        // The empty state shows only when there are no rows and no rating aggregations or
        // breakdowns. For example, zero reviews with a non-empty breakdown keeps it hidden. The
        // create button also needs the SKU to be reviewable.
        if (adapter.isEmpty() && (extras == null || (extras!!.ratingsStatistics?.aggregations.isNullOrEmpty() && extras!!.ratingsStatistics?.breakdowns.isNullOrEmpty()))) {
            binding.reviewsEmptyStateContainer.visibility = View.VISIBLE
            binding.emptyStateCreateSkuReviewAction.visibility = if (abstractSku.hasFeature(AbstractSku.AbstractSkuAttribute.IS_REVIEWABLE)) View.VISIBLE else View.GONE
        } else {
            binding.reviewsEmptyStateContainer.visibility = View.GONE
            binding.emptyStateCreateSkuReviewAction.visibility = View.GONE
        }
    }

    override fun onFlagged(flaggedSkuReviewId: Long) {
        // A linear search by review id that stops at the first match; every item is cast to
        // UserReview. If nothing matches, the list is unchanged but the snackbar is still shown.
        for (index in 0 until adapter.itemCount) {
            val item = adapter.getItem(index) as UserReview
            if (item.id == flaggedSkuReviewId) {
                // The item is replaced with its flagged copy, and two positions from index onward
                // are notified.
                adapter.setItem(index, item.withFlaggedState())
                adapter.notifyItemRangeChanged(index, 2)
                break
            }
        }
        showContent()
        SnackbarUtils.showSnackbarWithResId(binding.root, R.string.thanks_for_contributing)
    }

    override fun onReviewVoted(skuReviewVote: SkuReviewVote) {
        // The same search as onFlagged: the matching review is replaced with its copy carrying the
        // new vote.
        for (i in 0 until adapter.itemCount) {
            val item = adapter.getItem(i) as UserReview
            if (item.id == skuReviewVote.skuReviewId) {
                adapter.setItem(i, item.withVote(skuReviewVote))
                adapter.notifyItemRangeChanged(i, 2)
                break
            }
        }
        showContent()
        SnackbarUtils.showSnackbarWithResId(binding.root, R.string.thanks_for_contributing)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The screen title goes to the activity-scoped view model for the host's top bar.
        reviewsViewModel.publishEvent(ScreenEvent.ShowTitleTopBar(NonBlankString(screenTitle)))

        // The empty-state button reaches onClick through its id, which shares a branch with
        // sku_review_create.
        binding.emptyStateCreateSkuReviewAction.setOnClickListener(this)
        binding.list.setBottomPadding()

        (adapter as AbstractSkuReviewsAdapter).setSku(abstractSku)
        onFilterChanged(selectedFilter)
        // An empty list means a fresh start, or a restore with no rows, so flags and the first
        // page are fetched.
        if (reviews.isEmpty()) {
            loadApplicableReviewFlags()
            loadData()
        } else {
            // Passing false skips the early return in showExtras, so the header is added whenever
            // state is restored.
            showExtras(extras, false)
            updateReviews(reviews)
        }
    }

    override fun getScreenTitle(): String = getString(R.string.sku_tab_title_reviews)

    /**
     * Called when a click occurs on a view. Views tagged with a [RouteKey] are routed directly;
     * otherwise the following views are handled:
     *
     *  * [R.id.cell_reviews_user_media_show_all]
     *  * [R.id.cell_sku_review_variation_label]
     *  * [R.id.empty_state_create_sku_review_action]
     *  * [R.id.own_review_cell_delete]
     *  * [R.id.own_review_cell_edit]
     *  * [R.id.review_cell_downvote_container]
     *  * [R.id.review_cell_flag]
     *  * [R.id.review_cell_media_slider]
     *  * [R.id.review_cell_upvote_container]
     *  * [R.id.sku_review_create]
     *  * [R.id.sku_review_info_button]
     *  * [R.id.sorting_container]
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View) {
        // A RouteKey tag takes priority over the view id, so any view tagged this way is routed,
        // whatever its id.
        if (view.tag is RouteKey) {
            dispatchDefault(this, agent, view.tag as RouteKey)
            return
        }
        when (view.id) {
            R.id.cell_reviews_user_media_show_all -> showAllThumbnails()
            // The variation label's tag must hold the variation id as a Long.
            R.id.cell_sku_review_variation_label -> openSkuVariation(view.tag as Long)
            R.id.empty_state_create_sku_review_action, R.id.sku_review_create -> {
                analyticsLogger.logEvent(ANALYTICS_EVENT_ADD_REVIEW_CLICK)
                openReviewEditor(null)
            }

            // Both own-review buttons use the review from extras, not from the view tag, so extras
            // must be loaded.
            R.id.own_review_cell_delete -> confirmDeleteOwnReview(extras!!.ownSkuReview) // Delete button
            R.id.own_review_cell_edit -> openReviewEditor(extras!!.ownSkuReview) // Edit button
            R.id.review_cell_downvote_container -> handleVote(
                view.tag as UserReview,
                false
            ) // Thumbs down
            R.id.review_cell_flag -> handleFlagClick(view.tag as UserReview, null)
            R.id.review_cell_media_slider -> {
                // The cell stores the tapped position and the image list under these keyed tags.
                val position: Int = view.getTag(R.integer.tag_media_thumb_position) as Int
                val images = view.getTag(R.integer.tag_media_thumb_data) as List<UserReviewImage>
                showReviewMediaGallery(position, images)
            }
            R.id.review_cell_upvote_container -> handleVote(
                view.tag as UserReview,
                true
            ) // Thumbs up
            R.id.sku_review_info_button -> showInfoTooltip(view)
            R.id.sorting_container -> showFilterDialog()
            else -> {}
        }
    }

    private fun showInfoTooltip(anchor: View) {
        // The anchor's tag must be the tooltip text as a String.
        val message: String = anchor.tag as String
        ViewUtils.showTooltipForView(context, anchor, Tooltip.Gravity.BOTTOM, message, R.style.SkzWidget_TooltipLayout_Inverse)
    }

    /**
     * Besides direct calls, onViewCreated calls this so the adapter shows the restored sort order.
     */
    override fun onFilterChanged(selectedFilter: ReviewFilterOrderBy) {
        this.selectedFilter = selectedFilter
        (adapter as AbstractSkuReviewsAdapter).setSortOrder(this.selectedFilter)
    }

    private fun showReviewMediaGallery(position: Int, images: List<UserReviewImage>) {
        // Only posts a screen to the activity-scoped view model; this fragment does not show the
        // gallery itself.
        mediaViewModel.postScreen(ReviewMediaGalleryScreen(position, images))
    }

    private fun showAllThumbnails() {
        analyticsLogger.logEventWithParams(
            ANALYTICS_EVENT_REVIEW_THUMBNAIL_SHOW_ALL_CLICK,
            BundleBuilder.build({ builder -> builder.putLong(ANALYTICS_PARAM_ITEM_ID, abstractSku.id) })
        )

        // The whole gallery from extras, across all reviews, is posted; extras must not be null
        // here.
        val thumbs: List<UserReviewImage> = extras!!.reviewMediaGallery
        mediaViewModel.postScreen(ReviewMediaThumbsScreen(thumbs))
    }

    override fun onMediaThumbClick(review: UserReview, itemPosition: Int, media: List<Media>) {
        analyticsLogger.logEventWithParams(
            ANALYTICS_EVENT_REVIEW_THUMBNAIL_MEDIA_CLICK,
            BundleBuilder.build({ builder -> builder.putLong(ANALYTICS_PARAM_ITEM_ID, review.id) })
        )

        // A video thumb routes to the video player by the ReviewVideo id; the cast assumes every
        // VIDEO media item is a ReviewVideo.
        if (media[itemPosition].type() == MediaType.VIDEO) {
            dispatchDefault(
                this,
                agent,
                GoToVideo(RouteSourceSingleVideo((media[itemPosition] as ReviewVideo).id))
            )
        } else {
            // Keeps only the gallery entries of the tapped review. For example, entries with
            // review ids 5, 7 and 5 and a tap on review 5 give two images. Null extras give an
            // empty list.
            val images: List<UrlImage> = extras?.reviewMediaGallery
                ?.filter { it.reviewId == review.id }
                ?.map { it.image }
                ?: emptyList()
            mediaViewModel.postScreen(ReviewMediaGalleryForReviewScreen(review, itemPosition, images))
        }
    }

    private fun openSkuVariation(reviewVariationId: Long) {
        // The intent is started with code 105, which onActivityResult sends to its empty else
        // branch.
        dispatch(this, agent, GoToSku(reviewVariationId)) { intent ->
            startActivityForResult(intent, REQUEST_CODE_SKU_VARIATION)
        }
    }

    /**
     * Fetches applicable review flags list
     */
    override fun loadApplicableReviewFlags() {
        // The result arrives through onApplicableFlagsLoaded.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadApplicableReviewFlags()
        }
    }

    override fun onApplicableFlagsLoaded(reviewFlags: List<Flag>) {
        // Copied into an ArrayList so it can be saved with putParcelableArrayList and handed to
        // the flag dialog.
        val arrayList =
            ArrayList<Flag>()
        arrayList.addAll(reviewFlags)
        applicableReviewFlags = arrayList
    }

    override fun showExtras(extras: UserReviewsExtras?, userReviewsListIsEmpty: Boolean) {
        // Stored before any early return, so showContent and the click handlers see the latest
        // extras even when no header is added.
        this.extras = extras
        (adapter as AbstractSkuReviewsAdapter).setExtras(extras)
        val ownReview = extras?.ownSkuReview != null
        // Skips the header only when there are no reviews, no own review and no statistics; in
        // every other case a header is added at position 0.
        if (userReviewsListIsEmpty && !ownReview) {
            if (extras?.ratingsStatistics?.aggregations.isNullOrEmpty() && extras?.ratingsStatistics?.breakdowns.isNullOrEmpty()) {
                return  // We have nothing to show
            }
        }

        (adapter as AbstractSkuReviewsAdapter).addHeader(0, null, null, false)
    }

    private fun handleFlagClick(selectedReview: UserReview?, selectedFlag: Flag?) {
        // A null flag marks the request step, whether from the cell tap or from the post-login
        // replay; a non-null flag is the user's choice coming back from the dialog.
        if (selectedFlag == null) {
            analyticsLogger.trackEvent(
                AnalyticsEvent(
                    ANALYTICS_EVENT_ACTION_REPORT_CLICK,
                    analyticsSource,
                    ANALYTICS_LABEL_REQUEST_FLAG,
                    ""
                )
            )
        }
        if (!session.isLoggedIn()) {
            // The bundle carries the review but no vote, which later tells showReviews to replay a
            // flag rather than a vote.
            openLoginForResult(REQUEST_CODE_LOGIN_FLAG, selectedReview, null)
        } else {
            // A review already flagged is reported as an error and goes no further; a null
            // flaggedState passes through.
            selectedReview?.flaggedState?.let { reviewFlagStatus ->
                if (reviewFlagStatus == ReviewFlagStatus.FLAGGED) {
                    appErrorHandler.handle(
                        activity,
                        ApiException.alreadyFlagged()
                    )
                    return
                }
            }
            if (selectedFlag == null) {
                // The dialog receives applicableReviewFlags, which is null if the flags have not
                // loaded yet.
                ReviewFlagDialogFragment.newInstance(
                    applicableReviewFlags,
                    selectedReview
                )
                    .showForFragment(
                        this,
                        requireFragmentManager()
                    )
            } else {
                // The flag's reason is tracked as the action's label.
                analyticsLogger.trackAction(
                    analyticsSource,
                    ANALYTICS_LABEL_PERFORM_FLAG,
                    selectedFlag.reason
                )
                flagSkuReview(selectedReview!!, selectedFlag)
            }
        }
    }

    private fun showFilterDialog() {
        // The string array's order must match the check below: index 0 stands for MOST_RECENT and
        // index 1 for the other order.
        val items = ArrayList(
            listOf(
                *requireContext().resources.getStringArray(R.array.reviews_filters_options)
            )
        )
        val selectedItem = if (selectedFilter === ReviewFilterOrderBy.MOST_RECENT) items[0] else items[1]

        val dialog = SingleCheckSortDialogFragment.newInstance(
            items,
            selectedItem
        )
        dialog.showForTarget(this, requireFragmentManager())
    }

    private fun handleReviewFilter(sortValue: String?) {
        // The returned value is matched against these resource strings, so they must equal the
        // dialog's option texts exactly.
        val sortingByUseful = resources.getString(R.string.sku_reviews_filter_most_usefull)
        val sortingByMostRecent =
            resources.getString(R.string.sku_reviews_filter_most_recent)

        analyticsLogger.trackEventWithParams(
            AnalyticsEvent(
                ANALYTICS_EVENT_FILTER_CHANGE,
                analyticsSource,
                ANALYTICS_LABEL_SELECT_FILTER,
                sortValue
            ),
            BundleBuilder.build({ builder -> builder.putString(ANALYTICS_PARAM_SORTING_VALUE, sortValue) })
        )
        // TextUtils.equals accepts null, so a null value matches neither option and only the
        // analytics event is sent.
        if (TextUtils.equals(sortValue, sortingByUseful)) {
            viewLifecycleOwner.lifecycleScope.launch {
                presenter.changeFilter(abstractSku.id, ReviewFilterOrderBy.MOST_HELPFUL)
            }
        } else if (TextUtils.equals(sortValue, sortingByMostRecent)) {
            viewLifecycleOwner.lifecycleScope.launch {
                presenter.changeFilter(abstractSku.id, ReviewFilterOrderBy.MOST_RECENT)
            }
        }
    }

    /**
     * vote is true for useful and false for not useful. Logged-out users are sent to login with
     * both the review and the vote saved for replay.
     */
    private fun handleVote(selectedReview: UserReview?, vote: Boolean) {
        // Log the event
        analyticsLogger.trackEvent(
            AnalyticsEvent(
                if (vote) ANALYTICS_EVENT_USEFUL_CLICK else ANALYTICS_EVENT_NOT_USEFUL,
                analyticsSource,
                ANALYTICS_LABEL_VOTE,
                vote.toString()
            )
        )
        // Handle missing session
        if (!session.isLoggedIn()) {
            openLoginForResult(REQUEST_CODE_LOGIN_VOTE, selectedReview, vote)
        } else {
            // Handle self-vote
            selectedReview?.votedState?.let { ratingAlreadyVoted ->
                if (ratingAlreadyVoted != ReviewHelpfulness.NOT_VOTED) {
                    appErrorHandler.handle(
                        activity,
                        ApiException.alreadyVoted()
                    )
                    return
                }
            }
            // User is logged in and not a self-vote, vote
            voteSkuReview(selectedReview!!, vote)
        }
    }

    /**
     * Only non-null values are put in the bundle, so a create request sends an empty one; after
     * that login, the request code alone leads to openCreateReview.
     */
    private fun openLoginForResult(requestCode: Int, selectedReview: UserReview?, vote: Boolean?) {
        val bundle = Bundle()
        selectedReview?.let { bundle.putParcelable(REVIEW_KEY, selectedReview) }
        vote?.let { bundle.putBoolean(VOTE_KEY, vote) }
        LoginIntentBuilder.forActivity(activity, applicationLogger, false)
                .putPostLoginData(bundle)
                .startForResult(this, requestCode)
    }

    /**
     * A null review means create and a non-null one means edit. When logged out, only the create
     * request is tracked before the login.
     */
    private fun openReviewEditor(ownAbstractSkuReview: UserReview?) {
        if (!session.isLoggedIn()) {
            if (ownAbstractSkuReview == null) {
                analyticsLogger.trackAction(
                    analyticsSource,
                    ANALYTICS_EVENT_MY_REVIEW_CREATE,
                    ANALYTICS_LOGGED_OUT_VALUE
                )
            }
            openLoginForResult(REQUEST_CODE_LOGIN_CREATE_REVIEW, null, null)
        } else {
            // The SKU is always sent; the review id is added only for an edit. Both cases return
            // under REQUEST_CODE_CREATE_OR_EDIT_REVIEW.
            val intent = Intent(context, AbstractSkuReviewEditorActivity::class.java)
            intent.putExtra(
                OBJECT_REQUIRED_ABSTRACT_SKU,
                abstractSku
            )
            if (ownAbstractSkuReview == null) {
                analyticsLogger.trackAction(
                    analyticsSource,
                    ANALYTICS_EVENT_MY_REVIEW_CREATE,
                    ANALYTICS_LOGGED_IN_VALUE
                )
            } else {
                intent.putExtra(
                    EXTRA_EDITOR_REVIEW_ID,
                    ownAbstractSkuReview.id
                )
                analyticsLogger.trackAction(
                    analyticsSource,
                    ANALYTICS_EVENT_MY_REVIEW_EDIT,
                    null
                )
            }
            startActivityForResult(intent, REQUEST_CODE_CREATE_OR_EDIT_REVIEW)
        }
    }

    private fun confirmDeleteOwnReview(ownSkuReview: UserReview?) {
        // Nothing happens without an own review or a login. Both dialog buttons report to this
        // fragment's DialogInterface.OnClickListener.
        if (ownSkuReview != null && session.isLoggedIn()) {
            analyticsLogger.trackAction(
                analyticsSource,
                ANALYTICS_EVENT_DELETE_REVIEW_CLICK,
                null
            )
            AlertDialogBuilder(requireContext()).setMessage(R.string.sku_reviews_remove_own_review_label)
                    .setPositiveButton(R.string.dialog_yes_label, this)
                    .setNegativeButton(R.string.dialog_no_label, this)
                    .create().show()
        }
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Only the positive button deletes. Any other button counts as a cancel.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            analyticsLogger.trackAction(
                analyticsSource,
                ANALYTICS_EVENT_DELETE_REVIEW_PERFORM,
                null
            )
            // The id is read from extras again at confirmation time, and nothing is deleted if the
            // own review is gone.
            val idToDelete: Long? = extras?.ownSkuReview?.id
            idToDelete?.let {
                viewLifecycleOwner.lifecycleScope.launch {
                    presenter.deleteOwnSkuReview(
                        abstractSku.id,
                        idToDelete
                    )
                }
            }
        } else {
            analyticsLogger.trackAction(
                analyticsSource,
                ANALYTICS_EVENT_DELETE_REVIEW_CANCEL,
                null
            )
        }
    }

    override fun onOwnReviewDeleted() {
        // A full refresh with no pending action, so the list and header reflect the removal.
        refreshReviews(null)
        SnackbarUtils.showSnackbarWithResId(binding.root, R.string.sku_reviews_own_review_deleted_message)
    }

    /**
     * Reads the notification from the host activity's intent. requireActivity throws
     * IllegalStateException when the fragment is not attached, and that case gives null.
     */
    private val userNotificationFromIntent: UserNotification?
        get() {
            val activity: Activity
            val intent: Intent
            try {
                activity = requireActivity()
                intent = activity.intent
                return IntentCompat.getParcelableExtra(intent, EXTRA_USER_NOTIFICATION, UserNotification::class.java)
            } catch (e: IllegalStateException) {
                return null
            }
        }

    override fun voteSkuReview(userReview: UserReview, vote: Boolean) {
        // Launched in the view's lifecycle scope; the result comes back through onReviewVoted.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.voteSkuReview(
                abstractSku.id,
                userReview,
                vote
            )
        }
    }

    override fun flagSkuReview(userReview: UserReview, selectedFlag: Flag) {
        // Launched in the view's lifecycle scope; the result comes back through onFlagged.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.flagSkuReview(
                abstractSku.id,
                userReview,
                selectedFlag
            )
        }
    }

    companion object {
        /**
         * Vote and flag logins share the value 100, so onActivityResult handles them in one
         * branch.
         */
        private const val REQUEST_CODE_LOGIN_VOTE = 100
        private const val REQUEST_CODE_LOGIN_FLAG = 100
        private const val REQUEST_CODE_LOGIN_CREATE_REVIEW = 101
        private const val REQUEST_CODE_CREATE_OR_EDIT_REVIEW = 102
        private const val REQUEST_CODE_SKU_VARIATION = 105
        private const val REQUEST_CODE_REVIEW_FLAG = 110
        private const val REQUEST_CODE_FILTER_REVIEWS = 123

        // Adapter view types
        private const val SECTION_PLACEHOLDER = 300
        private const val SECTION_IMAGE_LOAD = 301

        /**
         * Key shared by the arguments, the saved state and the editor intent.
         */
        private const val OBJECT_REQUIRED_ABSTRACT_SKU = "abstract_sku"
        private const val EXTRA_EDITOR_REVIEW_ID = "abstract_sku_review_id"
        /**
         * Key under which onActivityResult reads the post-login bundle from the login result.
         */
        private const val EXTRA_POSTLOGIN_DATA_BUNDLE = "vallarel.login.postlogin.data.bundle"
        private const val EXTRA_USER_NOTIFICATION = "user_notification"
        private const val DATA_KEY_REVIEWS = "data_key_reviews"
        private const val DATA_KEY_APPLICABLE_FLAGS = "data_key_applicable_flags"
        private const val DATA_KEY_EXTRAS = "data_key_extras"
        private const val DATA_KEY_SELECTED_FILTER = "data_key_selected_filter"
        private const val DATA_ACTION_BUNDLE = "data_action_bundle"
        private const val FLAG_KEY = "vallarel.sku.reviews.selected.flag"
        private const val REVIEW_KEY = "vallarel.sku.reviews.selected.review"
        private const val ACTION_KEY_CREATE = "vallarel.sku.reviews.create"
        private const val VOTE_KEY = "vallarel.sku.reviews.vote.value"
        private const val SELECTED_ORDER_KEY = "vallarel.sku.reviews.selected.order"
        /**
         * Key used both in the arguments and in the saved state.
         */
        private const val KEY_REVIEW_ID = "review_id_key"

        private const val SKU_SOURCE_NAME = "sku"
        private const val ANALYTICS_EVENT_SKU_REVIEWS_LOADED = "sku_reviews_loaded"
        private const val ANALYTICS_EVENT_REVIEW_THUMBNAIL_SHOW_ALL_CLICK = "review_thumbnail_show_all_click"
        private const val ANALYTICS_EVENT_REVIEW_THUMBNAIL_MEDIA_CLICK = "review_thumbnail_media_click"
        private const val ANALYTICS_EVENT_ADD_REVIEW_CLICK = "add_review_click"
        private const val ANALYTICS_EVENT_ACTION_REPORT_CLICK = "report_click"
        private const val ANALYTICS_LABEL_REQUEST_FLAG = "reviews/request_flag"
        private const val ANALYTICS_LABEL_PERFORM_FLAG = "reviews/perform_flag"
        private const val ANALYTICS_EVENT_USEFUL_CLICK = "useful_click"
        private const val ANALYTICS_EVENT_NOT_USEFUL = "not_useful"
        private const val ANALYTICS_LABEL_VOTE = "reviews/vote"
        private const val ANALYTICS_EVENT_FILTER_CHANGE = "change_sorting"
        private const val ANALYTICS_LABEL_SELECT_FILTER = "reviews/select_filter/"
        private const val ANALYTICS_EVENT_MY_REVIEW_CREATE = "my_review/create"
        private const val ANALYTICS_EVENT_MY_REVIEW_EDIT = "my_review/edit"
        private const val ANALYTICS_LOGGED_IN_VALUE = "true"
        private const val ANALYTICS_LOGGED_OUT_VALUE = "false"
        private const val ANALYTICS_EVENT_DELETE_REVIEW_CLICK = "my_review/delete"
        private const val ANALYTICS_EVENT_DELETE_REVIEW_PERFORM = "my_review/delete/performed"
        private const val ANALYTICS_EVENT_DELETE_REVIEW_CANCEL = "my_review/delete/cancel"
        private const val ANALYTICS_EVENT_REVIEW_EDITOR_COMPLETED = "review_editor/completed"
        private const val ANALYTICS_EVENT_REVIEW_EDITOR_CANCELLED = "review_editor/cancelled"
        private const val ANALYTICS_PARAM_REVIEWS_NUMBER = "reviews_number"
        private const val ANALYTICS_PARAM_RATING_VALUE = "rating_value"
        private const val ANALYTICS_PARAM_ITEM_ID = "item_id"
        private const val ANALYTICS_PARAM_SORTING_VALUE = "sorting_value"

        /**
         * The review id key is written only for a non-null id, so onCreate's -1 default turns a
         * missing id into null.
         */
        fun newInstance(abstractSku: AbstractSku, reviewId: Long?): SkuReviewsFragment {
            val skuReviewsFragment = SkuReviewsFragment()
            val args = Bundle()
            args.putParcelable(OBJECT_REQUIRED_ABSTRACT_SKU, abstractSku)
            if (reviewId != null) {
                args.putLong(KEY_REVIEW_ID, reviewId)
            }
            skuReviewsFragment.arguments = args
            return skuReviewsFragment
        }
    }
}
