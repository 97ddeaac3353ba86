/*
 * Shows a listing's discussion questions in a recycler view and hands loading, upvotes and login
 * results to a ListingDiscussionsPresenter, which calls back through the
 * ListingDiscussionsListView methods. A single onClick routes every row and button click by view
 * id, and the view tag carries either a Long discussion id or a ListingComment. Navigation goes
 * out as screen objects posted to an activity-scoped view model, while two other activity-scoped
 * view models push actions back into the presenter. Login is started for a result, and
 * onActivityResult replays a pending upvote from the returned bundle or otherwise hands the result
 * to the presenter.
 */
package gr.vallarel.ui.discussions

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Slide
import app.fragment.buildBundle
import com.niobiumlabs.android.apps.vallarel.R
import comments.CommentsLogger
import dagger.hilt.android.AndroidEntryPoint
import api.ListingCommentApi
import app.ui.decoration.EdgeMarginViewTypeDecoration
import app.listing.adapters.ListingDiscussionAdapter
import app.listing.adapters.DiscussionItemAdapter
import app.listing.adapters.ListingQuestionAdapter
import app.listing.discussion.ListingDiscussionsPresenter
import app.listing.discussion.ListingDiscussionsListView
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionAction
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionItem
import gr.vallarel.ui.discussions.presentation.ListingDiscussionActionType
import gr.vallarel.ui.discussions.presentation.ListingDiscussionPostLoginData
import gr.vallarel.ui.discussions.presentation.ToggleUpvoteData
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import gr.vallarel.utils.ShareHelper
import gr.vallarel.utils.ViewUtils
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.adapter.DelegateFactory2
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.ui.EventLogger
import app.login.launch.LoginIntentBuilder
import app.api.AuthSession
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.listing.comments.ListingComment

