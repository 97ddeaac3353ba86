/*
 * Binds the question row of the discussion detail list. isForViewType claims positions holding a
 * QuestionItem, onCreateViewHolder inflates the question layout, and onBindViewHolder fills title,
 * body, author, votes, edit button, media and previews. The media list helper, preview grid helper
 * and badge binder are created lazily, once per adapter, and are shared by every view holder. Link
 * taps resolve to an Action sent to onAction, while vote and edit taps go to the shared click
 * listener with the comment stored in the view's tag.
 */
package app.listing.adapters

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.ListingDiscussionsQuestionBinding
import app.view.ktx.loadThemedImage
import app.view.ktx.setTextWithUrls
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionDetailItem
import gr.vallarel.ui.discussions.adapter.presentation.QuestionItem
import gr.vallarel.utils.ReviewCellBinder
import coil3.request.ImageRequest
import coil3.request.placeholder
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.listing.comments.ListingComment
import vallarel.sdk.domain.entities.listing.comments.ListingCommentMedia
import vallarel.sdk.domain.entities.listing.comments.ListingCommentPreview
import vallarel.sdk.router.GoToUrl

class QuestionAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val onAction: (action: Action) -> Unit
) : AdapterDelegate<ListingDiscussionDetailItem>(
    context,
    inflater,
    onClickListener,
    emptyList()
) {

    /**
     * Created on first use, which is the first holder's init; the single instance serves every
     * holder, so each call passes the target view explicitly.
     */
    private val mediaAdapter: CommentMediaListHelper by lazy {
        CommentMediaListHelper(context, onClickListener)
    }

    private val previewAdapter: ReplyPreviewsBinder by lazy {
        ReplyPreviewsBinder(context, onClickListener)
    }

    private val badgeHelper: ReviewCellBinder by lazy {
        ReviewCellBinder(context)
    }

    /**
     * Inner class so the holder can reach the adapter's shared helpers, clickListener and
     * onAction.
     */
    private inner class QuestionViewHolder(
        private val binding: ListingDiscussionsQuestionBinding
    ) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Setting up the media list and preview grid here runs once per inflated view, so each
         * rebind only submits data.
         */
        init {
            mediaAdapter.configureList(binding.questionMedia)
            previewAdapter.setupGrid(binding.questionPreviews)
        }

        private fun setDefaultProfileImage(builder: ImageRequest.Builder) {
            builder.placeholder(R.drawable.icn_default_profile_image)
        }

        private fun handleLinkClick(comment: ListingComment, url: String) {
            // A body link whose url string equals the tapped one supplies its own action; a tapped
            // url absent from bodyLinks becomes GoToUrl with that raw url.
            val action = comment.bodyLinks.firstOrNull { it.url.value == url }?.action
                ?: GoToUrl(url)
            onAction(action)
        }

        fun bindUser(comment: ListingComment) {
            // Without an author, the author row is hidden and none of it is bound.
            binding.questionAuthorLayout.root.visibility =
                if (comment.author != null) View.VISIBLE else View.GONE
            val author = comment.author ?: return
            binding.questionAuthorLayout.userAvatar.userAvatar.loadThemedImage(author.avatar)
            binding.questionAuthorLayout.commentName.text = author.username
            binding.questionAuthorLayout.commentDate.text = comment.createdAt
            with(binding.questionAuthorLayout) {
                badgeHelper.bindImage(badgeIcon, author.badge)
                badgeHelper.bindText(badgeText, author.badge)
            }
        }

        fun bindEditButton(question: ListingComment) {
            // The question travels in the tag so the shared click listener can tell which one was
            // tapped; visibility is set on every bind because holders are recycled.
            binding.questionEditButton.tag = question
            binding.questionEditButton.setOnClickListener(clickListener)
            binding.questionEditButton.visibility =
                if (question.isEditable) View.VISIBLE else View.GONE
        }

        fun bindMedia(previews: List<ListingCommentMedia>) {
            mediaAdapter.submitItems(binding.questionMedia, previews)
        }

        fun bindPreviews(previews: List<ListingCommentPreview>) {
            previewAdapter.bindPreviews(binding.questionPreviews, previews)
        }

        fun bindTexts(comment: ListingComment) {
            // A handler is built on each bind and captures this comment, so tapped links are
            // matched against its bodyLinks.
            val handler: (String) -> Unit = { url -> handleLinkClick(comment, url) }

            binding.questionTitle.setTextWithUrls(comment.title.trim(), doOnUrlClick = handler)
            binding.questionBody.setTextWithUrls(
                text = comment.formattedBody.trim(),
                doOnUrlClick = handler
            )
            // Visibility is decided from the untrimmed body, so a body made only of whitespace is
            // hidden.
            binding.questionBody.visibility =
                if (comment.formattedBody.isNotBlank()) View.VISIBLE else View.GONE
        }

        fun bindVotes(comment: ListingComment) {
            // The comment is stored as the tag for the shared click listener, while the text and
            // isSelected show the current count and whether it is upvoted.
            binding.questionUpvoteButton.tag = comment
            binding.questionUpvoteButton.text = comment.upvoteState.upvotesCount.toString()
            binding.questionUpvoteButton.isSelected = comment.upvoteState.isUpvoted
            binding.questionUpvoteButton.setOnClickListener(clickListener)
        }
    }

    override fun onBindViewHolder(
        items: List<ListingDiscussionDetailItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        // payload is ignored, so every bind, including a partial one requested with a payload,
        // rebinds the whole row; the casts rely on isForViewType having chosen this delegate.
        val question = items[position] as QuestionItem
        (viewHolder as QuestionViewHolder).run {
            bindTexts(question.question)
            bindUser(question.question)
            bindVotes(question.question)
            bindEditButton(question.question)
            bindMedia(question.question.media)
            bindPreviews(question.question.previews)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // attachToParent is false because RecyclerView attaches the row itself; parent only
        // supplies the layout params.
        val binding = ListingDiscussionsQuestionBinding.inflate(
            this.inflater,
            parent,
            false
        )
        return QuestionViewHolder(binding)
    }

    override fun isForViewType(
        items: List<ListingDiscussionDetailItem>,
        position: Int
    ): Boolean {
        return items[position] is QuestionItem
    }
}
