/*
 * Renders one reply card of a discussion detail list and the nested replies under it. A bind
 * either applies a ReplySelectedState payload or runs a full pass of ReplyViewHolder bind calls in
 * a fixed order. The payload either flashes the card or is forwarded to a nested reply. All
 * holders of one adapter share its media helper, preview binder, badge renderer and draftTexts,
 * the map that keeps typed answer text per reply id across view recycling. Button clicks go to the
 * shared click listener with their data stored in view tags, while tapped links become Actions
 * passed to onAction.
 */
package app.listing.adapters

import app.adapter.AdapterDelegate
import app.adapter.SectionedItemAdapter
import app.ui.AnalyticsLogger
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.DiscussionAnswerBinding
import com.niobiumlabs.android.apps.vallarel.R
import app.view.ktx.loadThemedImage
import app.view.ktx.resetSystemBars
import app.view.ktx.setTextWithUrls
import gr.vallarel.ui.discussions.adapter.presentation.EditInputValidationError
import gr.vallarel.ui.discussions.adapter.presentation.InputValidationError
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionDetailItem
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionReplyItem
import gr.vallarel.ui.discussions.adapter.presentation.ReplyItem
import gr.vallarel.utils.ReviewCellBinder
import gr.vallarel.utils.ViewUtils
import gr.vallarel.widgets.textview.ExpandableTextview
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.listing.comments.ListingComment
import vallarel.sdk.domain.entities.listing.comments.ListingCommentMedia
import vallarel.sdk.domain.entities.listing.comments.ListingCommentPreview
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.GoToUrl

