/*
 * Builds the form for writing or editing a question, comment or reply on an SKU, and picks the
 * variant from the CommentActionType in the fragment arguments. Once the view exists,
 * hideEmptyState asks the presenter to show the form for that type and the stored user. The
 * presenter then calls back into showQuestionEditor, showCommentEditor or showReplyEditor, and
 * into the button text, user image, info message and tooltip setters. Publishing sends the typed
 * text to the presenter's post or edit call for that type, and onCommentCreated passes the saved
 * comment on to the hosting activity. The tooltip is kept in the fragment arguments, where
 * showTooltip writes it and both the hint visibility and the hint click read it back.
 */
package gr.vallarel.ui.sku.comments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import androidx.transition.Slide
import comments.CommentsLogger
import api.SkuCommentApi
import api.UserStore
import app.api.AuthSession
import com.niobiumlabs.android.apps.vallarel.R
import device.isTablet
import app.ui.binding.CommentsAddBinding
import gr.vallarel.ui.common.bottomsheet.TextBottomSheetFragment
import gr.vallarel.ui.common.bottomsheet.TextContentBottomSheetDetails
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentItem
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.AddComment
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.AddQuestion
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.AddReply
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.EditComment
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.EditQuestion
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.EditReply
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.launch
import app.view.ktx.loadImage
import app.view.ktx.resetSystemBars
import sku.comments.mvp.CommentCreatePresenter
import sku.comments.mvp.CommentCreateView
import vallarel.sdk.data.rest.model.Meta
import vallarel.sdk.domain.entities.common.TooltipData
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.comments.SkuComment
import app.fragment.viewBinding

