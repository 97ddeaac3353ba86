/*
 * Renders each reply row of the comment detail list: the reply's text, author, badge, purchase
 * marker, edit button, reply count, its own nested replies and an add-reply field. ReplyAdapter
 * only creates ReplyViewHolder and calls its bind methods in turn; the holder owns every view
 * lookup and a lazily built badge renderer. Clicks on edit buttons and the add-reply field go to
 * one shared listener, which learns the target from each view's tag. Expanding a collapsed reply
 * text logs an analytics event.
 */
package comments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.AnalyticsLogger
import app.view.ktx.bindView
import app.view.ktx.loadThemedImage
import com.google.android.material.imageview.ShapeableImageView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentDetailItem
import gr.vallarel.ui.sku.comments.adapter.presentation.ReplyItem
import gr.vallarel.utils.ReviewCellBinder
import gr.vallarel.widgets.textview.ExpandableTextview
import vallarel.sdk.domain.entities.sku.comments.SkuComment
import vallarel.sdk.domain.entities.user.User
import androidx.core.text.HtmlCompat as HtmlUtils

class ReplyAdapter(
    context: Context,
    inflater: LayoutInflater,
    private val analyticsLogger: AnalyticsLogger,
    onClickListener: View.OnClickListener
) : AdapterDelegate<CommentDetailItem>(context, inflater, onClickListener, emptyList()) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ReplyViewHolder(
            inflater.inflate(R.layout.cell_comments_detail_replies_layout, parent, false),
            inflater,
            analyticsLogger,
            clickListener
        )
    }

    override fun isForViewType(items: List<CommentDetailItem>, position: Int): Boolean {
        return items[position] is ReplyItem
    }

    override fun bindItem(
        items: List<CommentDetailItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        // The casts rely on isForViewType having matched a ReplyItem at this position.
        val item = items[position] as ReplyItem
        val replyViewHolder = viewHolder as ReplyViewHolder

        replyViewHolder.bindText(item.reply)
        replyViewHolder.bindReply(item.reply)
        replyViewHolder.bindRepliesCount(item.reply.repliesCount)
        // The holder's own listener is passed so nested edit buttons report to the same listener
        // as the top-level ones.
        replyViewHolder.bindReplies(item.reply, replyViewHolder.onClickListener)
        replyViewHolder.bindConfirmedPurchase(item.reply)
        // item.question goes with the reply so the listener knows which thread an edit belongs to.
        replyViewHolder.bindEditButton(item.question, item.reply, replyViewHolder.onClickListener)
        replyViewHolder.bindAddReply(item.reply, item.user)
    }

    private class ReplyViewHolder(
        view: View,
        private val layoutInflater: LayoutInflater,
        val analyticsLogger: AnalyticsLogger,
        val onClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(view) {

        private val replyText: ExpandableTextview = bindView(R.id.comments_detail_reply_text)
        private val userAvatar: ShapeableImageView = bindView(R.id.user_avatar)
        private val nameText: TextView = bindView(R.id.comment_name_text)
        private val dateText: TextView = bindView(R.id.comment_date_text)
        private val badgeText: TextView = bindView(R.id.comment_user_badge_text)
        private val badgeIcon: ImageView = bindView(R.id.user_badge_icon)
        private val repliesCountText: TextView = bindView(R.id.comments_detail_number_of_replies_text)
        private val addReplyEdit: EditText = bindView(R.id.comments_add_reply_edittext)
        private val addReplyAvatar: ShapeableImageView = bindView(R.id.comments_add_reply_user_image)
        private val editButton: TextView = bindView(R.id.comments_edit_text)
        private val purchaseGroup: Group = bindView(R.id.comments_confirmed_purchase_group)
        private val addReplyGroup: Group = bindView(R.id.comment_add_reply_group)
        private val repliesContainer: ViewGroup = bindView(R.id.comments_detail_replies_container)

        /**
         * Built on first use, which is the first author badge bound in this holder.
         */
        private val badgeRenderer by lazy {
            ReviewCellBinder(
                view.context,
            )
        }

        fun bindReply(reply: SkuComment) {
            val user = reply.author
            // Holders are recycled, so a reply without an author must clear the name, date,
            // avatar and badge left over from the previous row.
            if (user == null) {
                userAvatar.setImageBitmap(null)
                nameText.text = ""
                dateText.text = ""
                badgeIcon.setImageDrawable(null)
                badgeText.text = ""
                return
            }

            // The else branch clears an avatar left from a recycled row when this author has none.
            if (user.avatar != null) {
                userAvatar.loadThemedImage(user.avatar)
            } else {
                userAvatar.setImageBitmap(null)
            }
            nameText.text = user.username
            dateText.text = itemView.context.getString(R.string.comment_at_date, reply.createdAt)

            val badge = user.badge
            // The same renderer fills both icon and text, so both reflect the same badge value.
            badgeRenderer.bindImage(badgeIcon, badge)
            badgeRenderer.bindText(badgeText, badge)
        }

        fun bindConfirmedPurchase(reply: SkuComment) {
            purchaseGroup.visibility = if (reply.purchased) View.VISIBLE else View.GONE
        }

        fun bindEditButton(
            question: SkuComment,
            reply: SkuComment,
            listener: View.OnClickListener
        ) {
            // The tag is a Pair of question and reply, which the shared listener reads to tell
            // which reply's edit was tapped.
            editButton.tag = question to reply
            editButton.isVisible = reply.isEditable
            editButton.setOnClickListener(listener)
        }

        fun bindText(reply: SkuComment) {
            // trim removes whitespace left by the HTML conversion, such as trailing line breaks
            // produced by paragraph tags.
            replyText.text = HtmlUtils.fromHtml(reply.formattedBody, 0).trim()
            replyText.setOnStateChangeListener(stateChangeListener)
        }

        fun bindReplies(comment: SkuComment, onClickListener: View.OnClickListener) {
            val replies = comment.replies
            repliesContainer.isVisible = replies.isNotEmpty()
            // Cleared on every bind because recycled holders still hold the nested views of their
            // previous reply; the visibility line above hides the container when the list is
            // empty.
            repliesContainer.removeAllViews()

            for (reply in replies) {
                // attachToRoot is false, so the container's layout params apply but the view is
                // added only by addView below.
                val replyView = layoutInflater.inflate(
                    R.layout.cell_comments_detail_comment_reply,
                    repliesContainer,
                    false,
                )

                val commentReplyText = replyView.requireViewById<ExpandableTextview>(R.id.comments_detail_reply_text)
                val commentReplyEditButton = replyView.requireViewById<TextView>(R.id.comment_edit_reply_text)
                commentReplyText.text = HtmlUtils.fromHtml(reply.formattedBody, 0).trim()
                commentReplyText.setOnStateChangeListener(stateChangeListener)
                commentReplyEditButton.isVisible = reply.isEditable
                // Unlike the top-level edit button, this tag pairs the parent reply, not the
                // question, with the nested reply.
                commentReplyEditButton.tag = comment to reply
                commentReplyEditButton.setOnClickListener(onClickListener)
                // Each nested view is freshly inflated, so nothing needs clearing when the author
                // is missing; the layout's defaults remain.
                if (reply.author != null) {
                    replyView.requireViewById<TextView>(R.id.comment_name_text).text = reply.author!!.username
                    replyView.requireViewById<TextView>(R.id.comment_date_text).text =
                        itemView.context.getString(R.string.comment_at_date, reply.createdAt)
                    val badge = reply.author!!.badge
                    badgeRenderer.bindText(replyView.requireViewById(R.id.comment_user_badge_text), badge)
                }
                repliesContainer.addView(replyView)
            }
        }

        fun bindRepliesCount(repliesCount: Int) {
            // Zero hides the count, but the text is still set, so the hidden view holds the
            // zero-form string.
            val hasReplies = repliesCount != 0
            repliesCountText.isVisible = hasReplies
            repliesCountText.text = itemView.context.resources.getQuantityString(
                R.plurals.comment_total_comment_replies,
                repliesCount,
                repliesCount
            )
        }

        fun bindAddReply(reply: SkuComment, user: User?) {
            // The tag carries the reply so the shared listener can tell which row's field was
            // tapped.
            addReplyEdit.tag = reply
            addReplyEdit.setOnClickListener(onClickListener)
            // A missing user, or one for which hasAvatar() is false, falls back to the default
            // profile image.
            if (user != null && user.hasAvatar()) {
                addReplyAvatar.loadThemedImage(user.avatar)
            } else {
                addReplyAvatar.setImageResource(R.drawable.icn_default_profile_image)
            }
        }

        /**
         * Initialised during construction, so it exists before any bind method hands it to a text
         * view, even though it is declared last.
         */
        private val stateChangeListener = object : ExpandableTextview.OnStateChangeListener {
            override fun onStateChanged(
                oldState: ExpandableTextview.State,
                newState: ExpandableTextview.State
            ) {
                // Only the collapsed-to-expanded transition logs, so collapsing again or any other
                // state change records nothing.
                if (oldState == ExpandableTextview.State.COLLAPSED && newState == ExpandableTextview.State.EXPANDED) {
                    analyticsLogger.logEvent("text_see_more")
                }
            }
        }
    }
}