class ReplyDelegateAdapter(
    context: Context,
    inflater: LayoutInflater,
    private val analyticsLogger: AnalyticsLogger,
    onClickListener: View.OnClickListener,
    private val onAction: (Action) -> Unit
) : AdapterDelegate<ListingDiscussionDetailItem>(context, inflater, onClickListener, emptyList()) {
    /**
     * Created on first use and then shared by every holder of this adapter; the holder's init
     * block triggers the first two when the first card is created.
     */
    private val mediaAdapter by lazy { createMediaAdapter(context, onClickListener) }
    private val previewsBinder by lazy { createPreviewsBinder(context, onClickListener) }
    private val badgeRenderer by lazy { createBadgeRenderer(context) }
    /**
     * Unsent answer text per reply id: the holder's TextWatcher writes it on every change,
     * bindDraft reads it back, and publishing removes it.
     */
    private val draftTexts = LinkedHashMap<Long, CharSequence>()

    companion object

    private fun createMediaAdapter(context: Context, onClickListener: View.OnClickListener): CommentMediaListHelper {
        return CommentMediaListHelper(context, onClickListener)
    }

    private fun createPreviewsBinder(context: Context, onClickListener: View.OnClickListener): ReplyPreviewsBinder {
        return ReplyPreviewsBinder(context, onClickListener)
    }

    private fun createBadgeRenderer(context: Context): ReviewCellBinder {
        return ReviewCellBinder(context)
    }

    override fun onBindViewHolder(
        items: List<ListingDiscussionDetailItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        // isForViewType claims only ReplyItem positions, so the items and the holders made by
        // onCreateViewHolder match these casts.
        val item = items[position] as ReplyItem
        val holder = viewHolder as ReplyViewHolder
        // A ReplySelectedState payload makes this a partial update, and the rest of the card keeps
        // its current content.
        val selectedPayload = payload.find { it is ReplySelectedState } as? ReplySelectedState
        if (selectedPayload != null) {
            // When the selected id is this card's own reply the card flashes; any other id is
            // looked up among its nested replies.
            if (selectedPayload.replyId == item.reply.id) holder.animateHighlight()
            else holder.notifyReplyChanged(selectedPayload)
        } else {
            val reply = item.reply
            val editErrorMessage = item.editCommentErrorMessage

            holder.bindText(reply)
            holder.bindAuthor(reply)
            holder.bindEditButton(reply)
            // The edit error reaches the form only when its commentId is this reply's id. An error
            // for nested reply 7 on card 5 gives null here, and bindReplies hands it to reply 7
            // instead.
            holder.bindEditForm(reply, editErrorMessage?.errorMessage.takeIf { editErrorMessage?.commentId == reply.id })
            holder.bindMedia(reply.media)
            holder.bindPreviews(reply.previews)
            // A HiddenState payload anywhere in the list makes the nested list refresh fully
            // instead of diffing.
            holder.bindReplies(reply, item.editCommentErrorMessage, payload.contains(HiddenState))
            // setText in bindDraft fires the TextWatcher, whose clearInputError hides the error
            // when the restored text is blank, so showInputError has to run after it to leave the
            // error visible.
            holder.bindDraft(reply, item.addCommentErrorMessage)
            holder.bindQuestionPanel(reply, item.user, item.showHint)
            holder.bindVotes(reply)
            holder.bindShareButton(reply)
            holder.showInputError(item.addCommentErrorMessage)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ReplyViewHolder(
            DiscussionAnswerBinding.inflate(inflater, parent, false),
            analyticsLogger
        )
    }

    override fun isForViewType(items: List<ListingDiscussionDetailItem>, position: Int): Boolean {
        return items[position] is ReplyItem
    }

    /**
     * Inner so that it reaches the outer adapter's shared helpers, draftTexts and onAction.
     */
    private inner class ReplyViewHolder(
        private val binding: DiscussionAnswerBinding,
        private val analyticsLogger: AnalyticsLogger
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Logs only the collapsed-to-expanded change; the nested reply adapters get the same
         * listener, so expansions there are logged too.
         */
        private val stateListener = ExpandableTextview.OnStateChangeListener { oldState, newState ->
            if (oldState == ExpandableTextview.State.COLLAPSED && newState == ExpandableTextview.State.EXPANDED) {
                analyticsLogger.logEvent("text_see_more")
            }
        }

        /**
         * Id of the reply last bound in bindDraft; it is null before the first bind, and
         * keystrokes are not stored while it is null.
         */
        private var draftReplyId: Long? = null

        /**
         * Listeners are set once per holder; the per-reply data they need travels in view tags
         * that the bind methods refresh.
         */
        init {
            binding.shareButton.setOnClickListener(clickListener)
            binding.upvotesButton.setOnClickListener(clickListener)

            binding.publishControls.hintButton.setOnClickListener(clickListener)
            binding.publishControls.publishButton.setOnClickListener {
                // The current input is attached just before the shared listener runs, next to the
                // parent comment tag set in bindQuestionPanel.
                it.setTag(R.integer.listing_discussion_text, binding.replyInput.text.toString())
                // A published text is no draft any more: the next bind empties the input, or
                // restores the text with the error if the post is refused.
                draftReplyId?.let { id -> draftTexts.remove(id) }
                clickListener.onClick(it)
                binding.root.resetSystemBars()
            }

            binding.replyInput.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                }

                override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                }

                // Every change stores the draft, hides the error once the box is blank and shows
                // or hides the publish controls.
                override fun onTextChanged(text: CharSequence?, p1: Int, p2: Int, p3: Int) {
                    draftReplyId?.let { draftTexts[it] = text?.toString() ?: "" }
                    clearInputError()
                    refreshPublishButton()
                }
            })

            // The media list, preview grid and nested reply list are configured once here; later
            // binds only change their items.
            mediaAdapter.configureList(binding.replyMedia)
            previewsBinder.setupGrid(binding.replyPreviews)
            binding.repliesList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            binding.repliesList.adapter =
                SectionedItemAdapter.SectionedAdapterBuilder.createDefault<ListingDiscussionReplyItem>(context, clickListener)
                    .setDefaultFactoryDelegate { context, inflater, clickListener ->
                        ListingReplyAdapter(
                            context,
                            inflater,
                            clickListener,
                            stateListener,
                            onAction
                        )
                    }
                    .build()
        }

        /**
         * Switches the card into edit mode; bindEditState reverses each of these visibility
         * changes.
         */
        private fun showEditReply(reply: ListingComment) {
            binding.authorLayout.editButton.visibility = View.GONE
            binding.hideOnEditAnswerGroup.visibility = View.GONE
            binding.replyMedia.visibility = View.GONE
            binding.replyPreviews.visibility = View.GONE

            binding.editReplyLayout.showEditor(reply)
        }

        /**
         * Read mode shows the edit button only for editable replies, and media or previews only
         * when non-empty. Full binds and the editor's cancel button both come here.
         */
        private fun bindEditState(reply: ListingComment) {
            binding.authorLayout.editButton.visibility = if (reply.isEditable) View.VISIBLE else View.GONE
            binding.hideOnEditAnswerGroup.visibility = View.VISIBLE

            binding.replyMedia.visibility = if (reply.media.isNotEmpty()) View.VISIBLE else View.GONE
            binding.replyPreviews.visibility = if (reply.previews.isNotEmpty()) View.VISIBLE else View.GONE

            binding.editReplyLayout.hideEditor()

            binding.editReplyLayout.resetEditor()
        }

        private fun clearInputError() {
            // Non-blank input keeps a shown error. After an error, typing more leaves it on screen
            // until the box is emptied or the card is rebound without an error.
            if (binding.replyInput.text.isNotBlank()) return

            // clean error UI
            binding.replyInput.setBackgroundResource(R.drawable.listing_discussions_input_background)
            binding.errorMessage.visibility = View.GONE
        }

        private fun refreshPublishButton() {
            // Blank input such as "   " hides the publish controls.
            binding.publishControls.publishGroup.visibility =
                if (binding.replyInput.text.isNotBlank()) View.VISIBLE else View.GONE
        }

        fun bindShareButton(reply: ListingComment) {
            // The click listener reads the url from the tag; a reply without shareUrl has no share
            // button.
            binding.shareButton.tag = reply.shareUrl
            binding.shareButton.visibility = if (reply.shareUrl != null) View.VISIBLE else View.GONE
        }

        fun bindVotes(reply: ListingComment) {
            // The whole reply rides on the tag for the click listener, and isSelected reflects the
            // reply's isUpvoted flag.
            binding.upvotesButton.tag = reply
            binding.upvotesButton.run {
                text = reply.upvoteState.upvotesCount.toString()
                isSelected = reply.upvoteState.isUpvoted
            }
        }

        /**
         * Fades the card background from backgroundInformativeWeak to colorSurface over 1000 ms,
         * slowing toward the end. ObjectAnimator reaches the root's setCardBackgroundColor setter
         * through the property name.
         */
        fun animateHighlight() {
            val colorFrom = ViewUtils.resolveColorAttr(context, R.attr.backgroundInformativeWeak)
            ObjectAnimator.ofArgb(
                binding.root,
                "cardBackgroundColor",
                colorFrom,
                ViewUtils.resolveColorAttr(context, R.attr.colorSurface)
            ).apply {
                duration = 1000
                interpolator = DecelerateInterpolator()
            }.start()
        }

        fun notifyReplyChanged(selectedReplyState: ReplySelectedState) {
            val adapter = binding.repliesList.adapter as SectionedItemAdapter<ListingDiscussionReplyItem>
            // Nested replies are matched by id; -1 means the reply is not under this card, and
            // nothing is notified.
            val index = adapter.items.indexOfFirst { it.reply.id == selectedReplyState.replyId }
            if (index == -1) return
            // The state goes along as the change payload for that one row.
            adapter.notifyItemChanged(index, selectedReplyState)
        }

        fun showInputError(errorMessage: InputValidationError?) {
            if (errorMessage == null) {
                binding.replyInput.setBackgroundResource(R.drawable.listing_discussions_input_background)
                binding.errorMessage.visibility = View.GONE
                return
            }
            binding.replyInput.setBackgroundResource(R.drawable.listing_discussions_input_error_background)
            binding.errorMessage.text = errorMessage.value
            binding.errorMessage.visibility = View.VISIBLE
        }

        fun bindAuthor(reply: ListingComment) {
            val author = reply.author
            // A missing author clears every field, so a recycled card does not keep the previous
            // author's name, avatar or badge.
            if (author == null) {
                binding.authorLayout.userAvatar.userAvatar.setImageBitmap(null)
                binding.authorLayout.commentName.text = ""
                binding.authorLayout.commentDate.text = ""
                binding.authorLayout.badgeIcon.setImageDrawable(null)
                binding.authorLayout.badgeText.text = ""
                return
            }

            // Without an avatar the image is cleared for the same reason.
            author.avatar?.let { binding.authorLayout.userAvatar.userAvatar.loadThemedImage(it) }
                ?: binding.authorLayout.userAvatar.userAvatar.setImageBitmap(null)
            binding.authorLayout.commentName.text = author.username
            binding.authorLayout.commentDate.text = reply.createdAt

            badgeRenderer.bindImage(binding.authorLayout.badgeIcon, author.badge)
            badgeRenderer.bindText(binding.authorLayout.badgeText, author.badge)
        }

        fun bindEditButton(reply: ListingComment) {
            with(binding) {
                authorLayout.editButton.visibility = if (reply.isEditable) View.VISIBLE else View.GONE
                // The listener captures this bind's reply; the next bind replaces it.
                authorLayout.editButton.setOnClickListener { showEditReply(reply) }
            }
        }

        fun bindEditForm(reply: ListingComment, errorMessage: InputValidationError?) {
            // Each full bind starts from read mode; replies that cannot be edited stop here with
            // the editor hidden.
            bindEditState(reply)
            if (!reply.isEditable) return

            with(binding.editReplyLayout) {
                replyInput.minHeight =
                    resources.getDimensionPixelSize(R.dimen.listing_discussions_edit_comment_input_min_height)

                cancelButton.setOnClickListener { bindEditState(reply) }
                // The click listener reads the edited comment from this tag and the edited text
                // from listing_discussion_text.
                publishButton.setTag(R.integer.listing_discussion_comment, reply)
                publishButton.setOnClickListener {
                    it.setTag(R.integer.listing_discussion_text, replyInput.text.toString())
                    clickListener.onClick(it)
                    binding.root.resetSystemBars()
                }

                // An edit error for this reply reopens the editor, so the error is shown with the
                // editor open.
                errorMessage?.let { showEditReply(reply) }
                showEditError(errorMessage)
            }
        }

        fun bindMedia(previews: List<ListingCommentMedia>) {
            mediaAdapter.submitItems(binding.replyMedia, previews)
        }

        fun bindPreviews(previews: List<ListingCommentPreview>) {
            previewsBinder.bindPreviews(binding.replyPreviews, previews)
        }

        /**
         * Shows the reply body; tapped links run their own action or open the url.
         */
        fun bindText(reply: ListingComment) {
            // A tapped url runs the action of the bodyLinks entry with the same url value. When
            // there is no such entry, or its action is null, it falls back to GoToUrl with that
            // url.
            val onLinkClickAction: (String) -> Unit = { url ->
                val action = reply.bodyLinks.find { it.url.value == url }?.action ?: GoToUrl(url)
                onAction(action)
            }
            binding.replyText.setTextWithUrls(
                reply.formattedBody.trim(),
                doOnUrlClick = onLinkClickAction
            )
            binding.replyText.setOnStateChangeListener(stateListener)
        }

        @SuppressLint("NotifyDataSetChanged")
        fun bindReplies(
            comment: ListingComment,
            editErrorMessage: EditInputValidationError?,
            forceRefresh: Boolean
        ) {
            val replies = comment.replies
            // Without nested replies the group is hidden and the nested list keeps its old items
            // untouched.
            val hasReplies = replies.isNotEmpty()
            val visibility = if (hasReplies) View.VISIBLE else View.GONE
            binding.repliesGroup.visibility = visibility

            if (!hasReplies) return

            val replyItemAdapter = binding.repliesList.adapter as SectionedItemAdapter<ListingDiscussionReplyItem>
            val oldList = replyItemAdapter.items
            // Each nested item carries the edit error only when its id matches the error's
            // commentId.
            val newList = replies.map { reply ->
                val errorMessage = if (editErrorMessage?.commentId == reply.id) editErrorMessage.errorMessage else null
                ListingDiscussionReplyItem(reply, errorMessage)
            }

            if (forceRefresh) {
                // After a HiddenState payload every nested row is rebound, not just those the diff
                // would mark.
                replyItemAdapter.setItems(newList)
                replyItemAdapter.notifyDataSetChanged()
            } else {
                // The diff is computed against the adapter's old items before setItems replaces
                // them, and it is dispatched only after the adapter holds the new list.
                val diffUtil = ReplyDiffCallback(oldList, newList)
                val result = DiffUtil.calculateDiff(diffUtil)
                replyItemAdapter.setItems(newList)
                result.dispatchUpdatesTo(replyItemAdapter)
            }
        }

        fun bindQuestionPanel(reply: ListingComment, user: User?, showHint: Boolean) {
            // Both buttons carry this reply as parent comment, so the click listener knows which
            // reply an answer or hint belongs to.
            binding.publishControls.hintButton.visibility = if (showHint) View.VISIBLE else View.GONE
            binding.publishControls.hintButton.setTag(R.integer.listing_discussion_parent_comment, reply)
            binding.publishControls.publishButton.setTag(R.integer.listing_discussion_parent_comment, reply)

            // Shows the current user's avatar when present, and the default profile image
            // otherwise.
            if (user != null && user.hasAvatar()) binding.replyAvatarLayout.imageView.loadThemedImage(user.avatar)
            else binding.replyAvatarLayout.imageView.setImageResource(R.drawable.icn_default_profile_image)

            refreshPublishButton()
        }

        fun bindDraft(reply: ListingComment, errorMessage: InputValidationError?) {
            // Set before setText, because setText fires the TextWatcher; this way the text is
            // stored under this reply's id and not the previous one's.
            draftReplyId = reply.id
            if (errorMessage == null) {
                val inputText = draftTexts[reply.id] ?: ""
                binding.replyInput.setText(Editable.Factory.getInstance().newEditable(inputText))
            } else {
                // restore invalid text
                binding.replyInput.setText(Editable.Factory.getInstance().newEditable(errorMessage.invalidText))
            }
        }
    }
}
