/*
 * Renders stacked category cards inside a delegate-based RecyclerView list of content section
 * items. isForViewType claims the item, and onCreateViewHolder inflates the card binding.
 * onBindViewHolder passes the item and the shared click listener to the holder, which loads the
 * image, sets the title and stores the card's action as the clickable container's tag.
 */
package app.categories.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.CategoryCardBinding
import app.ui.style.ContentSectionLayout
import coil3.load
import coil3.request.placeholder
import com.niobiumlabs.android.apps.vallarel.R
import vallarel.sdk.domain.entities.category.CategoryCard
import vallarel.sdk.domain.entities.common.ContentSectionItem

class CategoryCardAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CategoryCardBinding.inflate(inflater, parent, false).let { CategoryCardViewHolder(it) }

    override fun isForViewType(items: List<ContentSectionItem>, position: Int): Boolean {
        val item = items[position]
        // Only cards with the STACKED layout are claimed, so CategoryCard items with any other
        // layout are left for other delegates.
        return item is CategoryCard && item.layout == ContentSectionLayout.STACKED
    }

    override fun onBindViewHolder(items: List<ContentSectionItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both casts hold only because this delegate created the holder and its isForViewType
        // accepted the item; otherwise they throw ClassCastException.
        val vh = holder as CategoryCardViewHolder
        val categoryCard = items[position] as CategoryCard

        vh.bind(categoryCard, clickListener)
    }

    private inner class CategoryCardViewHolder constructor(
        private val binding: CategoryCardBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CategoryCard, listener: View.OnClickListener) {
            // The action is set as the tag of the same view that gets the shared listener, so it
            // can be reached from the clicked view.
            binding.categoryContainer.tag = item.action
            binding.categoryContainer.setOnClickListener(listener)

            binding.sectionImage.load(item.image.url) {
                placeholder(R.drawable.default_list)
            }

            binding.sectionText.text = item.title
        }
    }
}