class CommentAddFragment :
    CommentMvpFragmentBase<CommentCreateView, CommentCreatePresenter>(),
    CommentCreateView, View.OnClickListener {

    private val binding by viewBinding(CommentsAddBinding::bind)

    /**
     * If the argument is missing, the id falls back to -1, and that value still goes to the
     * presenter unchanged.
     */
    private val skuId: Long by lazy {
        requireArguments().getLong("arg_sku_id", -1)
    }

    /**
     * The cast has no fallback, so a missing argument or one of another type throws on first
     * access.
     */
    private val commentType: CommentActionType by lazy {
        requireArguments().get("arg_comment_type") as CommentActionType
    }

    /**
     * A missing header becomes an empty string, which showQuestionEditor treats as blank and so
     * hides the header view.
     */
    private val headerMessage: String by lazy {
        requireArguments().getString("arg_header_message") ?: ""
    }

    /**
     * The presenter gets a fresh SkuCommentApi from the provider and a lambda, so it can check for
     * a tablet layout whenever it needs to.
     */
    override fun createPresenter() = CommentCreatePresenter(
        commentsDataSourceProvider.get()
    ) { isTabletLayout() }

    /**
     * This is read from the arguments on every access rather than cached, so a value stored later
     * by showTooltip is seen by updateHintVisibility and the hint click.
     */
    private val tooltip: TooltipData?
        get() {
            return requireArguments().getParcelable("arg_tooltip")
        }

    @Inject
    lateinit var commentsRouter: AuthSession

    @Inject
    lateinit var commentsDataSourceProvider: Provider<SkuCommentApi>

    @Inject
    lateinit var commentsLogger: CommentsLogger

    @Inject
    lateinit var userStoreDataSource: UserStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = Slide(Gravity.RIGHT)
        exitTransition = Slide(Gravity.LEFT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_sku_add_comment, container, false)

    /**
     * Listeners are attached before the form is requested, so text that the editor callbacks
     * prefill fires onTextChanged and enables the publish button when the prefilled body is not
     * blank.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        hideEmptyState()
    }

    override fun onPause() {
        super.onPause()

        hideKeyboard()
    }

    private fun hideKeyboard() {
        binding.commentsAddReplyEdittext.resetSystemBars()
    }

    private fun setupListeners() {
        binding.commentsAddPublishButton.setOnClickListener(this)
        binding.commentsAddHint.setOnClickListener(this)
        binding.commentsAddReplyEdittext.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A null or whitespace-only text disables publishing; for example, "  " is blank,
                // so the button becomes disabled.
                binding.commentsAddPublishButton.isEnabled = s?.isNotBlank() ?: false
            }
        })

        // This sets the first visibility from the arguments, and showTooltip runs it again when
        // the presenter supplies a tooltip.
        updateHintVisibility()
    }

    /**
     * Fills the quoted block with the parent's HTML body, avatar, username and date, then prefills
     * the input with the body being edited, or clears it when commentToEdit is null.
     */
    private fun bindComment(
        commentToReplyTo: SkuComment,
        authorImage: UrlImage?,
        commentToEdit: SkuComment?
    ) {
        val commentBody = HtmlCompat.fromHtml(
            commentToReplyTo.formattedBody,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        // Trimming drops surrounding whitespace, such as newlines left after block tags in the
        // converted HTML.
        binding.questionText.text = commentBody.trim()

        binding.questionAuthor.userAvatar.loadImage(authorImage)
        binding.questionAuthor.commentNameText.text = commentToReplyTo.author?.username
        binding.questionAuthor.commentDateText.text =
            requireContext().getString(R.string.comment_at_date, commentToReplyTo.createdAt)

        binding.commentsAddReplyEdittext.setText(
            Editable.Factory.getInstance().newEditable(
                commentToEdit?.body ?: ""
            )
        )

        // The input is focused so that typing can start without another tap.
        binding.commentsAddReplyEdittext.requestFocus()
    }

    private fun updateHintVisibility() {
        binding.commentsAddHint.visibility = if (tooltip != null) View.VISIBLE else View.GONE
    }

    override fun getScreenTitle(): String {
        // This when has no else branch, so it compiles only while these six cases cover every
        // CommentActionType.
        return when (commentType) {
            is AddQuestion -> requireContext().getString(R.string.comment_add_question_toolbar_title)
            is AddComment -> requireContext().getString(R.string.comment_add_comment_toolbar_title)
            is AddReply -> requireContext().getString(R.string.comment_add_reply_toolbar_title)
            is EditQuestion -> requireContext().getString(R.string.comment_edit_question_toolbar_title)
            is EditComment -> requireContext().getString(R.string.comment_edit_comment_toolbar_title)
            is EditReply -> requireContext().getString(R.string.comment_edit_reply_toolbar_title)
        }
    }

    override fun loadData() {
        // This runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
        // destroyed, not when only its view is.
        lifecycleScope.launch {
            presenter.loadData(skuId)
        }
    }

    /**
     * The message is not used, and if the host is not a CommentCreateActivity the result is
     * silently dropped.
     */
    override fun onCommentCreated(comment: SkuComment, message: String, action: CommentActionType) {
        showContent()
        (requireActivity() as? CommentCreateActivity)?.setCommentResult(comment, action)
    }

    override fun showServerError(message: String?) {
        showContent()

        binding.commentsAddValidationError.visibility = View.VISIBLE
        binding.commentsAddValidationError.text = message

        // Nothing in this class hides the error text or restores the original background
        // afterwards, so both stay until the view is recreated.
        binding.commentsAddReplyEdittext.background = ContextCompat.getDrawable(
            requireContext(),
            R.drawable.cell_sku_comments_error_background
        )
    }

    override fun setActionButtonText(stringRes: Int) {
        binding.commentsAddPublishButton.text = resources.getText(stringRes)
    }

    override fun showUserImage(image: UrlImage?) {
        binding.commentsAddReplyUserImage.loadImage(image)
    }

    /**
     * Questions quote no parent, so the quoted block is hidden and only a non-blank header message
     * is shown above the input.
     */
    override fun showQuestionEditor(questionToEdit: SkuComment?) {
        binding.commentsAddHeaderText.visibility =
            if (headerMessage.isNotBlank()) View.VISIBLE else View.GONE
        binding.commentsAddQuestionRoot.visibility = View.GONE

        binding.commentsAddHeaderText.text =
            HtmlCompat.fromHtml(headerMessage, HtmlCompat.FROM_HTML_MODE_LEGACY)

        binding.commentsAddReplyEdittext.setHint(
            requireContext().getString(R.string.comment_add_question_hint)
        )
        binding.commentsAddReplyEdittext.setText(
            Editable.Factory.getInstance().newEditable(
                questionToEdit?.body ?: ""
            )
        )
    }

    /**
     * The question being answered is quoted above the input using the alternate subtitle style,
     * which the reply editor does not apply.
     */
    override fun showCommentEditor(
        question: SkuComment,
        image: UrlImage?,
        commentToEdit: SkuComment?
    ) {
        binding.commentsAddHeaderText.visibility = View.GONE
        binding.commentsAddQuestionRoot.visibility = View.VISIBLE
        binding.questionText.setTextAppearance(
            requireContext(),
            R.style.SkzTextAppearance_Subtitle_Alt
        )

        binding.commentsAddReplyEdittext.setHint(
            requireContext().getString(R.string.comment_add_comment_hint)
        )

        bindComment(question, image, commentToEdit)
    }

    /**
     * Same layout as the comment editor, except that the quoted parent keeps its default text
     * style and a different hint is used.
     */
    override fun showReplyEditor(
        comment: SkuComment,
        image: UrlImage?,
        replyToEdit: SkuComment?
    ) {
        binding.commentsAddHeaderText.visibility = View.GONE
        binding.commentsAddQuestionRoot.visibility = View.VISIBLE

        binding.commentsAddReplyEdittext.setHint(
            requireContext().getString(R.string.comment_add_reply_hint)
        )

        bindComment(comment, image, replyToEdit)
    }

    /**
     * The message is rendered as HTML and hidden when it is blank, so an empty message collapses
     * the header.
     */
    override fun showInfoMessage(message: String) {
        binding.commentsAddHeaderText.visibility =
            if (message.isNotBlank()) View.VISIBLE else View.GONE
        binding.commentsAddHeaderText.text =
            HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY)
    }

    override fun showTooltip(tooltip: TooltipData?) {
        // Writing the tooltip into the arguments makes it the value the tooltip getter returns
        // from now on.
        requireArguments().putParcelable("arg_tooltip", tooltip)
        updateHintVisibility()
    }

    override fun reportMetaCount(meta: Meta?) {}

    /** The form shows no list, so the items handed to the view are not used. */
    override fun setData(data: CommentItem) {}

    override fun clearMessage() {
        binding.commentsAddReplyEdittext.text.clear()
    }

    private fun isTabletLayout(): Boolean {
        return requireContext().isTablet()
    }

    /**
     * Here the empty-state hook is used to build the form, and onViewCreated calls it after the
     * listeners are attached.
     */
    override fun hideEmptyState() {
        // Use user data store to show post as user
        presenter.showCommentForm(
            commentType,
            headerMessage,
            userStoreDataSource.user
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.comments_add_hint -> {
                commentsLogger.logSeeGuide()
                // With no tooltip, the tap is only logged and no sheet opens.
                tooltip?.let { data ->
                    hideKeyboard()
                    TextBottomSheetFragment.newInstance(
                        TextContentBottomSheetDetails(
                            TextContentBottomSheetDetails.TextHeader(data.title),
                            TextContentBottomSheetDetails.ContentWithLinksWrapper(data.content)
                        )
                    ).show(childFragmentManager, "")
                }
            }
            R.id.comments_add_publish_button -> {
                // The coroutine uses the view's lifecycle scope, so it is cancelled if the view is
                // destroyed before the presenter call finishes.
                viewLifecycleOwner.lifecycleScope.launch {
                    // The Editable is captured before the keyboard is hidden, and it is converted
                    // to a String inside each branch.
                    val text = binding.commentsAddReplyEdittext.text
                    hideKeyboard()
                    // Copying the lazy property into a local val lets each branch pass the
                    // smart-cast type to the presenter.
                    when (val type = commentType) {
                        is AddQuestion -> {
                            commentsLogger.logSubmitQuestion()
                            presenter.postQuestion(text.toString(), skuId)
                        }
                        is AddComment -> {
                            commentsLogger.logSubmitComment()
                            // Comments and replies share postComment; the passed type tells them
                            // apart, and only the logged event differs here.
                            presenter.postComment(
                                comment = text.toString(),
                                skuId = skuId,
                                type
                            )
                        }
                        is AddReply -> {
                            commentsLogger.logSubmitAnswer()
                            presenter.postComment(
                                comment = text.toString(),
                                skuId = skuId,
                                type
                            )
                        }
                        is EditReply, is EditComment, is EditQuestion -> {
                            // All three edit types log the same event and share editComment, which
                            // receives the exact type.
                            commentsLogger.logSubmitEdit()
                            presenter.editComment(text.toString(), skuId, type)
                        }
                    }
                }
            }
        }
    }

    companion object
}
