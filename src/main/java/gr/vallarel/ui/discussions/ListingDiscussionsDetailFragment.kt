/*
 * Shows one listing discussion as a sectioned grid list whose rows come from
 * ListingDiscussionsDetailPresenter, which is built from the comment API, the activity view
 * model's comment id, the discussion id and a tablet check. onViewCreated starts loadData, which
 * passes the current user and a one-shot target comment id to the presenter in a view-scoped
 * coroutine. Results come back through the ListingDiscussionsView overrides: setData, updateItem,
 * scrollToPosition, openReply, showActions, openUrl and continueAfterLogin. Clicks go through
 * onClick, which reads view ids and tags and calls addComment, editComment, toggleUpvote, sharing
 * or route dispatch. A login started with request code 100 carries the pending action, and
 * onActivityResult replays it after a successful login. Three activity-scoped view models carry
 * state to and from sibling fragments, and two of their streams trigger a full reload.
 */
package gr.vallarel.ui.discussions

import sdk.router.ActionDispatcher
import sdk.router.ActionDispatcherFactory
import app.listing.adapters.DiscussionAction
import app.listing.adapters.ReplyCountAdapter
import app.listing.adapters.DiscussionDetailAdapter
import adapter.QuestionDelegate
import app.listing.adapters.ReplyDelegateAdapter
import app.listing.adapters.ReplySelectedState
import app.listing.adapters.QuestionAdapter
import comments.CommentsLogger
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.api.AuthSession
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import app.fragment.bundleOf
import com.niobiumlabs.android.apps.vallarel.R
import api.ListingCommentApi
import api.UserStore
import app.ui.decoration.EdgeMarginViewTypeDecoration
import device.isTablet
import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment
import gr.vallarel.ui.common.bottomsheet.TextContentBottomSheetDetails
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionAction
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionDetailItem
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import gr.vallarel.ui.discussions.presentation.ListingDiscussionPostLoginData
import gr.vallarel.ui.discussions.presentation.NewCommentData
import gr.vallarel.ui.discussions.presentation.ToggleUpvoteData
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import gr.vallarel.utils.ShareHelper
import gr.vallarel.utils.ViewUtils
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.EventLogger
import app.login.launch.LoginIntentBuilder
import app.listing.discussion.ListingDiscussionsDetailPresenter
import app.listing.discussion.ListingDiscussionsView
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.navigation.dispatch
import vallarel.sdk.action.Action
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.listing.comments.ListingComment
import vallarel.sdk.router.RouteKey
import ui.pagination.SnackbarWrapper
import app.view.ktx.resetSystemBars

/**
 * Acts as the list's click listener, so every adapter delegate that receives `this` reports its
 * clicks to onClick.
 */