@AndroidEntryPoint
class ListingDiscussionsFragment :
    HiltListingDataFragment<ListingDiscussionsListView, ListingDiscussionsPresenter, ListingDiscussionItem>(),
    ListingDiscussionsListView,
    View.OnClickListener {

    companion object {
        /**
         * Used by launchLogin and matched in onActivityResult; only this code together with
         * RESULT_OK takes the post-login path.
         */
        private const val POST_LOGIN_DATA_REQUEST_CODE = 100
        /**
         * newInstance stores true under this key.
         */
        private const val SET_TITLE_ARGUMENT = "set_title_argument"
        /**
         * showTooltip writes to the fragment arguments under this key, and tooltipData reads from
         * it.
         */
        private const val TOOLTIP = "tooltip"
        /**
         * Key used both when packing the login bundle and when reading the same data back out of
         * the returned bundle.
         */
        private const val ARG_POST_LOGIN_DATA = "arg_post_login_data"
        /**
         * Name of the result Intent extra that holds the Bundle whose ARG_POST_LOGIN_DATA entry is
         * read after login.
         */
        private const val POST_LOGIN_DATA_BUNDLE = "vallarel.login.postlogin.data.bundle"
        /**
         * Passed to the grid layout manager as its span count.
         */
        private const val SPAN_COUNT = 6

        /**
         * Creates the fragment with the title argument set.
         */
        fun newInstance(): ListingDiscussionsFragment {
            // requireArguments in tooltipData and showTooltip needs an arguments bundle, so
            // instances should be created through this method.
            val args = buildBundle { it.put(SET_TITLE_ARGUMENT, true) }

            val fragment = ListingDiscussionsFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * activityViewModels returns the activity's instances, so these objects are shared with every
     * other fragment of that activity that asks for the same types.
     */
    private val viewModel: ListingDiscussionsViewModel by activityViewModels()
    private val actionViewModel: ListingDiscussionActionViewModel by activityViewModels()
    private val sharedViewModel: ListingCommentsViewModel by activityViewModels()

    /**
     * The value is read once and cached, so a tooltip that showTooltip writes after the first
     * access is not picked up here.
     */
    private val tooltipData by lazy {
        requireArguments().getParcelable<TooltipData>(TOOLTIP)
    }

    /**
     * Share helper to share the specific discussion url
     */
    private lateinit var skzShare: ShareHelper

    /**
     * Url to share; null until it is provided
     */
    private var shareUrl: WebUrl? = null

    @Inject
    lateinit var listingDiscussionsDataSourceProvider: Provider<ListingCommentApi>

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator

    @Inject
    lateinit var commentsLogger: CommentsLogger

    @Inject
    lateinit var applicationLogger: EventLogger

    /**
     * Precondition: the tag must be a ListingComment for the upvote and edit buttons, and a Long
     * for reply and row clicks; a wrong type on the first two throws ClassCastException.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ask_button -> {
                commentsLogger.logAddQuestion()
                // Asking a question goes through the presenter with the session and commentId
                // instead of opening a screen directly.
                presenter.onSessionCategoryChanged(session, viewModel.commentId)
            }

            R.id.user_avatar -> commentsLogger.logClickAvatar()

            R.id.reply_button -> {
                commentsLogger.logReplyToQuestion()
                // A missing or non-Long tag becomes -1, and that sentinel opens nothing. For
                // example, tag 42L opens discussion 42, while a null tag is logged and ignored.
                val discussionId = if (v.tag is Long) {
                    v.tag as Long
                } else -1L

                if (discussionId != -1L) {
                    val uid = discussionId
                    openDiscussion(uid)
                }
            }

            R.id.upvotes_button -> {
                val comment = v.tag as ListingComment
                toggleUpvote(comment)
            }

            R.id.edit_question -> {
                commentsLogger.logOpenEdit()
                val comment = v.tag as ListingComment
                viewModel.postScreen(
                    ListingDiscussionsViewModel.CreateDiscussionScreen(
                        action = ListingDiscussionActionType.EditQuestion(comment),
                        tooltip = tooltipData
                    )
                )
            }

            else -> {
                // Any view without a matching id lands here, for example a whole question row; the
                // click is logged even when no discussion id is found.
                val discussionId = if (v.tag is Long) {
                    v.tag as Long
                } else -1L

                commentsLogger.logClickOnQuestion()
                if (discussionId != -1L) {
                    val uid = discussionId
                    openDiscussion(uid)
                }
            }
        }
    }

    private fun openDiscussion(discussionId: Long) {
        viewModel.postScreen(
            ListingDiscussionsViewModel.DiscussionScreen(commentId = discussionId)
        )
    }

    /**
     * Stateless factory that SectionedAdapterBuilder uses to build the DiscussionItemAdapter,
     * passing the fragment as the click listener.
     */
    private object ListingDiscussionsAdapterFactory : DelegateFactory2<ListingDiscussionItem, DiscussionItemAdapter> {
        override fun create(
            context: Context,
            inflater: LayoutInflater,
            listener: View.OnClickListener
        ) = DiscussionItemAdapter(context, inflater, listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides the screen in from the right and out to the left.
        enterTransition = Slide(Gravity.RIGHT)
        exitTransition = Slide(Gravity.LEFT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_listing_discussions, container, false)
    }

    override fun onResume() {
        super.onResume()
        commentsLogger.logIndexLoaded()
    }

    /**
     * The share helper is made and registered again on every start and unregistered in onStop, so
     * each started period has exactly one registered helper.
     */
    override fun onStart() {
        super.onStart()
        // Register share helper
        skzShare = ShareHelper(requireContext(), createUrlHandler())
        skzShare.register()
    }

    override fun onStop() {
        super.onStop()
        skzShare.unregister()
    }

    override fun openShareDialog() {
        commentsLogger.logClickShare()
        // Does nothing until showWebUrl has supplied a url.
        shareUrl?.let { skzShare.shareUrl(it, Intent()) }
    }

    override fun showWebUrl(url: WebUrl) {
        shareUrl = url
    }

    override fun createPresenter(): ListingDiscussionsPresenter {
        return ListingDiscussionsPresenter(
            discussionsDataSource = listingDiscussionsDataSourceProvider.get(),
            categoryId = viewModel.commentId
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, so they are removed when the view is
        // destroyed and registered again on the next onViewCreated.
        setUpObservers()
        // Initial load with nothing to run afterwards
        setLoadingState(::emptyCompletion)

        recyclerView.addItemDecoration(
            EdgeMarginViewTypeDecoration(
                resources.getDimensionPixelSize(R.dimen.default_margin_4)
            )
        )
        viewModel.setTitleState(getString(R.string.listing_discussions_title))
        viewModel.setShowState(true)
        viewModel.setTypeState(ListingDiscussionsViewModel.Section.LIST)
    }

    private fun setUpObservers() {
        actionViewModel.observeAction(viewLifecycleOwner) {
            (presenter as ListingDiscussionsPresenter).onListingAction(it)
        }

        // The payload is a pair of values handed on in order, together with a mutable copy of the
        // adapter's current items, so the presenter never changes the adapter's own list.
        sharedViewModel.observeCommentAction(viewLifecycleOwner) { payload ->
            viewLifecycleOwner.lifecycleScope.launch {
                (presenter as ListingDiscussionsPresenter).applyActionType(
                    payload.first,
                    payload.second,
                    adapter.items.toMutableList()
                )
            }
        }

        // Each login signal reloads the list through the same path as the initial load.
        sharedViewModel.observeUserLoggedIn(viewLifecycleOwner) {
            setLoadingState(::emptyCompletion)
        }
    }

    private fun emptyCompletion() {
    }

    override fun createAdapter(): ItemListAdapter<ListingDiscussionItem> {
        // ListingDiscussionAdapter is added as an explicit delegate, and ListingQuestionAdapter
        // handles every other item; the fragment is the click listener for all of them.
        return SectionedItemAdapter.SectionedAdapterBuilder.create(requireContext(), this, ListingDiscussionsAdapterFactory)
            .addDelegate(ListingDiscussionAdapter(requireContext(), layoutInflater, this))
            .setDefaultDelegate(
                ListingQuestionAdapter(
                    context = requireContext(),
                    inflater = layoutInflater,
                    analyticsLogger = commentsLogger,
                    clickListener = this
                )
            ).build()
    }

    override val items: List<ListingDiscussionItem>
        get() = adapter.items

    override fun showItems(data: List<ListingDiscussionItem>) {
        // Only a DiscussionItemAdapter receives the data; for any other adapter type the call
        // leaves the list unchanged. setData below follows the same rule.
        when (adapter) {
            is DiscussionItemAdapter -> {
                (adapter as DiscussionItemAdapter).replaceComments(data)
            }
        }
    }

    override fun setData(data: List<ListingDiscussionItem>) {
        when (adapter) {
            is DiscussionItemAdapter -> (adapter as DiscussionItemAdapter).setComments(data)
        }
    }

    override fun createLayoutManager(): GridLayoutManager {
        // The grid uses SPAN_COUNT (6) spans.
        return ViewUtils.createGridLayoutManager(context, true, 1, SPAN_COUNT)
    }

    override fun getScreenTitle() = requireContext().getString(R.string.listing_discussions_title)

    /**
     * Returns a handler that ignores every url, including null.
     */
    private fun createUrlHandler(): (String?) -> Unit = ::ignoreUrl

    private fun ignoreUrl(url: String?) {}

    override fun reportMetaCount(meta: Meta) {
        super<HiltListingDataFragment>.reportMetaCount(meta)
    }

    override fun notifyDataChanged() {
        // Redraws the whole list without item-level change information.
        adapter.notifyDataSetChanged()
    }

    override fun loadData() {
        // Runs in the view's lifecycle scope, so the load is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch {
            (presenter as ListingDiscussionsPresenter).loadFirstPage()
        }
    }

    override fun showPostLoginAction(postLoginData: ListingDiscussionPostLoginData) {
        launchLogin(POST_LOGIN_DATA_REQUEST_CODE, postLoginData)
    }

    /**
     * The post-login data is wrapped in a Bundle under ARG_POST_LOGIN_DATA. onActivityResult reads
     * it back from the POST_LOGIN_DATA_BUNDLE extra of the result Intent.
     */
    private fun launchLogin(code: Int, postLoginData: ListingDiscussionPostLoginData) {
        LoginIntentBuilder.forActivity(
            activity,
            applicationLogger,
            false
        ).putPostLoginData(
            Bundle().also {
                it.putParcelable(ARG_POST_LOGIN_DATA, postLoginData)
            }
        ).startForResult(this, code)
    }

    override fun showTooltip(tooltip: TooltipData?) {
        // The tooltip is stored in the fragment arguments, so it is kept when the fragment is
        // recreated.
        requireArguments().putParcelable(TOOLTIP, tooltip)
    }

    override fun showActions(actions: List<ListingDiscussionAction>) {
        // The sheet is shown on the parent fragment manager with an empty tag.
        ListingDiscussionActionsSheet.newInstance(actions).show(parentFragmentManager, "")
    }

    override fun hideLoading() {
        viewModel.postScreen(
            ListingDiscussionsViewModel.CreateDiscussionScreen(
                action = ListingDiscussionActionType.AddQuestion,
                tooltip = tooltipData
            )
        )
    }

    override fun setLoadingState(afterLoadAction: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Launched in the view's lifecycle scope. afterLoadAction is handed to the presenter
            // unchanged; the callers above pass emptyCompletion.
            presenter.loadDataWithAction(afterLoadAction)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == POST_LOGIN_DATA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A badge update is requested on every successful login with this code, whatever
            // post-login data comes back.
            accountBadgeUpdateCoordinator.requestUpdate()

            val postLoginExtras = data?.getParcelableExtra<Bundle>(
                POST_LOGIN_DATA_BUNDLE
            )

            val postLoginData = postLoginExtras?.getParcelable<ListingDiscussionPostLoginData>(
                ARG_POST_LOGIN_DATA
            )
            // ToggleUpvoteData replays the upvote and returns early, so handleLoginResult is
            // skipped. Null or any other data continues to the presenter.
            when (postLoginData) {
                is ToggleUpvoteData -> {
                    toggleUpvote(postLoginData.comment)
                    return
                }
                else -> {}
            }
        }
        // Reached for other request codes, failed logins and post-login data that is not an
        // upvote.
        presenter.handleLoginResult(requestCode, resultCode)
    }

    private fun toggleUpvote(comment: ListingComment) {
        // Launched in the view's lifecycle scope with the current session. Both the upvote button
        // and the post-login replay use this path.
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.toggleUpvote(comment, session)
        }
    }
}
