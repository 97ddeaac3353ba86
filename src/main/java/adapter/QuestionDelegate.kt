package adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.AddAnswerBinding
import app.view.ktx.loadUrl
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.discussions.adapter.presentation.AddCommentItem
import gr.vallarel.ui.discussions.adapter.presentation.ListingDiscussionDetailItem

/**
 * The answer box under a discussion's question: the user's avatar, the text and the publish and
 * hint buttons. Publish hands its button to the screen's click listener with the typed text and the
 * question as tags (the keys the screen reads); a refused answer comes back with its text and the
 * server's message.
 */
class QuestionDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<ListingDiscussionDetailItem>(context, inflater, onClickListener, emptyList()) {

    override fun isForViewType(items: List<ListingDiscussionDetailItem>, position: Int): Boolean =
        items[position] is AddCommentItem

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        AnswerViewHolder(AddAnswerBinding.inflate(inflater, parent, false))

    override fun bindItem(
        items: List<ListingDiscussionDetailItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val item = items[position] as AddCommentItem
        val binding = (holder as AnswerViewHolder).binding
        binding.avatarControls.userAvatar.loadUrl(item.userImage?.url)
        binding.addQuestionInput.setText(item.errorMessage?.invalidText.orEmpty())
        binding.errorMessage.text = item.errorMessage?.value
        binding.errorMessage.isVisible = item.errorMessage != null
        binding.publishControls.hintButton.isVisible = item.showHint
        binding.publishControls.hintButton.setOnClickListener(clickListener)
        binding.publishControls.publishButton.setOnClickListener { button ->
            button.setTag(R.integer.listing_discussion_text, binding.addQuestionInput.text.toString().trim())
            button.setTag(R.integer.listing_discussion_comment, null)
            button.setTag(R.integer.listing_discussion_parent_comment, item.question)
            clickListener.onClick(button)
        }
    }

    class AnswerViewHolder(val binding: AddAnswerBinding) : RecyclerView.ViewHolder(binding.root)
}
