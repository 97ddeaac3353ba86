package comments.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.findView
import app.view.ktx.loadUrlWithBuilder
import coil3.request.ImageRequest
import coil3.request.placeholder
import com.google.android.material.imageview.ShapeableImageView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.comments.adapter.presentation.AddCommentItem
import gr.vallarel.ui.sku.comments.adapter.presentation.CommentDetailItem
import vallarel.sdk.domain.entities.sku.comments.SkuComment

/**
 * Adapter delegate that renders AddCommentItem entries as the add-reply row with the user's
 * avatar.
 */
internal class AddReplyAdapter(
    context: Context,
    inflater: LayoutInflater,
    clickListener: View.OnClickListener
) : AdapterDelegate<CommentDetailItem>(context, inflater, clickListener, emptyList())  {

    /**
     * Creates the ViewHolder for the add-reply ViewType.
     * Inflates the 'cell_comments_detail_add_reply_layout' xml file. */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return AddReplyViewHolder(inflater.inflate(R.layout.cell_comments_detail_add_reply_layout, parent, false),
            clickListener)
    }

    /**
     * Defines which type of objects can be used as a source of data in this Adapter */
    override fun isForViewType(items: List<CommentDetailItem>, position: Int): Boolean {
        return items[position] is AddCommentItem
    }


    /**
     * Responsible for binding the elements from the data set to the ViewHolder's elements */
    override fun bindViewHolder(items: List<CommentDetailItem>,
                                position: Int,
                                viewHolder: RecyclerView.ViewHolder,
                                payload: List<Any>) {

        val addReply = items[position] as AddCommentItem
        // Payloads are ignored, so every bind sets both the avatar and the edit text.
        with(viewHolder as AddReplyViewHolder) {
            bindAvatar(addReply.userImage)
            bindEditText(addReply.question)
        }
    }

    private class AddReplyViewHolder(itemView: View,
                                     private val onClickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(itemView) {

        private val commentEditText: EditText = findView(R.id.comments_add_comment_edittext)
        private val userAvatar: ShapeableImageView = findView(R.id.comments_add_reply_user_image)

        /**
         * Attaches the click listener at
         * the EditText that asks to add a new comment. */
        fun bindEditText(question: SkuComment) {
            // The question stored as a tag lets the shared click listener know which comment the
            // reply belongs to. The field acts as a click target here.
            commentEditText.tag = question
            commentEditText.setOnClickListener(onClickListener)
        }

        /**
         * Binds the user avatar view with its respective image. */
        fun bindAvatar(url: String) {
            userAvatar.loadUrlWithBuilder(url) { applyDefaultProfileImage() }
        }



        /**
         * Shows the default profile image as a placeholder until the avatar URL loads.
         */
        private fun ImageRequest.Builder.applyDefaultProfileImage() {
            placeholder(R.drawable.icn_default_profile_image)
        }
    }

}
