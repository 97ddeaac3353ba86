/*
 * Shows a SKU's user reviews in a paged list with a header, an empty state, sorting, voting,
 * flagging, own-review editing and deleting, and media galleries. Taps reach onClick or the dialog
 * onClick, which route through the handle/open helpers either to the presenter (votes, flags,
 * deletes, loads) or to another screen started for a result. Actions that need a signed-in user
 * first launch login with a bundle describing the pending action. onActivityResult passes that
 * bundle into a review request, and onReviewsLoaded reads it back to resume the vote, flag or
 * create. Results come back through the ReviewsView overrides, which patch adapter rows and
 * refresh meta and the empty state, while reviews, flags, meta and sort order survive recreation
 * through onSaveInstanceState and onCreate.
 */
package gr.vallarel.ui.sku.review

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.core.AnalyticsEvent
import app.ui.AnalyticsLogger
import gr.vallarel.core.AppErrorHandler
import gr.vallarel.core.ToastUtils
import gr.vallarel.analytics.params.AnalyticsParams
import gr.vallarel.core.routing.Router
import gr.vallarel.navigation.login.LoginLauncher
import gr.vallarel.ui.common.adapters.RecyclerAdapter
import gr.vallarel.ui.common.adapters.RecyclerAdapterBuilder
import gr.vallarel.ui.listing.adapters.ProgressAdapterDelegate
import gr.vallarel.ui.sku.review.AbstractSkuReviewEditorActivity
import gr.vallarel.ui.sku.SkuReviewsBaseFragment
import gr.vallarel.ui.sku.adapters.AbstractSkuReviewsAdapter
import gr.vallarel.ui.sku.adapters.AbstractSkuReviewsHeaderAdapterDelegate
import gr.vallarel.ui.sku.adapters.SkuReviewsAdapterDelegate
import gr.vallarel.ui.sku.mvp.ReviewsPresenter
import gr.vallarel.ui.sku.mvp.ReviewsView
import gr.vallarel.ui.sku.vertical.ReviewMediaGalleryForReviewScreen
import gr.vallarel.ui.sku.vertical.ReviewMediaGalleryScreen
import gr.vallarel.ui.sku.vertical.ReviewMediaThumbsScreen
import gr.vallarel.ui.sku.vertical.SkuVerticalScreensViewModel
import gr.vallarel.utils.GridLayoutUtils
import gr.vallarel.utils.ProfileBadgeUpdateCoordinator
import javax.inject.Inject
import javax.inject.Provider
import vallarel.sdk.SdkErrors
import vallarel.sdk.Session
import vallarel.sdk.data.sources.SkuReviewsDataSource
import vallarel.sdk.domain.entities.media.Media
import vallarel.sdk.domain.entities.media.MediaType
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.review.Flag
import vallarel.sdk.domain.entities.review.ReviewFilterOrderBy
import vallarel.sdk.domain.entities.review.SkuReviewVote
import vallarel.sdk.domain.entities.review.UserReview
import vallarel.sdk.domain.entities.review.UserReviewImage
import vallarel.sdk.domain.entities.sku.AbstractSku
import vallarel.sdk.domain.entities.user.UserNotification
import vallarel.sdk.model.Meta
import vallarel.sdk.model.ReviewImages
import vallarel.sdk.model.UserReviewMappers
import vallarel.sdk.router.GoToSku

/**
 * Acts as the ReviewsView, as the click listener for rows, header and the empty-state button, and
 * as the DialogInterface listener for the delete confirmation, so two onClick overloads live here.
 */
