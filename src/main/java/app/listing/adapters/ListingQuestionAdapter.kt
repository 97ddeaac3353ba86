/*
 * Renders question rows in a discussion list as one delegate among others over
 * ListingDiscussionItem. isForViewType claims only question items, onCreateViewHolder inflates the
 * question cell, and onBindViewHolder either rebinds just the edit controls when the payload holds
 * EditedPayload or runs every bind step. Every clickable view reports to the one shared click
 * listener, which tells them apart by the view and its tag.
 */
package app.listing.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.AnalyticsLogger
import app.ui.binding.CellListingDiscussionsQuestionBinding
import app.view.ktx.loadThemedImage
import app.view.ktx.setTextWithUrls
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionItem
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionQuestionItem
import gr.vallarel.utils.ReviewCellBinder
import vallarel.sdk.domain.entities.listing.comments.ListingComment

class ListingQuestionAdapter(
    context: Context,
    inflater: LayoutInflater,
    private val analyticsLogger: AnalyticsLogger,
    clickListener: View.OnClickListener
) :
    AdapterDelegate<ListingDiscussionItem>(context, inflater, clickListener, emptyList()) {

    /**
     * Built on the first bind of a question that has an author, then reused by every holder to
     * render the badge icon and text.
     */
    private val formatter by lazy { ReviewCellBinder(context) }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CellListingDiscussionsQuestionBinding.inflate(inflater, parent, false)
        return QuestionViewHolder(binding)
    }

    /**
     * Only question items pick this delegate; every other ListingDiscussionItem type is left to
     * the other delegates.
     */
    override fun isForViewType(items: List<ListingDiscussionItem>, position: Int): Boolean =
        items[position] is ListingDiscussionQuestionItem

    override fun onBindViewHolder(
        items: List<ListingDiscussionItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        // The cast relies on isForViewType having routed only question items to this delegate, so
        // any other item type here would throw.
        val item = items[position] as ListingDiscussionQuestionItem
        // Rebind only the edit controls when the payload signals a change instead of rebinding the full question UI.
        if (payload.contains(EditedPayload)) {
            (viewHolder as QuestionViewHolder).bindEditControls(item.comment)
        } else {
            (viewHolder as QuestionViewHolder).apply {
                // In a full bind, bindReplyControls attaches the reply button's listener before
                // bindEditControls decides whether that button is visible at all.
                bindText(item.comment)
                bindShareButton(item.comment)
                bindAnswerCount(item.comment)
                bindUser(item.comment)
                bindReplyControls(item.comment)
                bindEditControls(item.comment)
            }
        }
    }

    private inner class QuestionViewHolder(private val binding: CellListingDiscussionsQuestionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindUser(question: ListingComment) {
            // With no author, the avatar, name, date and badge are hidden so a recycled holder
            // does not show what it showed before.
            binding.authorBinding.root.isVisible = question.author != null
            // With no author this returns early, so the child views keep their old values, but
            // they stay hidden because the whole author block was just hidden.
            val user = question.author ?: return
            // The avatar gets no tag here, so the shared listener can only identify it by the view
            // itself.
            binding.authorBinding.userAvatar.userAvatar.setOnClickListener(clickListener)
            if (user.avatar != null) {
                binding.authorBinding.userAvatar.userAvatar.loadThemedImage(user.avatar)
            } else {
                binding.authorBinding.userAvatar.userAvatar.setImageResource(R.drawable.ic_img_default)
            }
            binding.authorBinding.commentName.text = user.username
            binding.authorBinding.commentDate.text = question.createdAt
            with(formatter) {
                bindImage(binding.authorBinding.badgeIcon, user.badge)
                bindText(binding.authorBinding.badgeText, user.badge)
            }
        }

        fun bindAnswerCount(question: ListingComment) {
            // The count shows only above zero; with 0 the text is still set to "0" but stays
            // hidden.
            binding.totalAnswersText.isVisible = question.repliesCount > 0
            binding.totalAnswersText.text = question.repliesCount.toString()
        }

        /**
         * This is the only step rerun for an EditedPayload, so any edit-dependent state must be
         * bound here to refresh without a full rebind.
         */
        fun bindEditControls(question: ListingComment) {
            with(binding.editButton) {
                tag = question
                // The edit and reply buttons are mutually exclusive: an editable question shows
                // edit and hides reply, and any other question does the reverse.
                isVisible = question.isEditable
                setOnClickListener(clickListener)
            }
            binding.replyButton.isVisible = !question.isEditable
        }

        fun bindReplyControls(question: ListingComment) {
            // The card and the reply button both carry the question id, so a tap on either gives
            // the shared listener the same id.
            binding.topCard.tag = question.id
            binding.replyButton.tag = question.id
            binding.topCard.setOnClickListener(clickListener)
            binding.replyButton.setOnClickListener(clickListener)
        }

        fun bindText(question: ListingComment) {
            binding.titleText.setTextWithUrls(question.title)
            // A blank or whitespace-only body hides the view, but its text is still set.
            binding.bodyText.isVisible = question.formattedBody.isNotBlank()
            binding.bodyText.setTextWithUrls(question.formattedBody)
        }

        fun bindShareButton(question: ListingComment) {
            binding.upvotesButton.setOnClickListener(clickListener)
            // The tag holds the whole comment, unlike the id tags, so the listener gets the full
            // upvote state; isSelected mirrors whether it is already upvoted.
            binding.upvotesButton.tag = question
            binding.upvotesButton.text = question.upvoteState.upvotesCount.toString()
            binding.upvotesButton.isSelected = question.upvoteState.isUpvoted
        }
    }
}
