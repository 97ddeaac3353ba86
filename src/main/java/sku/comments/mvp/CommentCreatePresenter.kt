/*
 * Drives a form for writing or editing product comments, questions and replies: it fills the view
 * from a CommentActionType, fetches the form's options and sends the user's text through
 * SkuCommentApi. Each post or edit first puts the view into its loading state, builds a request
 * with the text, an optional parent or target id and the product id, then routes a Success to
 * onCommentCreated and a Failure to renderError. Avatar lookups call isDarkThemeEnabled each time,
 * so a theme change shows on the next render.
 */
package sku.comments.mvp

import com.niobiumlabs.android.apps.vallarel.R
import api.SkuCommentApi
import app.api.ApiException
import gr.vallarel.ui.sku.comments.presentation.CommentActionType
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.AddComment
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.AddQuestion
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.AddReply
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.EditComment
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.EditQuestion
import gr.vallarel.ui.sku.comments.presentation.CommentActionType.EditReply
import presenter.BasePresenter
import app.request.CommentRequest
import app.request.CommentsRequest
import app.request.EditSkuCommentParams
import result.Failure
import result.Success
import vallarel.sdk.domain.entities.media.UrlImage
import vallarel.sdk.domain.entities.sku.comments.SkuComment
import vallarel.sdk.domain.entities.sku.comments.SkuCommentCreateInfo
import vallarel.sdk.domain.entities.sku.comments.SkuCommentInfo
import vallarel.sdk.domain.entities.user.User