class ListingDiscussionsDetailFragment : HiltMvpDataFragment<ListingDiscussionsView,
    ListingDiscussionsDetailPresenter, ListingDiscussionDetailItem>(), ListingDiscussionsView, View.OnClickListener {

    companion object {
        /**
         * The id is stored under "arg_discussion_id", which the lazy discussionId reads. If it is
         * missing, getLong returns 0.
         */
        fun newInstance(discussionId: Long) =
            ListingDiscussionsDetailFragment().apply {
                arguments = bundleOf { b -> b.put("arg_discussion_id", discussionId) }
            }

        /**
         * Adds "arg_target_id" to the same arguments. loadData removes it after reading, so only
         * the first load after creation passes this id.
         */
        fun newInstanceWithTarget(discussionId: Long, targetCommentId: Long) =
            newInstance(discussionId).apply {
                requireArguments().putLong("arg_target_id", targetCommentId)
            }
    }

    /**
     * The API is taken from the Provider only once, inside createPresenter.
     */
    @Inject lateinit var dataSourceProvider: javax.inject.Provider<ListingCommentApi>

    @Inject lateinit var session: AuthSession

    @Inject lateinit var userStoreDataSource: UserStore

    @Inject lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator

    @Inject lateinit var broadcastManager: BroadcastManager

    @Inject lateinit var commentsLogger: CommentsLogger

    @Inject lateinit var applicationLogger: EventLogger

    @Inject lateinit var agentFactory: ActionDispatcherFactory
    /**
     * Set in onCreate. goToRoute dispatches through it, so no route can be dispatched before
     * onCreate has run.
     */
    private lateinit var agent: ActionDispatcher

    /**
     * Assigned only by openUrl. shareDiscussion checks isInitialized, so sharing the discussion
     * does nothing until a URL has arrived.
     */
    private lateinit var shareUrl: WebUrl

    /**
     * Replaced on every onStart. The share buttons in onClick use whichever instance is current.
     */
    lateinit var skzShare: ShareHelper

    /**
     * All three view models are scoped to the hosting activity, so other fragments of that
     * activity get the same instances.
     */
    private val listingDiscussionsViewModel by activityViewModels<ListingDiscussionsViewModel>()
    private val detailViewModel by activityViewModels<ListingDiscussionActionViewModel>()
    private val sharedViewModel by activityViewModels<ListingCommentsViewModel>()
    /**
     * Read once, at first access. A later showTooltip call changes the arguments but not this
     * cached value.
     */
    private val tooltipData: TooltipData? by lazy {
        requireArguments().getParcelable("arg_tooltip") as TooltipData?
    }

    private val discussionId by lazy {
        requireArguments().getLong("arg_discussion_id")
    }

    /**
     * A getter, so each loadData call passes the user that the store holds at that moment.
     */
    private val currentUser
        get() = userStoreDataSource.user

    /**
     * Receives the user profile loaded broadcast.
     */
    private val profileLoadedReceiver = object : BroadcastReceiver() {
        // Runs only between onResume and onPause, when the receiver is registered. It forwards the
        // intent action to the presenter and marks the user as logged in on the shared model.
        override fun onReceive(context: Context, intent: Intent) {
            presenter.onBroadcastReceived(intent.action)
            sharedViewModel.setUserLoggedIn(true)
        }
    }

    /**
     * isTablet is passed as a lambda, so it is evaluated whenever the presenter calls it, and the
     * fragment must be attached to a context at that time.
     */
    override fun createPresenter(): ListingDiscussionsDetailPresenter = ListingDiscussionsDetailPresenter(
        dataSourceProvider.get(),
        listingDiscussionsViewModel.commentId,
        discussionId,
        { isTablet() },
    )

    override fun scrollToPosition(position: Int) {
        recyclerView.scrollToPosition(position)
    }

    /**
     * The qualified super names the base fragment's implementation explicitly among the
     * supertypes.
     */
    override fun reportMetaCount(meta: Meta?) {
        super<HiltMvpDataFragment>.reportMetaCount(meta)
    }

    /**
     * Runs in the view lifecycle scope, so it needs a created view and the load is cancelled when
     * the view is destroyed.
     */
    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            // -1 means no target. For newInstanceWithTarget(5, 42), the first load passes 42 and
            // removes the key, and every later load passes -1.
            val id = requireArguments().getLong("arg_target_id", -1L)
            if (id != -1L) {
                requireArguments().remove("arg_target_id")
            }
            presenter.loadData(currentUser, id)
        }
    }

    /**
     * Nothing is opened here; the URL is only kept for shareDiscussion.
     */
    override fun openUrl(url: WebUrl) {
        shareUrl = url
    }

    override fun showActions(actions: List<ListingDiscussionAction>) {
        // The sheet goes on the parent's fragment manager with an empty tag.
        ListingDiscussionActionsSheet.newInstance(actions)
            .show(parentFragmentManager, "")
    }

    override fun getScreenTitle() = requireContext().getString(R.string.listing_discussions_title)
    override fun createLayoutManager(): GridLayoutManager = ViewUtils.createGridLayoutManager(
        context,
        true,
        1,
        6
    )

    /**
     * This fragment also observes the comment action stream in bindViewModels, and the handler
     * there reloads the list.
     */
    override fun showCommentAction(comment: ListingComment, action: ListingDiscussionActionType) {
        sharedViewModel.postCommentAction(comment to action)
    }

    /**
     * View types 1–4 map to the question-route, question, reply-count and reply delegates, and
     * types 2–4 also get the margins from addItemDecorations. The `!!` means these factories throw
     * if they are given a null listener. setData and updateItem cast the adapter to
     * DiscussionDetailAdapter, which the builder is given here.
     */
    override fun createAdapter(): ItemListAdapter<ListingDiscussionDetailItem> =
        SectionedItemAdapter.SectionedAdapterBuilder.create(requireContext(), this, ::DiscussionDetailAdapter)
            .addFactoryDelegate(1) { ctx, inflater, listener ->
                createRouteAdapter(ctx, inflater, listener!!)
            }
            .addFactoryDelegate(2, ::QuestionDelegate)
            .addDelegate(
                3,
                ReplyCountAdapter(requireContext(), layoutInflater)
            )
            .addFactoryDelegate(4) { ctx, inflater, listener ->
                createCommentAdapter(ctx, inflater, listener!!)
            }
            .build()

    /**
     * Route clicks inside the question rows go to goToRoute.
     */
    private fun createRouteAdapter(
        ctx: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener
    ) = QuestionAdapter(ctx, inflater, listener, ::goToRoute)

    /**
     * Reply rows also receive commentsLogger, and their route clicks go to goToRoute.
     */
    private fun createCommentAdapter(
        ctx: Context,
        inflater: LayoutInflater,
        listener: View.OnClickListener
    ) = ReplyDelegateAdapter(
        ctx,
        inflater,
        commentsLogger,
        listener,
        ::goToRoute
    )

    override fun getItems(): List<ListingDiscussionDetailItem> = adapter.items

    override fun setData(data: List<ListingDiscussionDetailItem>) {
        (adapter as DiscussionDetailAdapter).setItems(data)
    }

    /**
     * A blank message skips the snackbar, but loadData runs in both cases.
     */
    override fun showError(message: String) {
        if (message.isNotBlank()) {
            // show message
            SnackbarWrapper.makeWithText(requireView(), message)
                .setBackgroundColorRes(R.color.green)
                .setTextStyle(R.style.SkzTextAppearance_Body_Inverse)
                .dismiss()
        }
        loadData()
    }

    /**
     * Instead of showing a spinner, this starts a new load.
     */
    override fun showLoading() = loadData()

    /** The user's profile came in: the presenter's hideLoadingIndicator, the rows (an inline error too) stay. */
    override fun onUserProfileLoaded() = showContent()
    /**
     * The share click is logged even when no URL has arrived yet and nothing is shared.
     */
    override fun shareDiscussion() {
        commentsLogger.logClickShare()
        if (::shareUrl.isInitialized) {
            skzShare.shareUrl(shareUrl, Intent())
        }
    }

    override fun continueAfterLogin(postLoginData: ListingDiscussionPostLoginData) = openLogin(postLoginData)

    /**
     * Stores the tooltip in the arguments bundle, which onClick's guide branch reads through the
     * lazy tooltipData.
     */
    override fun showTooltip(tooltip: TooltipData?) {
        requireArguments().putParcelable("arg_tooltip", tooltip)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * Request code 100 matches openLogin.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100) {
            // A cancelled or failed login drops the pending action.
            if (resultCode == Activity.RESULT_OK) {
                accountBadgeUpdateCoordinator.requestUpdate()
                // The data sits in two layers: a Bundle under the login extra, and inside it the
                // entry that openLogin put under "arg_post_login_data".
                val postLoginData = data?.getParcelableExtra<Bundle>("vallarel.login.postlogin.data.bundle")
                    ?.getParcelable<ListingDiscussionPostLoginData>("arg_post_login_data")
                // A new comment or an upvote is replayed after login. Any other type, or null,
                // does nothing.
                when (postLoginData) {
                    is NewCommentData -> addComment(postLoginData.text, postLoginData.parentId)
                    is ToggleUpvoteData -> toggleUpvote(postLoginData.comment)
                    else -> {}
                }
            }
        }
    }

    /**
     * Branches are checked in order and only the first match runs, so the RouteKey tag check
     * applies only to views with none of the listed ids. A null view matches nothing. The hard
     * casts throw ClassCastException if a tag holds another type.
     */
    override fun onClick(view: View?) {
        when {
            view?.id == R.id.question_edit_button -> {
                commentsLogger.logOpenEdit()
                val comment = view.tag as ListingComment
                listingDiscussionsViewModel.postScreen(
                    ListingDiscussionsViewModel.CreateDiscussionScreen(
                        ListingDiscussionActionType.EditQuestion(comment),
                        tooltipData
                    )
                )
            }

            view?.id == R.id.question_hint_button -> {
                commentsLogger.logSeeGuide()
                tooltipData?.let {
                    clearRecyclerFocus()
                    TextBottomSheetFragment.newInstance(
                        TextContentBottomSheetDetails(
                            TextContentBottomSheetDetails.TextHeader(it.title),
                            TextContentBottomSheetDetails.ContentWithLinksWrapper(it.content)
                        )
                    ).show(childFragmentManager, "")
                }
            }

            // With no comment tag, this posts a new comment, as a reply when a parent tag is set:
            // a parent with id 7 gives addComment(text, 7). With a comment tag, it edits that
            // comment. The text tag must be a String.
            view?.id == R.id.question_publish_button || view?.id == R.id.edit_publish_button -> {
                val comment = view.getTag(R.integer.listing_discussion_comment) as? ListingComment
                val parentComment = view.getTag(R.integer.listing_discussion_parent_comment) as? ListingComment
                val text = view.getTag(R.integer.listing_discussion_text) as String

                when (comment) {
                    null -> addComment(text, parentComment?.id)
                    else -> editComment(comment, text)
                }
            }

            // All three upvote buttons carry their comment as the plain tag.
            view?.id == R.id.upvotes_button ||
                view?.id == R.id.question_upvote_button ||
                view?.id == R.id.reply_upvotes_button -> {
                val it = view.tag as ListingComment
                toggleUpvote(it)
            }

            // Share buttons carry a WebUrl tag and use the ShareHelper that onStart created.
            view?.id == R.id.share_button || view?.id == R.id.reply_share_button -> {
                val url = view.tag as WebUrl
                skzShare.shareUrl(url, Intent())
            }

            view?.tag is RouteKey -> goToRoute(view.tag as RouteKey)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The dispatcher is created here, before any view exists, so route clicks always find it
        // set.
        agent = agentFactory.createDispatcher()
        // The screen slides in toward the right and out toward the left.
        enterTransition = androidx.transition.Slide(Gravity.RIGHT)
        exitTransition = androidx.transition.Slide(Gravity.LEFT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) = inflater
        .inflate(R.layout.fragment_listing_discussions, container, false)

    override fun onPause() {
        super.onPause()
        // Pairs with the registration in onResume.
        broadcastManager.unregisterReceiver(profileLoadedReceiver)
    }

    override fun onResume() {
        super.onResume()
        // logDetailLoaded fires on every resume, not only after the first load.
        broadcastManager.registerReceiver(profileLoadedReceiver, IntentFilter("gr.vallarel.action.USER_PROFILE_LOADED"))

        commentsLogger.logDetailLoaded()
    }

    override fun onStart() {
        super.onStart()
        // A new ShareHelper is built on every start; it is unregistered in onStop, so register
        // and unregister stay paired across start and stop cycles.
        skzShare = ShareHelper(
            requireContext(),
            ::ignoreMessage
        )
        skzShare.register()
    }

    override fun onStop() {
        super.onStop()
        skzShare.unregister()
    }

    /**
     * Order: the first load starts before the observers are bound, then the margins are added,
     * then the shared model gets the title, a show flag of true and the DETAIL section.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        bindViewModels()
        addItemDecorations()

        listingDiscussionsViewModel.setTitleState(getString(R.string.listing_discussions_title))
        listingDiscussionsViewModel.setShowState(true)
        listingDiscussionsViewModel.setTypeState(ListingDiscussionsViewModel.Section.DETAIL)
    }

    /**
     * The rebind runs 250 ms later on the list's message queue. The ReplySelectedState payload
     * lets the adapter do a partial rebind of that position.
     */
    override fun openReply(position: Int, replyId: Long) {
        recyclerView.postDelayed({
            adapter.notifyItemChanged(position, ReplySelectedState(replyId))
        }, 250L)
    }

    override fun updateItem(position: Int, item: ListingDiscussionDetailItem, payload: DiscussionAction) {
        (adapter as DiscussionDetailAdapter).updateItem(position, item, payload)
    }

    /**
     * addComment, editComment and toggleUpvote each hand the injected session to the presenter in
     * the view lifecycle scope, so they are cancelled if the view goes away.
     */
    private fun addComment(text: String, parentId: Long?) {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.postComment(text, parentId, session)
        }
    }

    private fun editComment(comment: ListingComment, text: String) {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.editComment(comment, text, session)
        }
    }

    private fun toggleUpvote(comment: ListingComment) {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.toggleUpvote(comment, session)
        }
    }

    /**
     * The data goes under "arg_post_login_data" with request code 100, and onActivityResult reads
     * it back under both.
     */
    private fun openLogin(postLoginData: ListingDiscussionPostLoginData) {
        val bundle = bundleOf { b -> b.put("arg_post_login_data", postLoginData) }

        LoginIntentBuilder.forActivity(activity, applicationLogger, false)
            .putPostLoginData(bundle)
            .startForResult(this, 100)
    }

    private fun goToRoute(action: Action) {
        dispatch(agent, action)
    }

    /**
     * Observers are tied to the view lifecycle and removed with the view. Both shared streams
     * ignore their value and reload the whole list.
     */
    private fun bindViewModels() {
        detailViewModel.observeAction(viewLifecycleOwner, ::onDiscussionAction)
        sharedViewModel.observeCommentAction(viewLifecycleOwner, ::onSharedChanged)
        sharedViewModel.observeReloadComments(viewLifecycleOwner, ::onFlagChanged)
    }

    private fun onDiscussionAction(action: ListingDiscussionAction) {
        presenter.onDiscussionAction(action)
    }

    private fun onSharedChanged(commentAction: Pair<*, *>) {
        loadData()
    }

    private fun onFlagChanged(flag: Boolean) {
        loadData()
    }

    /**
     * Passed to ShareHelper as its message callback. The text is dropped.
     */
    private fun ignoreMessage(message: String?) {
        // Share results are not shown
    }

    /**
     * Calls resetSystemBars on the list before the guide sheet opens.
     */
    private fun clearRecyclerFocus() {
        recyclerView.resetSystemBars()
    }

    /**
     * Adds one first-position margin per view type: default_margin_5 for type 2 (question),
     * default_margin_6 for type 3 (reply count) and default_margin_4 for type 4 (replies),
     * matching the ids used in createAdapter.
     */
    private fun addItemDecorations() {
        recyclerView.addItemDecoration(
            EdgeMarginViewTypeDecoration(
                resources.getDimensionPixelSize(R.dimen.default_margin_5),
                EdgeMarginViewTypeDecoration.MarginPosition.FirstPosition(true),
                EdgeMarginViewTypeDecoration.createIncludingViewTypes(2)
            )
        )

        recyclerView.addItemDecoration(
            EdgeMarginViewTypeDecoration(
                resources.getDimensionPixelSize(R.dimen.default_margin_6),
                EdgeMarginViewTypeDecoration.MarginPosition.FirstPosition(true),
                EdgeMarginViewTypeDecoration.createIncludingViewTypes(3)
            )
        )

        recyclerView.addItemDecoration(
            EdgeMarginViewTypeDecoration(
                resources.getDimensionPixelSize(R.dimen.default_margin_4),
                EdgeMarginViewTypeDecoration.MarginPosition.FirstPosition(true),
                EdgeMarginViewTypeDecoration.createIncludingViewTypes(4)
            )
        )
    }

    /**
     * requireContext throws once the fragment is detached, and this also applies when the
     * presenter calls the lambda.
     */
    private fun isTablet() = requireContext().isTablet()
}