class ReviewsFragment : SkuReviewsBaseFragment<ReviewsView, ReviewsPresenter, UserReview>(), ReviewsView,
    DialogInterface.OnClickListener, SkuReviewsAdapterDelegate.Listener {

    companion object {
        /**
         * Passed to GridLayoutUtils in createLayoutManager.
         */
        private const val DEFAULT_INITIAL_PREFETCH_COUNT = 6

        /**
         * Stores the SKU under "abstract_sku", which logScreenView reads back, and
         * analyticsEnabled under the "vallarel.sku.setTitle" key.
         */
        fun newInstance(abstractSku: AbstractSku, analyticsEnabled: Boolean): Fragment {
            val fragment = ReviewsFragment()
            fragment.arguments = AnalyticsParams.build({
                putSkuArguments(it, abstractSku, analyticsEnabled)
            })
            return fragment
        }

        private fun putSkuArguments(
            params: AnalyticsParams,
            sku: AbstractSku,
            analyticsEnabled: Boolean
        ) = params.putParcelable("abstract_sku", sku)
            .putBoolean("vallarel.sku.setTitle", analyticsEnabled)
    }

    /**
     * Item id given to the ProgressAdapterDelegate built in createSpacerAdapterDelegate.
     */
    private val PROGRESS_BAR_PAGINATION = -1L

    /**
     * Request codes that onActivityResult switches on: the two login codes resume work after a
     * successful sign-in, and the others carry editor, flag and sort-order results.
     */
    private val REQUEST_CODE_LOGIN_FOR_FLAVOUR = 100
    private val REQUEST_CODE_LOGIN_FOR_WRITE = 101
    private val REQUEST_CODE_EDITOR = 102
    private val REQUEST_CODE_FLAG_SELECTION = 110
    private val REQUEST_CODE_ORDER_SELECTION = 123

    /**
     * Logged as the create value when a signed-in user opens the editor for a new review; the
     * signed-out path logs "false" instead.
     */
    private val ANALYTICS_CREATE_PARAM = "true"

    /**
     * Keys of the post-login bundle and dialog results: openLoginForResult writes the review and
     * vote, requestReloadAfterCreate writes the create marker, and onReviewsLoaded checks them in
     * that order to resume the pending action. EXTRA_LOGIN_POST_DATA is the extra of the login
     * result that holds that bundle.
     */
    private val EXTRA_LOGIN_POST_DATA = "vallarel.login.postlogin.data.bundle"
    private val EXTRA_SELECTED_REVIEW = "vallarel.sku.reviews.selected.review"
    private val EXTRA_SELECTED_ORDER = "vallarel.sku.reviews.selected.order"
    private val EXTRA_SELECTED_FLAG = "vallarel.sku.reviews.selected.flag"
    private val EXTRA_VOTE_VALUE = "vallarel.sku.reviews.vote.value"
    private val EXTRA_CONTEXT_CREATE = "vallarel.sku.reviews.create"

    /**
     * Saved-state keys written in onSaveInstanceState and read back in onCreate.
     */
    private val DATA_KEY_APPLICABLE_FLAGS = "data_key_applicable_flags"
    private val DATA_KEY_REVIEWS = "data_key_reviews"
    private val DATA_KEY_META = "data_key_meta"
    private val DATA_KEY_SELECTED_FILTER = "data_key_selected_filter"

    private val ANALYTICS_REPORT_CLICK = "report_click"
    private val ANALYTICS_DELETE_CONFIRMED = "my_review/delete/performed"
    private val ANALYTICS_DELETE_CANCELED = "my_review/delete/cancel"

    @Inject lateinit var session: Session

    @Inject lateinit var router: Router

    @Inject lateinit var profileBadgeUpdateCoordinator: ProfileBadgeUpdateCoordinator
    @Inject lateinit var appErrorHandler: AppErrorHandler
    @Inject lateinit var skuReviewsDataSourceProvider: Provider<SkuReviewsDataSource>

    /**
     * flags come from onFlagsLoaded and feed the flag dialog; reviewMeta is set by showMeta and
     * must be non-null for the own-review actions, the media thumbs and the delete confirmation.
     */
    private var flags: ArrayList<Flag>? = null
    private var reviewMeta: Meta? = null
    /**
     * Created in onActivityCreated for available SKUs only; handleFlagReview dereferences it
     * whenever no flag has been chosen yet.
     */
    private var reportClickEvent: AnalyticsEvent? = null
    private lateinit var screensViewModel: SkuVerticalScreensViewModel

    @BindView(R.id.reviews_empty_state_container) lateinit var emptyStateContainer: Group
    @BindView(R.id.empty_state_create_sku_review_action) lateinit var emptyStateCreateSkuReviewButton: Button

    /**
     * Snapshot of the adapter's items, taken after each load and saved with the instance state, so
     * a recreated fragment can show it without loading again.
     */
    private var reviews: List<UserReview> = emptyList()
    /**
     * Starts at MOST_RECENT, is updated by onFilterSelected and decides the preselected option in
     * showSortingDialog.
     */
    private var selectedFilter: ReviewFilterOrderBy = ReviewFilterOrderBy.MOST_RECENT

    /**
     * Open the sku with the specified id
     * @param skuId SKU id to open
     */
    private fun openSku(skuId: Long) {
        // Request code 105 has no branch in onActivityResult, so the SKU screen's result is
        // ignored.
        val intent = router.intentFor(GoToSku(skuId))
        startActivityForResult(intent, 105)
    }

    /**
     * Requests to load the reviews
     */
    private fun requestReviews(loadMore: Boolean, data: Bundle?) {
        // Only first-page loads carry the user notification from the activity intent; paging
        // requests pass just the bundle.
        if (loadMore) {
            presenter?.loadMoreReviews(sku.id, data)
        } else {
            presenter?.loadReviews(sku.id, data, getUserNotification())
        }
    }

    /**
     * Log the editor result
     * @param resultCode the result code of the editor's result
     */
    private fun logEditorResult(resultCode: Int) = when (resultCode) {
        // Any code other than RESULT_OK, a cancel included, is logged as cancelled.
        Activity.RESULT_OK -> mAnalyticsLogger.logScreenAction(screenName, "review_editor/completed", sku.id.toString())
        else -> mAnalyticsLogger.logScreenAction(screenName, "review_editor/cancelled", sku.id.toString())
    }

    /**
     * Both these helpers expect a non-null SKU and throw through !! otherwise, so logScreenView
     * needs "abstract_sku" whenever arguments exist.
     */
    private fun putReviewsNumber(sku: AbstractSku?, params: AnalyticsParams) =
        params.putInt("reviews_number", sku!!.reviewsCount)

    private fun putRatingValue(sku: AbstractSku?, params: AnalyticsParams) =
        params.putDecimal("rating_value", sku!!.rating)

    private fun putReviewItemId(review: UserReview, params: AnalyticsParams) =
        params.putLong("item_id", review.id)

    private fun openReviewMediaGallery(
        selectedMediaPosition: Int,
        mediaList: List<UserReviewImage>
    ) {
        // The shared view model receives a gallery screen that starts at the tapped thumbnail of
        // the given media list.
        val vm = screensViewModel
        vm.navigateTo(
            ReviewMediaGalleryScreen(
                selectedMediaPosition,
                mediaList
            )
        )
    }

    private fun openMediaThumbs() {
        mAnalyticsLogger.logEventWithParams(
            "review_thumbnail_show_all_click",
            AnalyticsParams.build({ putSkuItemId(it) })
        )
        // Needs showMeta to have stored a non-null meta; the thumbs screen is built from the
        // meta's reviewsMedia, not from the loaded review rows.
        val imagesToShow = ReviewImages.of(reviewMeta!!.reviewsMedia)
        val vm = screensViewModel
        vm.navigateTo(
            ReviewMediaThumbsScreen(imagesToShow)
        )
    }

    private fun putSkuItemId(params: AnalyticsParams) =
        params.putLong("item_id", sku.id)

    /**
     * Dialog that shows all sorting options
     */
    private fun showSortingDialog() {
        // The preselected label is picked by index, so the string array must list the most-recent
        // label first; any other filter, for example MOST_HELPFUL, preselects options[1].
        val sortingOptions: Array<String> = requireContext().resources
            .getStringArray(R.array.reviews_filters_options)
        val options = ArrayList(listOf(*sortingOptions))
        val selectedOption = if (this.selectedFilter == ReviewFilterOrderBy.MOST_RECENT) {
            options[0]
        } else {
            options[1]
        }

        val sortingDialog = ReviewsSortingDialog.newInstance(options, selectedOption)
        sortingDialog.showForResult(this, requireFragmentManager())
    }

    /**
     * Open the login screen so that the user can proceed to login
     * @param requestCode Login's request code
     * @param selectedReview the review that is selected (if applicable)
     * @param voteValue the vote value (if applicable)
     */
    private fun openLoginForResult(requestCode: Int, selectedReview: UserReview?, voteValue: Boolean?) {
        // Only non-null values go into the bundle, so onReviewsLoaded can tell a vote (review plus
        // vote value) from a flag (review only) by which keys are present.
        val args = Bundle()
        if (selectedReview != null) args.putParcelable(EXTRA_SELECTED_REVIEW, selectedReview)
        if (voteValue != null) args.putBoolean(EXTRA_VOTE_VALUE, voteValue)

        LoginLauncher.create(activity, crashLogger, false)
            .withPostLoginData(args)
            .startForResult(this, requestCode)
    }

    /**
     * Confirms a review delete and sends to presenter if needed
     * @param userReview review to delete
     */
    private fun confirmDeleteReview(userReview: UserReview?) {
        // Does nothing for a null review or a signed-out user. This fragment is passed to the
        // dialog builder as its listener, and onClick(DialogInterface, Int) then deletes by the
        // meta's own review id, not by this argument.
        if (userReview != null && session.isLoggedIn()) {
            mAnalyticsLogger.logScreenAction(
                screenName,
                "my_review/delete",
                null
            )
            MaterialAlertDialogBuilder(requireContext())
                .f(R.string.sku_reviews_remove_own_review_label)
                .l(R.string.dialog_yes_label, this)
                .i(R.string.dialog_no_label, this)
                .a().show()
        }
    }

    /**
     * Reads the "user_notification" extra from the hosting activity's intent; requestReviews uses
     * it for first-page loads only.
     */
    private fun getUserNotification(): UserNotification? {
        return try {
            requireSkzActivity().intent.getParcelableExtra("user_notification")
        } catch (e: IllegalStateException) {
            // activity is not attached, just return null
            null
        }
    }

    /**
     * Handle behaviour of flag review
     * @param selectedReview The selected review. Is applicable of flag review
     * @param selectedFlag the selected reason from a dialog (nullable)
     */
    private fun handleFlagReview(selectedReview: UserReview?, selectedFlag: Flag?) {
        // The report click is logged only on the first step, before the dialog is shown.
        if (selectedFlag == null) mAnalyticsLogger.logClickEvent(reportClickEvent!!)
        // Signed-out users go to login with the review stored; after login onReviewsLoaded finds
        // the review without a vote value and calls back here with a null flag, which then opens
        // the dialog.
        if (!session.isLoggedIn()) {
            openLoginForResult(REQUEST_CODE_LOGIN_FOR_FLAVOUR, selectedReview, null)
            return
        }

        // A null review counts as unrestricted.
        val isFlagRestricted = selectedReview?.flagState?.isRestricted ?: false
        if (isFlagRestricted) {
            appErrorHandler.handle(activity, SdkErrors.flagRestricted())
        } else {
            // Two-step flow: a null flag opens the flag dialog, and the
            // REQUEST_CODE_FLAG_SELECTION result calls back here with the review and the chosen
            // flag, which is then submitted.
            if (selectedFlag == null) {
                val flagDialog = ReviewFlagDialog.newInstance(flags, selectedReview)
                flagDialog.showForResult(this, requireFragmentManager())
            } else {
                mAnalyticsLogger.logScreenAction(
                    screenName,
                    "reviews/perform_flag",
                    selectedFlag.code
                )
                // The chosen-flag path expects a non-null review because of !!.
                submitFlag(selectedReview!!, selectedFlag)
            }
        }
    }

    /**
     * Handle behaviour of upvote/downvote on review
     * @param selectedReview The selected review
     * @param vote true if review is upvoted else it is downvoted
     */
    private fun handleVote(selectedReview: UserReview?, vote: Boolean) {
        // The click is logged before the sign-in check, so signed-out taps are counted too.
        val eventName = if (vote) "useful_click" else "not_useful"
        mAnalyticsLogger.logClickEvent(
            AnalyticsEvent(
                eventName,
                screenName,
                "reviews/vote",
                vote.toString()
            )
        )
        // Shares the flag's login code; the stored vote value is what makes onReviewsLoaded resume
        // a vote instead of a flag.
        if (!session.isLoggedIn()) {
            openLoginForResult(REQUEST_CODE_LOGIN_FOR_FLAVOUR, selectedReview, vote)
            return
        }

        // A null review counts as unrestricted.
        val isVoteRestricted = selectedReview?.voteState?.isRestricted ?: false
        if (isVoteRestricted) {
            appErrorHandler.handle(activity, SdkErrors.voteRestricted())
        } else {
            submitVote(selectedReview!!, vote)
        }
    }

    /**
     * Open review editor
     * @param reviewToEdit (Optional) If given then editor will be in edit mode
     */
    private fun openReviewEditor(reviewToEdit: UserReview?) {
        // Create and edit both go through REQUEST_CODE_LOGIN_FOR_WRITE with nothing stored, so
        // after login the create flow runs and opens a new editor only if the meta shows no own
        // review.
        if (!session.isLoggedIn()) {
            if (reviewToEdit == null) {
                mAnalyticsLogger.logScreenAction(
                    screenName,
                    "my_review/create",
                    "false"
                )
            }
            openLoginForResult(REQUEST_CODE_LOGIN_FOR_WRITE, null, null)
            return
        }

        // The editor always gets the SKU under "abstract_sku"; an edit also passes
        // "abstract_sku_review_id".
        val editor = Intent(context, AbstractSkuReviewEditorActivity::class.java)

        val absSku = sku
        editor.putExtra("abstract_sku", absSku)

        if (reviewToEdit == null) {
            mAnalyticsLogger.logScreenAction(
                screenName,
                "my_review/create",
                ANALYTICS_CREATE_PARAM
            )
        } else {
            editor.putExtra("abstract_sku_review_id", reviewToEdit.id)
            mAnalyticsLogger.logScreenAction(
                screenName,
                "my_review/edit",
                null
            )
        }

        // The result returns through REQUEST_CODE_EDITOR to onSubmitResult.
        startActivityForResult(editor, REQUEST_CODE_EDITOR)
    }

    private fun createReviewsAdapter(
        context: Context,
        inflater: LayoutInflater,
        clickListener: View.OnClickListener
    ) = AbstractSkuReviewsAdapter(
        context,
        inflater,
        clickListener
    )

    /**
     * The click listener goes unused; the progress row gets a null listener and the
     * PROGRESS_BAR_PAGINATION id.
     */
    private fun createSpacerAdapterDelegate(
        context: Context,
        inflater: LayoutInflater,
        clickListener: View.OnClickListener
    ) = ProgressAdapterDelegate<UserReview>(context, inflater, null, PROGRESS_BAR_PAGINATION)

    private fun createAnalyticsAdapterDelegate(
        context: Context,
        inflater: LayoutInflater,
        clickListener: View.OnClickListener
    ) = SkuReviewsAdapterDelegate(context, inflater, clickListener, mAnalyticsLogger, this)

    private fun createHeaderAdapterDelegate(
        context: Context,
        inflater: LayoutInflater,
        clickListener: View.OnClickListener
    ) = AbstractSkuReviewsHeaderAdapterDelegate(context, inflater, clickListener, this, mAnalyticsLogger)

    private fun getContentView(): View {
        return requireActivity().window.decorView.findViewById(android.R.id.content)
    }

    /**
     * Scans from position 0 for the first row whose id matches the vote's review id and replaces
     * it with a copy that carries the vote; each row up to the match is cast to UserReview through
     * !!. With 5 items and the match at position 2, item 2 is replaced and rows 2 and 3 are
     * notified; with no match nothing changes, yet the toast still shows.
     */
    override fun onVoteSubmitted(skuReviewVote: SkuReviewVote) {
        // Add the new vote count to the UserReview
        val positionLimit = adapter.itemCount

        if (positionLimit > 0) {
            var position = 0
            var incrementedPosition = position + 1

            do {
                val userReview = adapter.getItem(position)!! as UserReview

                val reviewId = userReview.id
                if (reviewId == skuReviewVote.reviewId) {
                    adapter.setItem(position, userReview.withVote(skuReviewVote))
                    adapter.notifyItemRangeChanged(position, 2)
                    break
                }
                position = incrementedPosition
                incrementedPosition++
            } while (position < positionLimit)
        }
        updateEmptyState()
        ToastUtils.show(getContentView(), R.string.thanks_for_contributing)
    }

    override fun scrollToPosition(position: Int) {
        recyclerView.m1(position)
    }

    /**
     * Only RESULT_OK shows the success toast and reloads from the first page; other codes are only
     * logged.
     */
    private fun onSubmitResult(resultCode: Int) {
        logEditorResult(resultCode)

        when (resultCode) {
            Activity.RESULT_OK -> {
                ToastUtils.show(getContentView(), R.string.sku_reviews_submit_success)
                reloadReviews(null)
            }
        }
    }

    override fun onFlagsLoaded(reviewFlags: List<Flag>) {
        // Copied into an ArrayList so onSaveInstanceState can store it with
        // putParcelableArrayList.
        flags = ArrayList(reviewFlags)
    }

    /**
     * The header refreshes unless this is a cleared list with no own review, ratings or reviews.
     * For example, showMeta(meta, true) for a SKU with none of these leaves the header untouched,
     * while clearList false always refreshes it.
     */
    override fun showMeta(meta: Meta?, clearList: Boolean) {
        reviewMeta = meta
        (adapter as AbstractSkuReviewsAdapter).setMeta(meta)

        val ownReview = meta?.ownSkuReview
        if (!clearList || ownReview != null || meta?.hasRatings() == true || meta?.hasReviews() == true) {
            (adapter as AbstractSkuReviewsAdapter).updateHeader(0, null, null, false)
        }
    }

    /**
     * Passes no bundle, so items are appended and no pending action resumes.
     */
    override fun showReviews(data: List<UserReview>) {
        onReviewsLoaded(data, null)
    }

    /**
     * The bundle only marks the create context; onReviewsLoaded appends the reloaded items and
     * then opens the editor or says the SKU is already reviewed.
     */
    private fun requestReloadAfterCreate() {
        val createBundle = Bundle()
        createBundle.putString(EXTRA_CONTEXT_CREATE, EXTRA_CONTEXT_CREATE)

        reloadReviews(createBundle)
    }

    /**
     * Reloads from the first page after the delete, then confirms it with a toast.
     */
    override fun onOwnReviewDeleted() {
        reloadReviews(null)
        ToastUtils.show(getContentView(), R.string.sku_reviews_own_review_deleted_message)
    }

    /**
     * Same scan as onVoteSubmitted: the first row with a matching id becomes its flagged copy, and
     * that row and the next are notified.
     */
    override fun onReviewFlagged(reviewId: Long) {
        // Replace the flagged UserReview
        val positionLimit = adapter.itemCount

        if (positionLimit > 0) {
            var position = 0
            var incrementedPosition = position + 1

            do {
                val userReview = adapter.getItem(position)!! as UserReview
                val id = userReview.id
                if (id == reviewId) {
                    adapter.setItem(position, userReview.asFlagged())
                    adapter.notifyItemRangeChanged(position, 2)
                    break
                }

                position = incrementedPosition
                incrementedPosition++
            } while (position < positionLimit)
        }
        updateEmptyState()
        ToastUtils.show(getContentView(), R.string.thanks_for_contributing)
    }

    /**
     * Requests the first page with no bundle; onActivityCreated also calls it right after
     * loadReviews.
     */
    override fun onCreateReviewRequested() {
        requestReviews(false, null)
    }

    override fun getTitle(): String {
        return getString(R.string.sku_tab_title_reviews)
    }

    /**
     * Applies the sorting order picked in the sorting dialog
     * @param selectedFilter the label of the selected sorting option
     */
    private fun applySortingOrder(selectedFilter: String?) {
        // The picked label is compared with these string resources; a label that matches neither
        // is still logged but leaves the order unchanged.
        val mostHelpfull = resources.getString(R.string.sku_reviews_filter_most_usefull)
        val mostRecent = resources.getString(R.string.sku_reviews_filter_most_recent)

        mAnalyticsLogger.logClickEventWithParams(
            AnalyticsEvent(
                "change_sorting",
                screenName,
                "reviews/select_filter/",
                selectedFilter
            ),
            AnalyticsParams.build({ putSortingValue(it, selectedFilter) })
        )

        when {
            TextUtils.equals(selectedFilter, mostHelpfull) ->
                presenter.changeOrder(sku.id, ReviewFilterOrderBy.MOST_HELPFUL)
            TextUtils.equals(selectedFilter, mostRecent) ->
                presenter.changeOrder(sku.id, ReviewFilterOrderBy.MOST_RECENT)
        }
    }

    private fun putSortingValue(params: AnalyticsParams, selectedFilter: String?) =
        params.putString("sorting_value", selectedFilter)

    override fun openReviewMedia(review: UserReview, position: Int, mediaList: List<Media>) {
        mAnalyticsLogger.logEventWithParams(
            "review_thumbnail_media_click",
            AnalyticsParams.build({ putReviewItemId(review, it) })
        )
        // Only media of type IMAGE are kept and cast to UrlImage before the gallery screen is
        // requested with the given position.
        val genericImages = mediaList.filter { it.type() == MediaType.IMAGE }.map { it as UrlImage }

        val vm = screensViewModel
        vm.navigateTo(
            ReviewMediaGalleryForReviewScreen(
                review,
                position,
                ArrayList(genericImages)
            )
        )
    }

    /**
     * Empties only the adapter; the reviews snapshot is refreshed on the next onReviewsLoaded.
     */
    override fun clearReviews() {
        adapter.clear()
        adapter.notifyDataSetChanged()
    }

    override fun onReviewsLoaded(data: List<UserReview>, bufferIn: Bundle?) {
        // No bundle or a create bundle appends; any other bundle, such as a post-login vote or
        // flag, goes through the adapter's updateItems.
        if (bufferIn == null || bufferIn.containsKey(EXTRA_CONTEXT_CREATE)) {
            adapter.addItems(data)
        } else {
            (adapter as AbstractSkuReviewsAdapter).updateItems(data)
        }
        // This snapshot is what onSaveInstanceState stores; it falls back to an empty list if the
        // items are not a List of UserReview.
        reviews = adapter.getItems() as? List<UserReview> ?: emptyList()
        adapter.notifyDataSetChanged()
        updateEmptyState()

        // Resumes the action stored before login. Example: a signed-out upvote stores the review
        // and true, and once signed in this calls handleVote(review, true), which now submits the
        // vote.
        if (bufferIn != null) {
            if (bufferIn.containsKey(EXTRA_SELECTED_REVIEW)) {
                val review: UserReview? = bufferIn.getParcelable(EXTRA_SELECTED_REVIEW)

                // Login came as a result of voting
                if (bufferIn.containsKey(EXTRA_VOTE_VALUE)) {
                    handleVote(review, bufferIn.getBoolean(EXTRA_VOTE_VALUE))
                } else { // Or as a result of request flag
                    handleFlagReview(review, null)
                }
            } else if (bufferIn.containsKey(EXTRA_CONTEXT_CREATE)) {
                // Login came as a result of create review
                if (reviewMeta?.ownSkuReview == null) {
                    openReviewEditor(null)
                } else {
                    ToastUtils.show(getContentView(), R.string.sku_reviews_already_reviewed_this_sku)
                }
            }
        }
    }

    /**
     * A non-empty adapter hides the empty state whatever the meta holds. An empty adapter shows it
     * when meta is null or has neither ratings nor reviews, and the create button appears only for
     * reviewable SKUs; an empty adapter whose meta has ratings or reviews keeps it hidden.
     */
    override fun updateEmptyState() {
        super.updateEmptyState()

        val metaMissing = reviewMeta == null
        if (metaMissing) {
            // A missing meta is reported on every call, even when the list has items.
            crashLogger.logException(Exception("ReviewsFragment received null meta"))
        }
        if (adapter.isEmpty()) {
            if (metaMissing) {
                // No ratings/reviews for this SKU
                emptyStateContainer.visibility = View.VISIBLE
                emptyStateCreateSkuReviewButton.visibility = if (sku.isReviewable) View.VISIBLE else View.GONE
                return
            }

            if (!reviewMeta!!.hasRatings() && !reviewMeta!!.hasReviews()) {
                // No reviews to show
                emptyStateContainer.visibility = View.VISIBLE
                emptyStateCreateSkuReviewButton.visibility = if (sku.isReviewable) View.VISIBLE else View.GONE
                return
            }
        }
        emptyStateContainer.visibility = View.GONE
        emptyStateCreateSkuReviewButton.visibility = View.GONE
    }

    /**
     * Without arguments only the event name is logged; otherwise the SKU's review count and rating
     * are attached.
     */
    override fun logScreenView(analyticsLogger: AnalyticsLogger) {
        val arguments = arguments
        if (arguments == null) {
            analyticsLogger.logEvent(
                "sku_reviews_loaded"
            )
        } else {
            val sku: AbstractSku? = arguments.getParcelable("abstract_sku")
            analyticsLogger.logEventWithParams(
                "sku_reviews_loaded",
                AnalyticsParams.build(
                    { putReviewsNumber(sku, it) },
                    { putRatingValue(sku, it) }
                )
            )
        }
    }

    override fun createPresenter(): ReviewsPresenter {
        // Each presenter gets a fresh data source from the provider.
        return ReviewsPresenter(skuReviewsDataSourceProvider.get())
    }

    /**
     * Requests to load the reviews
     */
    override fun loadReviews() {
        // Only initialises the presenter; the first page itself is requested by
        // onCreateReviewRequested.
        presenter!!.initialize()
    }

    override fun createLayoutManager(): GridLayoutManager {
        return GridLayoutUtils.getGridLayoutManager(requireContext(), true, DEFAULT_INITIAL_PREFETCH_COUNT, 1)
    }

    override fun submitVote(userReview: UserReview, vote: Boolean) {
        presenter?.voteReview(sku.id, userReview, vote)
    }

    override fun submitFlag(userReview: UserReview, flag: Flag) {
        presenter?.flagReview(sku.id, userReview, flag)
    }

    /**
     * Rows come from AbstractSkuReviewsAdapter, with the progress delegate under 300,
     * SkuReviewsAdapterDelegate under 301 and the header delegate; this fragment is passed to the
     * builder as the click listener.
     */
    override fun createAdapter(): RecyclerAdapter<UserReview> {
        return RecyclerAdapterBuilder
            .create<UserReview>(
                requireContext(),
                this
            ) { c: Context, i: LayoutInflater, cl: View.OnClickListener ->
                createReviewsAdapter(c, i, cl)
            }
            .addDelegate(300) { c, i, cl ->
                createSpacerAdapterDelegate(c, i, cl)
            }
            .addDelegate(301) { c, i, cl ->
                createAnalyticsAdapterDelegate(c, i, cl)
            }
            .setHeaderDelegate { c, i, cl -> createHeaderAdapterDelegate(c, i, cl) }.build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoped to the hosting activity, so media screens are requested on the same instance that
        // other users of that activity get.
        screensViewModel = ViewModelProvider(skzActivity).get(SkuVerticalScreensViewModel::class.java)
        // Restores what onSaveInstanceState wrote; the reviews key must be present because of !!,
        // and a non-empty restored list lets onActivityCreated skip loading.
        savedInstanceState?.let {
            presenter?.restoreState(savedInstanceState)

            this.reviews = savedInstanceState.getParcelableArrayList<UserReview>(DATA_KEY_REVIEWS)!!
            flags = savedInstanceState.getParcelableArrayList(DATA_KEY_APPLICABLE_FLAGS)
            reviewMeta = savedInstanceState.getParcelable(DATA_KEY_META)
            selectedFilter = savedInstanceState.getSerializable(DATA_KEY_SELECTED_FILTER) as ReviewFilterOrderBy
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        presenter?.saveState(outState)
        // Copied because putParcelableArrayList takes an ArrayList.
        val reviewListCopy = ArrayList(this.reviews)
        outState.putParcelableArrayList(DATA_KEY_REVIEWS, reviewListCopy)
        outState.putParcelableArrayList(DATA_KEY_APPLICABLE_FLAGS, flags)
        outState.putParcelable(DATA_KEY_META, reviewMeta)
        outState.putSerializable(DATA_KEY_SELECTED_FILTER, selectedFilter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_reviews, container, false)
    }

    /**
     * Unavailable SKUs return before the adapter gets the SKU and before reportClickEvent exists.
     * Restored reviews are shown from memory; otherwise the presenter is initialised and the first
     * page requested, and in both cases the adapter's filter is then synced with selectedFilter.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Nothing to set up for an unavailable SKU
        if (sku.isUnavailable) {
            return
        }

        (adapter as AbstractSkuReviewsAdapter).setSku(sku)

        // For analytics purpose
        reportClickEvent = AnalyticsEvent(
            ANALYTICS_REPORT_CLICK,
            screenName,
            "reviews/request_flag",
            ""
        )

        if (reviews.isNotEmpty()) {
            showMeta(reviewMeta, false)
            showReviews(reviews)
        } else {
            loadReviews()
            onCreateReviewRequested()
        }

        onFilterSelected(selectedFilter)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding must come first, since the empty-state views are lateinit fields that
        // ButterKnife fills and updateEmptyState uses.
        ButterKnife.bind(this, view)
        emptyStateCreateSkuReviewButton.setOnClickListener(this)
    }

    /**
     * Reloads the reviews
     */
    fun reloadReviews(extras: Bundle?) {
        // clear before loading
        clearReviews()

        // reset paging
        presenter?.resetPaging()
        // Paging is reset first, so the extras travel with a first-page load.
        requestReviews(false, extras)
    }

    override fun setMeta(meta: Meta?) {
        super.setMeta(meta)
    }

    override fun onFilterSelected(selectedFilter: ReviewFilterOrderBy) {
        // Kept for saved state and the sorting dialog, then pushed to the adapter.
        this.selectedFilter = selectedFilter
        (adapter as AbstractSkuReviewsAdapter).setSelectedFilter(selectedFilter)
    }

    /**
     * Login results refresh the profile badge first; the flavour login requests more reviews with
     * the post-login bundle, and the write login reloads in create context. Flag and order results
     * resume their flows, non-OK results are dropped, and editor results are logged either way.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            REQUEST_CODE_LOGIN_FOR_FLAVOUR -> if (resultCode == Activity.RESULT_OK) {
                profileBadgeUpdateCoordinator.refresh()
                // A successful login must return data; the bundle inside is the one
                // openLoginForResult built.
                val loginData = data!!.getParcelableExtra<Bundle>(EXTRA_LOGIN_POST_DATA)
                requestReviews(true, loginData)
            }

            REQUEST_CODE_LOGIN_FOR_WRITE ->
                if (resultCode == Activity.RESULT_OK) {
                    profileBadgeUpdateCoordinator.refresh()
                    requestReloadAfterCreate()
                }

            REQUEST_CODE_EDITOR -> onSubmitResult(resultCode)

            REQUEST_CODE_FLAG_SELECTION -> if (resultCode == Activity.RESULT_OK) {
                handleFlagReview(
                    data!!.getParcelableExtra(EXTRA_SELECTED_REVIEW),
                    data.getParcelableExtra(EXTRA_SELECTED_FLAG)
                )
            }

            REQUEST_CODE_ORDER_SELECTION -> if (resultCode == Activity.RESULT_OK) {
                applySortingOrder(data!!.getStringExtra(EXTRA_SELECTED_ORDER))
            }
        }
    }

    override fun onClick(view: View) {
        // Views carry their data in tags: the review for vote and flag, the SKU id as a Long for
        // the variation label, and a position plus media list under integer-resource keys for the
        // slider. Own-review edit and delete take the review from the meta, so reviewMeta must be
        // set.
        when (view.id) {
            R.id.sku_review_create, R.id.empty_state_create_sku_review_action -> {
                mAnalyticsLogger.logEvent("add_review_click")
                openReviewEditor(null)
            }
            R.id.review_cell_upvote_container -> handleVote(view.tag as UserReview, true)
            R.id.review_cell_downvote_container -> handleVote(view.tag as UserReview, false)
            R.id.review_cell_flag -> handleFlagReview(view.tag as UserReview, null)
            R.id.own_review_cell_edit -> openReviewEditor(UserReviewMappers.toDomain(reviewMeta!!.ownSkuReview))
            R.id.own_review_cell_delete -> confirmDeleteReview(UserReviewMappers.toDomain(reviewMeta!!.ownSkuReview))
            R.id.sorting_container -> showSortingDialog()
            R.id.cell_sku_review_variation_label -> openSku(view.tag as Long)
            R.id.cell_reviews_user_media_show_all -> openMediaThumbs()
            R.id.review_cell_media_slider -> {
                val position = view.getTag(R.integer.tag_media_thumb_position) as Int
                @Suppress("UNCHECKED_CAST")
                val mediaList = view.getTag(R.integer.tag_media_thumb_data) as List<UserReviewImage>
                openReviewMediaGallery(position, mediaList)
            }
        }
    }

    // Dialog which confirms a delete of review.
    override fun onClick(dialog: DialogInterface, which: Int) {
        // A which value of -1 deletes using the meta's own review id; any other value only logs a
        // cancel.
        when (which) {
            -1 -> {
                mAnalyticsLogger.logScreenAction(
                    screenName,
                    ANALYTICS_DELETE_CONFIRMED,
                    null
                )
                presenter!!.deleteOwnReview(sku.id, reviewMeta!!.ownSkuReview.id)
            }
            else -> mAnalyticsLogger.logScreenAction(
                screenName,
                ANALYTICS_DELETE_CANCELED,
                null
            )
        }
    }

    /**
     * Fixed screen name used by this fragment's screen-action logs and click events.
     */
    private val screenName: String
        get() = "sku"

}
