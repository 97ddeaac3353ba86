package comments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.AnalyticsLogger
import app.view.ktx.findView
import app.view.ktx.loadThemedImage
import app.view.ktx.setTextWithUrls
import com.google.android.material.imageview.ShapeableImageView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentsQuestionItem
import gr.vallarel.utils.ReviewCellBinder
import gr.vallarel.widgets.textview.ExpandableTextview
import vallarel.sdk.domain.entities.sku.comments.SkuComment

/**
 * Adapter delegate that renders CommentsQuestionItem entries of a CommentItem list as a question
 * card, with the latest reply, its author and the edit/reply actions.
 */
internal class CommentsQuestionAdapter(
    context: Context,
    inflater: LayoutInflater,
    private val analyticsLogger: AnalyticsLogger,
    clickListener: View.OnClickListener
) : AdapterDelegate<CommentItem>(context, inflater, clickListener, emptyList()) {

    /**
     * Creates the ViewHolder for the question-ViewType
     * Inflates the 'cell_comments_question_layout' xml file as a question. */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return QuestionViewHolder(
            inflater.inflate(R.layout.cell_comments_question_layout, parent, false),
            clickListener,
            analyticsLogger
        )
    }

    /**
     * Defines which type of objects can be used as a source of data in this Adapter */
    override fun isForViewType(items: List<CommentItem>, position: Int): Boolean {
        return items[position] is CommentsQuestionItem
    }

    /**
     * Responsible for binding the elements from the data set to the ViewHolder's elements */
    override fun bindViewHolder(items: List<CommentItem>,
                                position: Int,
                                viewHolder: RecyclerView.ViewHolder,
                                payload: List<Any>) {

        val question = items[position] as CommentsQuestionItem
        // A non-empty payload means a partial rebind: only the edit-question action is refreshed
        // and every other view keeps what the last full bind set.
        if(payload.isNotEmpty()) {
            with(viewHolder as QuestionViewHolder) {
                // partial update: only the edit question action is bound again
                bindEditQuestion(question.comment, clickListener)

            }
            return
        }
        // Full bind. Each bind call sets its own views, so the order only matters where two calls
        // touch the same view, and here none do.
        with(viewHolder as QuestionViewHolder) {
            bindQuestionText(question.comment)
            bindReplyCount(question.comment)
            bindAuthor(question.comment, clickListener)
            bindReplyClick(question.comment, clickListener)
            bindReplies(question.comment.latestReply)
            bindReplyAuthor(question.comment.latestReply, clickListener)
            bindQuestionExpansion(question.comment)
            bindEditQuestion(question.comment, clickListener)
            bindEditReply(question.comment, clickListener)
            bindConfirmedPurchase(question.comment.latestReply)
        }
    }

    /**
     * Holds the views of one question card. A recycled holder keeps listeners and tags from its
     * previous item until the bind methods overwrite them.
     */
    private class QuestionViewHolder(itemView: View,
                                     private val clickListener: View.OnClickListener,
                                     val analyticsLogger: AnalyticsLogger) : RecyclerView.ViewHolder(itemView) {

        private val questionContainer: ViewGroup = findView(R.id.comments_root)
        private val questionText: TextView = findView(R.id.comments_question_text)
        private val questionAuthorLayout: ViewGroup = findView(R.id.comments_question_author_layout)
        /**
         * The question author and the reply author reuse the same child ids, so each lookup goes
         * through its own author layout to avoid resolving to the wrong one.
         */
        private val authorName: TextView = questionAuthorLayout.findViewById<TextView>(R.id.comment_name_text)!!
        private val authorDate: TextView = questionAuthorLayout.findViewById<TextView>(R.id.comment_date_text)!!
        private val authorAvatar: ShapeableImageView = questionAuthorLayout.findViewById<ShapeableImageView>(R.id.user_avatar)!!
        private val authorBadgeText: TextView = questionAuthorLayout.findViewById<TextView>(R.id.comment_user_badge_text)!!
        private val authorBadgeIcon: ImageView = questionAuthorLayout.findViewById<ImageView>(R.id.user_badge_icon)!!


        private val questionReplyText: ExpandableTextview = findView(R.id.comments_question_reply_text)
        private val replyAuthorLayout: ViewGroup = findView(R.id.comments_reply_author_layout)
        private val replyAuthorName: TextView = replyAuthorLayout.findViewById<TextView>(R.id.comment_name_text)!!
        private val replyAuthorDate: TextView = replyAuthorLayout.findViewById<TextView>(R.id.comment_date_text)!!
        private val replyAuthorAvatar: ShapeableImageView = replyAuthorLayout.findViewById<ShapeableImageView>(R.id.user_avatar)!!
        private val replyBadgeText: TextView = replyAuthorLayout.findViewById<TextView>(R.id.comment_user_badge_text)!!
        private val replyBadgeIcon: ImageView = replyAuthorLayout.findViewById<ImageView>(R.id.user_badge_icon)!!


        private val totalAnswersText: TextView = findView(R.id.comment_total_answers_text)
        private val replyGroup: Group = findView(R.id.reply_group)
        private val repliesGroup: Group = findView(R.id.current_replies_group)
        private val replyIcon: ImageView = findView(R.id.reply_icon)
        private val replyText: TextView = findView(R.id.reply_text)
        private val editQuestionText: TextView = findView(R.id.comments_edit_question_text)

        private val confirmedPurchaseLayout: ViewGroup = findView(R.id.comments_reply_confirmed_purchase_root)
        private val editText: TextView = confirmedPurchaseLayout.findViewById<TextView>(R.id.comments_edit_text)!!
        private val confirmedPurchaseGroup: Group = findView(R.id.comments_confirmed_purchase_group)

        /**
         * Created on first use and then reused for every badge this holder binds.
         */
        private val imageLoader by lazy { ReviewCellBinder(questionContainer.context) }

        /**
         * Attaches the click listener at the text views and icon that displays to reply to
         * a comment, while storing the question as Tag. */
        fun bindReplyClick(question: SkuComment?, onClickListener: View.OnClickListener) {
            // The listener tells the item apart through the tag, so the tag must match the bound
            // question or a click targets the previously bound one.
            replyText.tag = question
            replyIcon.tag = question
            replyText.setOnClickListener(onClickListener)
            replyIcon.setOnClickListener(onClickListener)
        }

        /**
         * Responsible for managing the author layout (top) */
        fun bindAuthor(skuComment: SkuComment, onClickListener: View.OnClickListener) {
            // With no author, the author row is hidden, so a recycled holder does not show the
            // previous item's name, avatar, date and badge.
            questionAuthorLayout.isVisible = skuComment.author != null
            val user = skuComment.author ?: return
            authorAvatar.setOnClickListener(onClickListener)
            if (user.avatar != null) {
                authorAvatar.loadThemedImage(user.avatar)
            } else {
                authorAvatar.setImageResource(R.drawable.ic_img_default)
            }
            authorName.text = user.username
            authorDate.text = itemView.context.getString(R.string.comment_at_date, skuComment.createdAt)

            val badge = user.badge
            imageLoader.bindImage(authorBadgeIcon, badge) // adds the badge icon
            imageLoader.bindText(authorBadgeText, badge) // adds the respective text
        }

        /**
         * Responsible for the manage of the visibility
         * of the views that are related of the total answers. */
        fun bindReplyCount(skuComment: SkuComment) {
            // The total counts the question's replies plus those of its latest reply. For example,
            // 1 + 2 = 3 shows the group, while 1 + 0 = 1 hides it.
            val repliesCount = skuComment.repliesCount + (skuComment.latestReply?.repliesCount ?: 0)
            repliesGroup.isVisible = repliesCount > 1
            // The plural text uses the same sum that decides visibility.
            totalAnswersText.text = itemView.context.resources.getQuantityString(R.plurals.comment_total_replies,
                repliesCount, repliesCount)
        }

        /**
         * Attaches the click listener at the text view to edit a question.
         * Hides/Shows this view depending on whether the question is editable. */
        fun bindEditQuestion(question: SkuComment, onClickListener: View.OnClickListener) {
            editQuestionText.tag = question
            editQuestionText.setOnClickListener(onClickListener)
            editQuestionText.isVisible = question.isEditable
        }

        /**
         * Attaches the click listeners of the question and logs when the reply text gets expanded. */
        fun bindQuestionExpansion(skuReply: SkuComment?) {
            // Tags hold the comment id rather than the comment itself. A null comment leaves a
            // null tag.
            questionContainer.tag = skuReply?.id
            questionText.tag = skuReply?.id
            questionText.setOnClickListener(clickListener)
            questionContainer.setOnClickListener(clickListener)
            // The listener is replaced on every bind, so only the current item's listener fires.
            questionReplyText.setOnStateChangeListener(object : ExpandableTextview.OnStateChangeListener {
                override fun onStateChanged(oldState: ExpandableTextview.State,
                                            newState: ExpandableTextview.State)
                {
                    // Logs only the collapsed-to-expanded transition. Collapsing again logs
                    // nothing.
                    if(oldState == ExpandableTextview.State.COLLAPSED && newState == ExpandableTextview.State.EXPANDED)
                        analyticsLogger.logEvent("text_see_more")
                }
            })
        }

        /**
         * Responsible for binding the text in the view that contains the question's comment message */
        fun bindQuestionText(skuComment: SkuComment) {
            questionText.setTextWithUrls(skuComment.formattedBody)
        }

        /**
         * Responsible for managing the visibility of the reply's views */
        fun bindReplies(skuReply: SkuComment?) {
            // A null reply hides the reply views and returns, so the reply text keeps its old
            // content while hidden.
            replyGroup.isVisible = skuReply != null
            if (skuReply == null) return
            questionReplyText.setTextWithUrls(skuReply.formattedBody)
        }

        /**
         * Responsible for managing the reply's author layout (top) */
        fun bindReplyAuthor(skuReply: SkuComment?, onClickListener: View.OnClickListener) {
            // Holders are recycled, so a reply without an author clears the name, date, avatar
            // and badge left over from the previous item; with no reply the views are hidden.
            val user = skuReply?.author
            if (user == null) {
                replyAuthorAvatar.setImageDrawable(null)
                replyAuthorName.text = ""
                replyAuthorDate.text = ""
                replyBadgeIcon.setImageDrawable(null)
                replyBadgeText.text = ""
                return
            }
            replyAuthorAvatar.setOnClickListener(onClickListener)
            if (user.avatar != null) {
                replyAuthorAvatar.loadThemedImage(user.avatar)
            } else {
                replyAuthorAvatar.setImageResource(R.drawable.ic_img_default)
            }
            replyAuthorName.text = user.username
            replyAuthorDate.text = itemView.context.getString(R.string.comment_at_date, skuReply.createdAt)

            imageLoader.bindImage(replyBadgeIcon, user.badge)
            imageLoader.bindText(replyBadgeText, user.badge)
        }

        /**
         * Responsible for managing the visibility of the
         * confirmed purchase text. */
        fun bindConfirmedPurchase(reply: SkuComment?) {
            // A null reply counts as not purchased, so the group is hidden.
            confirmedPurchaseGroup.isVisible = reply?.purchased ?: false
        }

        /** Attaches the click listener at
         * the text view to edit a reply.
         * Hides/Shows this view depending on whether the latest reply is editable. */
        fun bindEditReply(comment: SkuComment?, onClickListener: View.OnClickListener) {
            // The tag is the whole question, not the reply. Visibility follows the latest reply's
            // isEditable, and is false when that reply is null.
            editText.tag = comment
            editText.isVisible = comment?.latestReply?.isEditable ?: false
            editText.setOnClickListener(onClickListener)
        }
    }
}
