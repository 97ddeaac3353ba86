/*
 * Shows the questions and comments for one SKU inside a comment sheet, and hands loading and user
 * actions to a CommentsPresenter that calls back through CommentsView. Once the view exists, it
 * subscribes to activity-scoped view models and reloads data for commentsViewModel.skuId. It also
 * publishes a top bar with an alert action and a share action. The presenter's callbacks fill the
 * adapter, store the watch flag, header message, share link and tooltip, and ask for login when
 * needed. Navigation to the add, edit and detail screens goes through
 * SkuCommentsViewModel.showScreen. Login results come back through the launcher registered in
 * onCreate.
 */
package gr.vallarel.ui.sku.comments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.transition.Slide
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentItem
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import gr.vallarel.ui.sku.vertical.ShowSkuCommentsActionsCommand
import gr.vallarel.ui.sku.vertical.ScreenEvent
import gr.vallarel.ui.sku.vertical.adapter.presentation.AlertNewCommentSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShareQuestionsSkuAction
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuAction
import gr.vallarel.ui.sku.vertical.SkuActionsViewModel
import gr.vallarel.ui.sku.vertical.ScreenEventViewModel
import gr.vallarel.utils.ShareHelper
import gr.vallarel.utils.ViewUtils
import gr.vallarel.utils.AccountBadgeUpdateCoordinator
import comments.adapter.CommentsQuestionAdapter
import comments.adapter.CommentHeaderAdapter as CommentsHeaderDelegate
import comments.adapter.AskQuestionAdapter as CommentsFooterDelegate
import comments.adapter.CommentsAdapter as CommentsAdapterItem
import sku.comments.mvp.CommentsPresenter
import sku.comments.mvp.CommentsView
import app.api.AuthSession
import api.SkuCommentApi
import app.login.launch.LoginIntentBuilder
import comments.CommentsLogger
import app.android.extensions.registerContract
import app.ui.ContractLauncher
import app.ui.EventLogger
import app.fragment.bundleOf
import app.adapter.ItemListAdapter
import app.adapter.SectionedItemAdapter
import app.ui.decoration.EdgeMarginViewTypeDecoration
import coreui.tools.addContentPadding
import it.sephiroth.android.library.tooltip.Tooltip
import javax.inject.Inject
import javax.inject.Provider
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.common.Badge
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.sku.comments.SkuComment
import kotlinx.coroutines.launch

/**
 * Acts as the presenter's view and as the click listener handed to the question and footer
 * delegates, so taps inside list rows arrive in onClick.
 */