class CommentCreatePresenter(
	private val commentsDataSource: SkuCommentApi,
	private val isDarkThemeEnabled: () -> Boolean
) : BasePresenter<CommentCreateView>() {

	fun showCommentForm(type: CommentActionType, headerMessage: String, user: User?) {
		withView { renderForm(user, headerMessage, type, it) }
	}

	/**
	 * Returns at once if a load is already running, so repeated calls send one request; the flag
	 * is cleared before the result is handled, so both outcomes leave it off.
	 */
	suspend fun loadData(skuId: Long) {
		if (isLoading()) {
			return
		}
		setLoading(true)

		val request = CommentsRequest.Builder()
			.includeMeta(listOf("sku_owners_count", "tooltip"))
			.entityId(skuId)
			.getTarget()

		val result = commentsDataSource.fetchSkuCommentOptions(request)
		setLoading(false)

		when (result) {
			is Success -> {
				val info = result.value.info
				// An empty header message shows nothing, while the tooltip is passed on even when
				// it is null.
				if (info.header.message.isNotEmpty()) {
					withView { renderInfoMessage(info, it) }
				}
				withView { renderTooltip(info, it) }
			}
			is Failure -> showErrorResult(result)
		}
	}

	suspend fun postComment(comment: String, skuId: Long, type: CommentActionType) {
		beforeAction()
		// The parent id is the question for a comment and the comment for a reply; any other
		// action sends no id.
		val id: Long? = when (type) {
			is AddComment -> type.question.id
			is AddReply -> type.comment.id
			else -> null
		}

		val request = CommentRequest.CommentRequestBuilder()
			.withText(comment)
			.withId(id?.toInt())
			.cursorMark(skuId)
			.getTarget()

		val result = commentsDataSource.replyToSkuComment(request)
		when (result) {
			is Success -> withView { renderPostResult(result, type, it) }
			is Failure -> showErrorResult(result)
		}
	}

	/**
	 * Builds the same request as postComment but never sets an id, and always reports the result
	 * as AddQuestion.
	 */
	suspend fun postQuestion(comment: String, skuId: Long) {
		beforeAction()
		val request = CommentRequest.CommentRequestBuilder()
			.withText(comment)
			.cursorMark(skuId)
			.getTarget()

		val result = commentsDataSource.replyToSkuComment(request)
		when (result) {
			is Success -> withView { renderQuestionPosted(result, it) }
			is Failure -> showErrorResult(result)
		}
	}

	/**
	 * Sends the edited text with the target id and product id through createSkuComment, and passes
	 * the action on so the view knows which edit finished.
	 */
	suspend fun editComment(comment: String, skuId: Long, action: CommentActionType) {
		beforeAction()
		// -1 when the action is not an edit
		val commentId = when (action) {
			is EditQuestion -> action.question.id
			is EditComment -> action.comment.id
			is EditReply -> action.comment.id
			else -> -1L
		}

		val params = EditSkuCommentParams.Builder()
			.withId(commentId)
			.withComment(comment)
			.cursorMark(skuId)
			.getTarget()

		val result = commentsDataSource.createSkuComment(params)

		when (result) {
			is Success -> withView { renderCreateResult(result, action, it) }
			is Failure -> showErrorResult(result)
		}
	}

	/** A post starts: the view shows its loading state until the result's showContent. */
	private fun beforeAction() = withView { it.showLoading() }

	private fun renderCreateResult(
		result: Success<SkuCommentCreateInfo>,
		actionType: CommentActionType,
		view: CommentCreateView
	) {
		view.onCommentCreated(result.value.comment, result.value.message, actionType)
	}

	/**
	 * Forwards the same fields as renderCreateResult; postComment uses it for new comments and
	 * replies.
	 */
	private fun renderPostResult(
		result: Success<SkuCommentCreateInfo>,
		actionType: CommentActionType,
		view: CommentCreateView
	) {
		view.onCommentCreated(result.value.comment, result.value.message, actionType)
	}

	private fun renderQuestionPosted(
		result: Success<SkuCommentCreateInfo>,
		view: CommentCreateView
	) {
		view.onCommentCreated(result.value.comment, result.value.message, CommentActionType.AddQuestion)
	}

	private fun renderInfoMessage(info: SkuCommentInfo, view: CommentCreateView) {
		view.showInfoMessage(info.header.message)
	}

	private fun renderTooltip(
		info: SkuCommentInfo,
		view: CommentCreateView
	) {
		view.showTooltip(info.tooltip)
	}

	/**
	 * Add actions get the publish label and a null item to edit, while Edit actions get the update
	 * label and the existing item, so the editor opens filled in. A non-empty header message is
	 * left as it is here; only an empty one clears the message field. For example, EditComment
	 * shows the question's author avatar above the comment being edited.
	 */
	private fun renderForm(
		user: User?,
		defaultMessage: String,
		commentActionType: CommentActionType,
		view: CommentCreateView
	) {
		view.showUserImage(getUserImage(user))
		if (defaultMessage.isEmpty()) {
			view.clearMessage()
		}
		when (commentActionType) {
			is AddQuestion -> {
				view.setActionButtonText(R.string.comment_publish)
				view.showQuestionEditor(null)
			}
			is AddComment -> {
				view.setActionButtonText(R.string.comment_publish)
				view.showCommentEditor(commentActionType.question, getUserImage(commentActionType.question), null)
			}
			is AddReply -> {
				view.setActionButtonText(R.string.comment_publish)
				view.showReplyEditor(commentActionType.comment, getUserImage(commentActionType.comment), null)
			}
			is EditQuestion -> {
				view.setActionButtonText(R.string.comment_update)
				view.showQuestionEditor(commentActionType.question)
			}
			is EditComment -> {
				view.setActionButtonText(R.string.comment_update)
				view.showCommentEditor(commentActionType.question, getUserImage(commentActionType.question), commentActionType.comment)
			}
			is EditReply -> {
				view.setActionButtonText(R.string.comment_update)
				view.showReplyEditor(commentActionType.comment, getUserImage(commentActionType.comment), commentActionType.reply)
			}
		}
	}

	/**
	 * Both overloads return null when the author, user or avatar is missing, and pick the avatar
	 * variant for the current theme.
	 */
	private fun getUserImage(comment: SkuComment): UrlImage? {
		return comment.author?.avatar?.getImage(isDarkThemeEnabled())
	}

	private fun getUserImage(user: User?): UrlImage? {
		return user?.avatar?.getImage(isDarkThemeEnabled())
	}

	private fun showErrorResult(result: Failure<ApiException>) {
		withView { renderError(result, it) }
	}

	/**
	 * Server validation failures show the server's message text; every other error goes to
	 * showError with the whole exception.
	 */
	private fun renderError(result: Failure<ApiException>, it: CommentCreateView) {
		if (result.error.code === ApiException.ErrorCode.SERVER_VALIDATION_FAILED) {
			it.showServerError(result.error.message)
		} else {
			it.showError(result.error)
		}
	}

}
