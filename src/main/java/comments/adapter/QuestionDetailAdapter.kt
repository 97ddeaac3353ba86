package comments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.findView
import app.view.ktx.loadThemedImage
import app.view.ktx.setTextWithUrls
import coil3.request.ImageRequest
import coil3.request.placeholder
import com.google.android.material.imageview.ShapeableImageView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentDetailItem
import gr.vallarel.ui.sku.comments.adapter.presentation.QuestionItem
import gr.vallarel.utils.ReviewCellBinder
import vallarel.sdk.domain.entities.sku.comments.SkuComment

/**
 * Adapter delegate that renders QuestionItem entries as the question header of the detail screen.
 */
internal class QuestionDetailAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<CommentDetailItem>(context, inflater, onClickListener, emptyList()) {

    /**
     * Creates the ViewHolder for the question-ViewType
     * Inflates the 'cell_comments_detail_question_layout' xml file as a question. */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return QuestionDetailViewHolder(inflater.inflate(R.layout.cell_comments_detail_question_layout, parent, false))
    }

    /**
     * Defines which type of objects can be used as a source of data in this Adapter */
    override fun isForViewType(items: List<CommentDetailItem>, position: Int): Boolean {
        return items[position] is QuestionItem
    }

    /**
     * Responsible for binding the elements from the data set to the ViewHolder's elements */
    override fun bindViewHolder(items: List<CommentDetailItem>,
                                position: Int,
                                viewHolder: RecyclerView.ViewHolder,
                                payload:  List<Any>) {
        // Every bind is a full bind, since payloads are not read.
        val question = items[position] as QuestionItem
        with(viewHolder as QuestionDetailViewHolder) {
            bindText(question.question)
            bindAuthor(question.question, clickListener)
            bindEditQuestion(question.question, clickListener)
        }
    }

    private class QuestionDetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val replyText: TextView = findView(R.id.comments_detail_reply_text)
        private val authorName: TextView = findView(R.id.comment_name_text)
        private val authorDate: TextView = findView(R.id.comment_date_text)
        private val authorAvatar: ShapeableImageView = findView(R.id.user_avatar)
        private val badgeText: TextView = findView(R.id.comment_user_badge_text)
        private val badgeIcon: ImageView = findView(R.id.user_badge_icon)
        private val editQuestionText: TextView = findView(R.id.comments_edit_question_text)
        private val imageLoader by lazy { createImageLoader(itemView) }


        /**
         * Responsible for managing the author layout (top) */
        fun bindAuthor(skuComment: SkuComment, onClickListener: View.OnClickListener) {
            // With no author, the avatar falls back to the placeholder and the name, date and
            // badge are cleared before returning.
            val user = skuComment.author
            if (user == null) {
                authorAvatar.loadThemedImage(null) { applyDefaultProfileImage() }
                authorName.text = null
                authorDate.text = null
                badgeText.text = null
                badgeIcon.setImageDrawable(null)
                return
            }
            // Unlike the list card, a null avatar is passed straight to loadImage, and the
            // placeholder stands in for it.
            authorAvatar.loadThemedImage(user.avatar) { applyDefaultProfileImage() }

            authorName.text = user.username
            authorDate.text = itemView.context.getString(R.string.comment_at_date, skuComment.createdAt)

            val badge = user.badge
            imageLoader.bindImage(badgeIcon, badge)
            imageLoader.bindText(badgeText, badge)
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
         * Responsible for binding the text in the view that contains the question's comment message */
        fun bindText(skuComment: SkuComment) {
            // The body is trimmed of surrounding whitespace before URLs are linked, unlike the
            // list card, which shows it untrimmed.
            replyText.setTextWithUrls(skuComment.formattedBody.trim())
        }

        /**
         * Builds the badge binder with this item view's context. It is called once through the
         * lazy property.
         */
        private fun createImageLoader(itemView: View): ReviewCellBinder {
            return ReviewCellBinder(itemView.context)
        }

        private fun ImageRequest.Builder.applyDefaultProfileImage() {
            placeholder(R.drawable.icn_default_profile_image)
        }
    }
}
