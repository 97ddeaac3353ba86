package app.categories.items

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.CategoryItemBinding
import coil3.load
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.section.item.VerticalPill

/**
 * Draws one VerticalPill of a category's vertical items section: its image on its background
 * colour, with the title below. The pill's action rides on the card's tag for the shared listener
 * (the pill sheet's onClick knows the card by its id, category_item_background).
 */
class CategoryItemAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()) {

    override fun isForViewType(items: List<ContentSectionItem>, position: Int): Boolean =
        items[position] is VerticalPill

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(CategoryItemBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(items: List<ContentSectionItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        (holder as ViewHolder).bind(items[position] as VerticalPill)
    }

    private inner class ViewHolder(private val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

        private val defaultBackground = binding.categoryItemBackground.cardBackgroundColor

        fun bind(item: VerticalPill) {
            binding.categoryItemBackground.tag = item.action
            binding.categoryItemBackground.setOnClickListener(clickListener)
            runCatching { Color.parseColor(item.backgroundColor) }.getOrNull()
                ?.let { binding.categoryItemBackground.setCardBackgroundColor(it) }
                ?: binding.categoryItemBackground.setCardBackgroundColor(defaultBackground)
            binding.categoryItemImg.load(item.imageUrl.url)
            binding.categoryItemTitle.text = item.title
        }
    }
}