internal class CommentsFragment :
    CommentSheetBaseFragment(),
    CommentsView,
    View.OnClickListener {

    companion object {

        /**
         * Sets "set_title_argument" so arguments always exist; requireArguments in tooltipData and
         * showTooltip relies on that bundle.
         */
        fun create() = CommentsFragment().apply {
            arguments = bundleOf { b -> b.putBoolean("set_title_argument", true) }
        }
    }

    @Inject
    lateinit var session: AuthSession

    @Inject
    lateinit var accountBadgeUpdateCoordinator: AccountBadgeUpdateCoordinator

    @Inject
    lateinit var commentsLogger: CommentsLogger

    @Inject
    lateinit var applicationLogger: EventLogger

    @Inject
    lateinit var commentsDataSourceProvider: Provider<SkuCommentApi>

    /**
     * Read once, on first access, from the "tooltip" argument that showTooltip writes; it is null
     * if nothing was stored before that first read.
     */
    private val tooltipData by lazy { requireArguments().getParcelable<TooltipData>("tooltip") }

    /**
     * These view models are scoped to the activity, so their state is shared with other fragments
     * hosted by the same activity.
     */
    private val commentsViewModel by activityViewModels<SkuCommentsViewModel>()

    private val actionsViewModel by activityViewModels<SkuActionsViewModel>()

    private val sharedViewModel by activityViewModels<CommentAddViewModel>()

    private val flagViewModel by activityViewModels<CommentAlertViewModel>()

    private val verticalViewModel by activityViewModels<ScreenEventViewModel>()

    /**
     * Set in onCreate and used only by launchLoginForAction.
     */
    private lateinit var launcher: ContractLauncher<Intent, ActivityResult>

    private lateinit var skzShare: ShareHelper

    /**
     * Set only by showLink with a non-null url; showShareQuestions checks isInitialized before
     * reading it.
     */
    private lateinit var shareUrl: String

    /**
     * Last value pushed by the presenter; passed to the alert dialog so it opens in the current
     * watch state.
     */
    private var isWatched = false

    /**
     * Copied into every AddCommentScreen; stays "" until the presenter sends a message.
     */
    private var headerMessage: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enterTransition = Slide(Gravity.RIGHT)
        exitTransition = Slide(Gravity.LEFT)
        // Registration happens in onCreate against the activity's registry, tied to this
        // fragment's lifecycle, so it is in place before any login can be launched.
        launcher = requireActivity().activityResultRegistry.registerContract(
            lifecycle,
            ActivityResultContracts.StartActivityForResult()
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(
            R.layout.fragment_sku_comments,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are attached before the first reload, so emissions caused by that load are not
        // missed.
        setUpObservers()

        // The first load needs no follow-up step, so a no-op is passed as the after-load callback.
        reloadData(::emptyUnitAction)

        recyclerView.addItemDecoration(
            EdgeMarginViewTypeDecoration(
                resources.getDimensionPixelSize(R.dimen.default_margin_4)
            )
        )

        recyclerView.addContentPadding(false)

        // The top bar gets the screen title and two actions, alert first and share second.
        verticalViewModel.publishEvent(
            ScreenEvent.ShowTitleTopBar(
                title = NonBlankString(getScreenTitle()),
                actionsCommand = ShowSkuCommentsActionsCommand(
                    actions = listOf(
                        AlertNewCommentSkuAction(
                            titleRes = R.string.comment_alert_action,
                            iconRes = R.drawable.icn_price_alert
                        ),
                        ShareQuestionsSkuAction(
                            titleRes = R.string.sku_action_share,
                            iconRes = R.drawable.icn_share
                        ),
                    )
                )
            )
        )
    }

    override fun onStart() {
        super.onStart()
        // The share helper is rebuilt and registered on every start and unregistered in onStop,
        // so each visible period has exactly one registered helper; skzShare is only guaranteed to
        // exist after the first onStart.
        skzShare = ShareHelper(requireContext(), ::ignoreString).also { it.register() }
    }

    override fun onResume() {
        super.onResume()

        // Logged on every resume, not only the first one.
        commentsLogger.logIndexLoaded()
    }

    override fun onStop() {
        super.onStop()

        // Paired with the registration in onStart; the lateinit field is always set by then
        // because onStop follows onStart in the lifecycle.
        skzShare.unregister()
    }

    private fun ignoreString(ignored: String?) {
        // No action is needed for the shared text
    }

    override fun setItems(data: List<CommentItem>) {
        // Items are only applied when the built adapter is the CommentsAdapterItem created in
        // createAdapter; any other adapter leaves the list untouched and showContent is not called.
        if (adapter !is CommentsAdapterItem) return

        (adapter as? CommentsAdapterItem)?.apply {
            updateComments(data)
        }

        showContent()
    }

    override fun setData(data: List<CommentItem>) {
        // Same guard as setItems, but a page is appended instead of replacing the list (a page
        // with the header replaces it).
        if (adapter !is CommentsAdapterItem) return

        (adapter as? CommentsAdapterItem)?.apply {
            submitComments(data)
        }

        showContent()
    }

    override fun setWatched(isWatched: Boolean) {
        this.isWatched = isWatched
    }

    override fun showHeaderMessage(headerMessage: String?) {
        // A null message is stored as "".
        this.headerMessage = headerMessage.orEmpty()
    }

    /**
     * Each presenter gets its own SkuCommentApi instance from the provider.
     */
    override fun createPresenter(): CommentsPresenter = CommentsPresenter(commentsDataSourceProvider.get())

    /**
     * The builder creates the adapter through the CommentsAdapterItem constructor, which setItems
     * and setData depend on. The question and footer delegates receive this fragment as click
     * listener; the header delegate receives none.
     */
    override fun createAdapter(): ItemListAdapter<CommentItem> = SectionedItemAdapter.SectionedAdapterBuilder.create(
        requireContext(),
        this,
        ::CommentsAdapterItem
    )
        .addDelegate(CommentsQuestionAdapter(requireContext(), layoutInflater, commentsLogger, clickListener = this))
        .addDelegate(CommentsHeaderDelegate(requireContext(), layoutInflater))
        .addDelegate(CommentsFooterDelegate(requireContext(), layoutInflater, onClickListener = this))
        .build()

    override fun createLayoutManager(): GridLayoutManager = ViewUtils.createGridLayoutManager(
        context,
        true,
        6,
        1
    )

    override fun reportMetaCount(meta: Meta?) {
        // The qualified super call selects the base fragment's implementation over any default
        // coming from CommentsView.
        super<CommentSheetBaseFragment>.reportMetaCount(meta)
    }

    private fun setUpObservers() {
        // All four observers are bound to the view lifecycle, so they stop when the view is
        // destroyed and are added again on recreation.
        actionsViewModel.observeActions(viewLifecycleOwner, ::handleSkuAction)

        sharedViewModel.observeCommentAndType(viewLifecycleOwner, ::handleCommentPair)

        sharedViewModel.observeUserLoggedIn(viewLifecycleOwner, ::reloadIfChanged)

        flagViewModel.observeEnabled(viewLifecycleOwner, ::updateWatchStatus)
    }

    private fun handleSkuAction(action: SkuAction) {
        presenter.onSkuAction(action, session)
    }

    private fun handleCommentPair(pair: Pair<SkuComment, CommentActionType>) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A new mutable copy of the current items is handed over, so the presenter can change
            // it without touching the adapter's own list.
            presenter.onCommentAction(pair.first, pair.second, adapter.items.toMutableList())
        }
    }

    private fun reloadIfChanged(isLoggedIn: Boolean) {
        // The login flag is ignored: every emission causes a full reload.
        reloadData(::emptyUnitAction)
    }

    private fun emptyUnitAction() {
        /* empty */
    }

    private fun updateWatchStatus(isNotificationEnabled: Boolean?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // A null value counts as disabled, since only true passes the check.
            presenter.handleAlertAction(isNotificationEnabled == true, commentsViewModel.skuId)
        }
    }

    private fun launchLoginForAction(requestCode: Int, action: SkuAction?) {
        // The pending action travels in the post-login bundle under "sku_action" and is read back
        // from the result extra "vallarel.login.postlogin.data.bundle".
        LoginIntentBuilder.forActivity(requireActivity() as AppCompatActivity, applicationLogger, false)
            .putPostLoginData(
                Bundle().apply {
                    putParcelable("sku_action", action)
                }
            )
            .launchForResult(launcher) { result ->
                run {
                    if (result.resultCode == Activity.RESULT_OK) {
                        // The account badge is refreshed only on RESULT_OK. The presenter still
                        // receives every result, with a null action when the bundle or action is
                        // missing.
                        accountBadgeUpdateCoordinator.requestUpdate()
                    }

                    presenter.onActivityResult(
                        requestCode,
                        result.resultCode,
                        result.data?.getBundleExtra("vallarel.login.postlogin.data.bundle")
                            ?.getParcelable<SkuAction>("sku_action")
                    )
                }
            }
    }

    override fun showNewCommentAlert() {
        commentsLogger.logOpenNotifications()

        // The dialog is added to the activity's fragment manager, so it sits above the sheet
        // rather than inside this fragment.
        CommentAlertDialogFragment.newInstance(isWatched)
            .show(requireActivity().supportFragmentManager, "notification_alert_dialog")
    }

    override fun getScreenTitle() = requireContext().getString(R.string.sku_tab_title_comments)

    override fun showTooltip(tooltip: TooltipData?) {
        // Writing into the arguments bundle is how the lazy tooltipData obtains its value.
        requireArguments().putParcelable("tooltip", tooltip)
    }

    override fun showLoginPrompt(action: SkuAction?) {
        // The request code 100 is passed back unchanged to presenter.onActivityResult.
        launchLoginForAction(100, action)
    }

    private fun reloadData(afterLoadAction: () -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.reloadData(commentsViewModel.skuId, afterLoadAction)
        }
    }

    /**
     * Runs the callback right away, on the caller's thread.
     */
    override fun onLoadComplete(afterLoadAction: () -> Unit) = afterLoadAction()

    /**
     * With no comments, the sheet switches straight to the add-question screen.
     */
    override fun showNoComments() {
        commentsViewModel.showScreen(
            SkuCommentsViewModel.AddCommentScreen(
                action = CommentActionType.AddQuestion,
                headerMessage = headerMessage,
                tooltip = tooltipData
            )
        )
    }

    override fun loadData() {
        viewLifecycleOwner.lifecycleScope.launch {
            presenter.loadInitialData(commentsViewModel.skuId)
        }
    }

    override fun showLink(url: String?) {
        // A null url keeps whatever link was stored before.
        url?.let { shareUrl = it }
    }

    override fun onClick(v: View) {
        // A Badge tag takes precedence over the view id: the tap shows a tooltip built from
        // badge.tooltip on the tapped view, and no id branch runs.
        if (v.tag is Badge) {
            val badge = v.tag as Badge
            Tooltip.a(
                context,
                Tooltip.Builder(100)
                    .b(v, Tooltip.Gravity.BOTTOM)
                    .d(Tooltip.ClosePolicy().d(true, true).e(true, true), 0L)
                    .g(badge.tooltip)
                    .i(true)
                    .k(false)
                    .e(true)
                    .l(R.style.SkzWidget_TooltipLayout_Inverse)
            ).a()
        } else {
            when (v.id) {
                R.id.comments_add_question -> {
                    commentsLogger.logAddQuestion()

                    // The presenter decides what adding a question does, using the current session
                    // and skuId.
                    presenter.onSessionUpdated(session, commentsViewModel.skuId)
                }
                R.id.comments_question_text -> {
                    commentsLogger.logClickOnQuestion()
                    // A tap on the question text is only logged.
                    return
                }
                R.id.comments_edit_question_text -> {
                    commentsLogger.logOpenEdit()

                    // The tapped view must carry a SkuComment tag, or this cast throws.
                    val comment = v.tag as SkuComment

                    commentsViewModel.showScreen(
                        SkuCommentsViewModel.AddCommentScreen(
                            action = CommentActionType.EditQuestion(comment),
                            headerMessage = headerMessage,
                            tooltip = tooltipData
                        )
                    )
                }
                R.id.comments_edit_text -> {
                    commentsLogger.logOpenEdit()

                    val comment = v.tag as SkuComment

                    // Editing requires the tagged question to have a latestReply; with none, the
                    // !! throws.
                    commentsViewModel.showScreen(
                        SkuCommentsViewModel.AddCommentScreen(
                            action = CommentActionType.EditComment(
                                question = comment,
                                comment = comment.latestReply!!
                            ),
                            headerMessage = headerMessage,
                            tooltip = tooltipData
                        )
                    )
                }
                // The reply icon and the reply text both open the same add-comment screen for the
                // tagged question.
                R.id.reply_icon,
                R.id.reply_text -> {
                    commentsLogger.logReplyToQuestion()

                    val comment = v.tag as SkuComment

                    commentsViewModel.showScreen(
                        SkuCommentsViewModel.AddCommentScreen(
                            action = CommentActionType.AddComment(comment),
                            headerMessage = headerMessage,
                            tooltip = tooltipData
                        )
                    )
                }
                R.id.user_avatar -> {
                    commentsLogger.logClickAvatar()
                }
                else -> {
                    // Any other view is treated as a comment row. A tag of 42L opens detail 42. A
                    // missing or non-Long tag becomes -1, is still logged, and then returns
                    // without navigating.
                    val id = v.tag as? Long ?: -1L

                    commentsLogger.logDetailComment()

                    if (id == -1L) return

                    // Open the details of the comment whose id is stored in the view tag
                    commentsViewModel.showScreen(
                        SkuCommentsViewModel.CommentsDetailScreen(
                            commentId = id
                        )
                    )
                }
            }
        }
    }

    override fun showShareQuestions() {
        commentsLogger.logClickShare()

        // Nothing is shared if showLink never supplied a url or WebUrl.parse rejects it; the
        // logging above happens either way.
        if (::shareUrl.isInitialized) {
            WebUrl.parse(shareUrl)?.let {
                skzShare.shareUrl(it, Intent())
            }
        }
    }
}
