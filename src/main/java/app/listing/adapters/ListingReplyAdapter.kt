/*
 * Renders reply rows in a discussion and lets an editable reply switch in place between a read
 * mode and an inline editor. onBindViewHolder either flashes a row named by a ReplySelectedState
 * payload or rebinds its text, votes, share button, media and previews. Saving copies the input
 * text onto the publish button as a tag and passes the click to the shared listener. Link taps in
 * the body become Actions through onAction. Media and preview lists go to helpers created once and
 * shared by all holders.
 */
package app.listing.adapters

import android.animation.ObjectAnimator
import android.content.Context
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.SpannableBuilder
import app.ui.binding.DiscussionReplyBinding
import app.view.ktx.loadThemedImage
import app.view.ktx.resetSystemBars
import app.view.ktx.setTextWithUrls
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.discussions.adapter.presentation.InputValidationError
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionReplyItem
import gr.vallarel.utils.ReviewCellBinder
import gr.vallarel.utils.ViewUtils
import gr.vallarel.widgets.textview.ExpandableTextview
import java.util.Locale
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.listing.comments.ListingComment
import vallarel.sdk.domain.entities.listing.comments.ListingCommentMedia
import vallarel.sdk.domain.entities.listing.comments.ListingCommentPreview
import vallarel.sdk.domain.entities.user.User
import vallarel.sdk.router.GoToUrl

class ListingReplyAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val expandableStateListener: ExpandableTextview.OnStateChangeListener,
    private val onAction: (Action) -> Unit,
) : AdapterDelegate<ListingDiscussionReplyItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * Created on first access in the first holder's init; that one instance then serves the media
     * list of every holder.
     */
    private val mediaAdapter by lazy {
        CommentMediaListHelper(context, onClickListener)
    }

    private val previewAdapter: ReplyPreviewsBinder by lazy {
        ReplyPreviewsBinder(context, onClickListener)
    }

    private val formatter by lazy { ReviewCellBinder(context) }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = DiscussionReplyBinding.inflate(inflater, parent, false)
        return ReplyViewHolder(binding)
    }

    override fun onBindViewHolder(
        items: List<ListingDiscussionReplyItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        // Assumes every holder came from this delegate's onCreateViewHolder; any other holder type
        // would throw here.
        val h = holder as ReplyViewHolder
        val item = items[position]
        // If this item’s ID matches the payload, flash and stop.
        val isSelected = payload.any { payloadValue ->
            payloadValue is ReplySelectedState &&
                    payloadValue.replyId == item.reply.id
        }
        // The flash only runs for a ReplySelectedState with this row's id. For example, the
        // payload [ReplySelectedState(7)] on the reply with id 9 falls through to a full rebind.
        if (isSelected) {
            h.flashHighlight()
            return
        } else {
            // bindReply runs first because its showReplyMode sets media and preview visibility
            // from the reply's lists before bindMedia and bindPreviews fill them.
            h.bindReply(item.reply, item.errorMessage)
            h.bindVotes(item.reply)
            h.bindShare(item.reply)
            h.bindMedia(item.reply.media)
            h.bindPreviews(item.reply.previews)
        }
    }

    inner class ReplyViewHolder(private val binding: DiscussionReplyBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Wiring runs once per holder, not per bind, so the shared helpers configure each holder's
         * lists a single time.
         */
        init {
            binding.replyText.setOnStateChangeListener(expandableStateListener)
            mediaAdapter.configureList(binding.replyMedia)
            previewAdapter.setupGrid(binding.replyPreviews)
        }

        /**
         * Sends the action of the first body link whose url matches the tapped one; when that
         * lookup yields null, a GoToUrl for the raw url is sent instead.
         */
        private fun handleLink(reply: ListingComment, adapter: ListingReplyAdapter, url: String) {
            adapter.onAction(
                reply.bodyLinks.find { link ->
                    link.url.value == url
                }?.action ?: GoToUrl(url)
            )
        }

        /**
         * Click handler for the edit button.
         */
        private fun onEditClick(reply: ListingComment, @Suppress("unused") view: View) {
            showEditMode(reply)
        }

        /**
         * Click handler for the cancel button of the editor.
         */
        private fun onReplyClick(reply: ListingComment, @Suppress("unused") view: View) {
            showReplyMode(reply)
        }

        /**
         * Click handler for the save button.
         */
        private fun onSaveClick(adapter: ListingReplyAdapter, view: View) {
            // The publish button already holds the reply under the listing_discussion_comment key
            // from bindReply. Adding the typed text under a second key lets the shared listener
            // read both from one view.
            view.setTag(
                R.integer.listing_discussion_text,
                binding.editReplyLayout.replyInput.text.toString()
            )
            adapter.clickListener.onClick(view)
            // Saving does not leave edit mode here; the mode changes on the next bind, which shows
            // the editor again only if an error comes back.
            binding.root.resetSystemBars()
        }

        private fun buildUserAndDate(
            adapter: ListingReplyAdapter,
            user: User,
            reply: ListingComment,
            spannable: SpannableBuilder
        ): SpannableBuilder {
            // The color span runs from 0 to the length of the author's username, assuming the
            // formatted string starts with the name. For example, the username "ana" colors
            // characters 0 to 3.
            return spannable.setStrings(
                adapter.getFormattedString(
                    R.string.listing_discussion_user_and_date,
                    user.username,
                    reply.createdAt
                )
            )
                .addSpanRange(
                    ForegroundColorSpan(
                        ViewUtils.resolveColorAttr(
                            adapter.context,
                            R.attr.textNeutral11
                        )
                    ),
                    0,
                    reply.author!!.username.length,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE
                )
                .applySpans()
        }

        /**
         * Read mode shows the badge text only when the author has a badge, and shows media and
         * previews only when their lists are non-empty. It calls resetEditor before hideEditor so
         * a later edit does not start with a leftover error background or message.
         */
        private fun showReplyMode(reply: ListingComment) {
            binding.replyGroup.isVisible = true
            binding.userBadgeText.isVisible = reply.author?.badge != null
            binding.editButton.isVisible = reply.isEditable
            binding.replyMedia.isVisible = reply.media.isNotEmpty()
            binding.replyPreviews.isVisible = reply.previews.isNotEmpty()
            binding.editReplyLayout.resetEditor()
            binding.editReplyLayout.hideEditor()
        }

        /**
         * showEditor casts the reply state to EditableState, so this must only run for replies
         * whose state is of that type, or it throws.
         */
        private fun showEditMode(reply: ListingComment) {
            binding.replyGroup.isVisible = false
            binding.userBadgeText.isVisible = false
            binding.editButton.isVisible = false
            binding.replyMedia.isVisible = false
            binding.replyPreviews.isVisible = false
            binding.editReplyLayout.showEditor(reply)
        }

        fun bindMedia(previews: List<ListingCommentMedia>) {
            mediaAdapter.submitItems(binding.replyMedia, previews)
        }

        fun bindPreviews(previews: List<ListingCommentPreview>) {
            previewAdapter.bindPreviews(binding.replyPreviews, previews)
        }

        fun bindReply(reply: ListingComment, editErrorMessage: InputValidationError?) {
            // The body is trimmed before display, and each tapped url inside it goes through
            // handleLink instead of opening directly.
            binding.replyText.setTextWithUrls(text = reply.formattedBody.trim(),
                doOnUrlClick = { url -> handleLink(reply, this@ListingReplyAdapter, url) })
            binding.editButton.isVisible = reply.isEditable
            // Every bind starts in read mode, which clears any editor left open on a recycled
            // holder.
            showReplyMode(reply)
            if (reply.isEditable) {
                resources.getDimensionPixelSize(R.dimen.listing_discussions_edit_comment_input_min_height)
                // The edit, cancel and publish handlers capture this reply, so they are reattached
                // on each bind of an editable reply.
                binding.editButton.setOnClickListener { onEditClick(reply, it) }
                binding.editReplyLayout.cancelButton.setOnClickListener { onReplyClick(reply, it) }
                binding.editReplyLayout.publishButton.setTag(
                    R.integer.listing_discussion_comment,
                    reply
                )
                binding.editReplyLayout.publishButton.setOnClickListener {
                    onSaveClick(
                        this@ListingReplyAdapter,
                        it
                    )
                }
                // When the item carries a validation error, the row reopens in edit mode.
                // showEditMode first seeds the input with the saved body, then showEditError
                // replaces it with the rejected text.
                if (editErrorMessage != null) {
                    showEditMode(reply)
                }
                // With a null error this resets the editor; otherwise it paints the error
                // background, restores the invalid text and shows the message.
                binding.editReplyLayout.showEditError(editErrorMessage)
            }
            val userExists = reply.author != null
            binding.avatarLayout.userAvatar.isVisible = userExists
            binding.nameDateText.isVisible = userExists
            binding.avatarLayout.userAvatar.loadThemedImage(reply.author?.avatar)
            if (userExists) {
                // Not null here, because of the userExists check above.
                val user = reply.author!!
                val spannable = SpannableBuilder.buildSpannable({
                    buildUserAndDate(this@ListingReplyAdapter, user, reply, it)
                })
                binding.nameDateText.text = spannable
                binding.nameDateText.isVisible = true
                formatter.bindImage(binding.userBadgeIcon, user.badge)
                formatter.bindText(binding.userBadgeText, user.badge)
            }
        }

        fun bindShare(reply: ListingComment) {
            binding.replyShareButton.setOnClickListener(clickListener)
            binding.replyShareButton.tag = reply.shareUrl
            // The share url travels as the tag for the shared listener, and the button hides when
            // there is no url.
            binding.replyShareButton.isVisible = reply.shareUrl != null
        }

        fun bindVotes(reply: ListingComment) {
            binding.replyUpvotesButton.setOnClickListener(clickListener)
            binding.replyUpvotesButton.tag = reply
            // Locale.US keeps the digits ASCII on any device locale. For example, 1234 becomes
            // "1234", with no grouping separator.
            binding.replyUpvotesButton.text = String.format(Locale.US, "%d", reply.upvoteState.upvotesCount)
            binding.replyUpvotesButton.isSelected = reply.upvoteState.isUpvoted
        }

        /**
         * Plays a temporary background highlight to indicate that this reply was focused.
         */
        fun flashHighlight() {
            // Animate from info-weak to surface.
            val highlightColor = ViewUtils.resolveColorAttr(context, R.attr.backgroundInformativeWeak)
            // Both colors are read from theme attributes, so the flash follows the current theme.
            val baseColor = ViewUtils.resolveColorAttr(context, R.attr.colorSurface)
            // ofArgb animates the backgroundColor property through its setter, blending the two
            // colors channel by channel. It ends on the surface color so the row settles back to
            // its normal background.
            ObjectAnimator.ofArgb(binding.root, "backgroundColor", highlightColor, baseColor).apply {
                // The fade lasts one second and slows toward the end; each call starts a new
                // animator without cancelling an earlier one.
                duration = 1_000L
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }
}
