/*
 * Shows one question with its replies and reloads it when asked. loadData passes the sku id from
 * the activity-scoped comments view model, this screen's comment id and the current user to the
 * presenter. The view callbacks setData, showHeader, showTooltip and openUrl fill the list and the
 * stored header, tooltip and share url. Row clicks either go to the presenter or, for edits,
 * straight to showCommentAction. That method hands an AddCommentScreen, carrying the stored header
 * and tooltip, to the shared comments view model. Injection in onAttach has to finish before the
 * presenter is built from the injected API provider.
 */
package gr.vallarel.ui.sku.comments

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
import api.SkuCommentApi
import api.UserStore
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.api.AuthSession
import app.fragment.bundleOf
import app.screen.base.RecyclerListFragment
import app.ui.AnalyticsLogger
import com.niobiumlabs.android.apps.vallarel.R
import comments.adapter.AddReplyAdapter
import comments.adapter.CommentDetailAdapter
import comments.adapter.NumberOfRepliesAdapter
import comments.adapter.QuestionDetailAdapter
import comments.adapter.ReplyAdapter
import dagger.hilt.android.internal.managers.FragmentComponentManager
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentDetailItem
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import gr.vallarel.utils.AppUtils
import gr.vallarel.utils.ShareHelper
import gr.vallarel.utils.ViewUtils
import gr.vallarel.utils.resolveColorAttr
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import sku.comments.mvp.CommentsDetailPresenter
import sku.comments.mvp.CommentsDetailView
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.sku.comments.SkuComment

/**
 * A question of the product page with its answers and the answer box: the screen that a question of the questions list
 * opens (CommentsDetailScreen). The answer box and the edit buttons open the page's comment editor; what it posts
 * loads the question again.
 */
internal class CommentsDetailFragment :
    RecyclerListFragment<CommentsDetailView, CommentsDetailPresenter, CommentDetailItem>(),
    CommentsDetailView {

    companion object {
        /**
         * Keep this as the way to build the screen: commentId reads "comment_id" from the
         * arguments lazily, and requireArguments throws if no arguments were set.
         */
        fun create(commentId: Long) = CommentsDetailFragment().apply {
            arguments = bundleOf { b -> b.putLong("comment_id", commentId) }
        }
    }

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var userStore: UserStore

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var commentsDataSourceProvider: Provider<SkuCommentApi>

    private val commentsViewModel by activityViewModels<SkuCommentsViewModel>()

    private val sharedViewModel by activityViewModels<CommentAddViewModel>()

    private val commentId by lazy { requireArguments().getLong("comment_id") }

    private var headerMessage = ""

    private var tooltip: TooltipData? = null

    private var shareUrl: String? = null

    private lateinit var share: ShareHelper

    /**
     * The fields below are injected here, before onCreate. The component has to implement
     * CommentSheetInjector, or the cast throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (FragmentComponentManager(this).generatedComponent() as CommentSheetInjector).injectCommentsDetail(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen enters sliding in from the right and leaves toward the left.
        enterTransition = Slide(Gravity.RIGHT)
        exitTransition = Slide(Gravity.LEFT)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_sku_comments, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // shown over the questions list: it covers it and takes its touches
        view.setBackgroundColor(requireContext().resolveColorAttr(android.R.attr.colorBackground))
        view.isClickable = true
        // an answer or an edit posted from this question shows in it
        sharedViewModel.observeCommentAndType(viewLifecycleOwner) { loadData() }
        // This is the first load. Later loads come from the observer above, refreshView, or a
        // presenter call to loadData.
        loadData()
    }

    override fun onStart() {
        super.onStart()
        // A new ShareHelper is registered on each start and unregistered on each stop, so
        // showShareQuestion is meant to run only between the two.
        share = ShareHelper(requireContext()).also { it.register() }
    }

    override fun onStop() {
        super.onStop()
        share.unregister()
    }

    /**
     * The provider hands the presenter an API instance. The dark-mode lambda reads the context
     * each time it runs, so it needs the fragment to be attached.
     */
    override fun createPresenter() = CommentsDetailPresenter(commentsDataSourceProvider.get()) {
        AppUtils.isDarkMode(requireContext())
    }

    override fun createAdapter(): ItemListAdapter<CommentDetailItem> = SectionedItemAdapter.SectionedAdapterBuilder.create(
        requireContext(),
        this,
        ::CommentDetailAdapter
    )
        .addDelegate(QuestionDetailAdapter(requireContext(), layoutInflater, this))
        .addDelegate(AddReplyAdapter(requireContext(), layoutInflater, this))
        .addDelegate(NumberOfRepliesAdapter(requireContext(), layoutInflater))
        .addDelegate(ReplyAdapter(requireContext(), layoutInflater, analyticsLogger, this))
        .build()

    override fun createLayoutManager(): GridLayoutManager = ViewUtils.createGridLayoutManager(context, true, 1, 1)

    override fun loadData() {
        // The load runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed. It also needs a view to exist when it is called.
        viewLifecycleOwner.lifecycleScope.launch {
            // The user is read when the load starts, so a sign-in between loads is picked up on
            // the next load.
            presenter.loadData(commentsViewModel.skuId, commentId, userStore.user)
        }
    }

    override fun setData(data: List<CommentDetailItem>) {
        (adapter as CommentDetailAdapter).submitDetailItems(data)
        showContent()
    }

    override fun getScreenTitle() = requireContext().getString(R.string.sku_tab_title_comments)

    override fun showHeader(headerMessage: String?) {
        // A null header is stored as "". Until the presenter sends a header, the editor gets ""
        // and a null tooltip.
        this.headerMessage = headerMessage.orEmpty()
    }

    override fun showTooltip(tooltip: TooltipData?) {
        this.tooltip = tooltip
    }

    override fun openUrl(url: String?) {
        shareUrl = url
    }

    override fun showShareQuestion() {
        // Nothing is shared while no url has arrived through openUrl.
        shareUrl?.let(WebUrl::parse)?.let { share.shareUrl(it, Intent()) }
    }

    override fun showAddComment(question: SkuComment) = showCommentAction(CommentActionType.AddComment(question))

    override fun showAddReply(comment: SkuComment) = showCommentAction(CommentActionType.AddReply(comment, false))

    /** The page's comment editor (signed out: the login first). */
    override fun showCommentAction(actionType: CommentActionType?) {
        // A null action is ignored.
        actionType ?: return
        commentsViewModel.showScreen(SkuCommentsViewModel.AddCommentScreen(actionType, headerMessage, tooltip))
    }

    override fun refreshView() = loadData()

    override fun onClick(v: View) {
        val tag = v.tag
        when (v.id) {
            // The clicked view's tag must hold the question as a SkuComment, or the cast throws.
            // Add actions go through the presenter with the session; edits skip it.
            R.id.comments_add_comment_edittext ->
                presenter.onCommentAction(CommentActionType.AddComment(tag as SkuComment), session)
            R.id.comments_add_reply_edittext ->
                presenter.onCommentAction(CommentActionType.AddReply(tag as SkuComment, false), session)
            R.id.comments_edit_question_text -> showCommentAction(CommentActionType.EditQuestion(tag as SkuComment))
            // Both edit buttons carry a Pair of (question, reply) as their tag. Any other tag type
            // throws, and clicks on other ids are ignored.
            R.id.comments_edit_text, R.id.comment_edit_reply_text -> {
                val (question, reply) = tag as Pair<*, *>
                showCommentAction(CommentActionType.EditComment(question as SkuComment, reply as SkuComment))
            }
        }
    }
}
