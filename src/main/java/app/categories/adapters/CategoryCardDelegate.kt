/*
 * Renders one CategoryCard whose layout is INDIVIDUAL as a row inside a section's inner list.
 * isForViewType selects the row, createViewHolder inflates the promoted-category layout, and
 * bindViewHolder passes the card and the shared click listener to the holder.
 */
package app.categories.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.PromotedCategoryBinding
import app.view.ktx.disableCache
import app.view.ktx.loadImage
import app.ui.style.ContentSectionLayout
import vallarel.sdk.domain.entities.category.CategoryCard
import vallarel.sdk.domain.entities.common.ContentSectionItem
import kotlin.collections.emptyList

class CategoryCardDelegate(context: Context, inflater: LayoutInflater, onClickListener: View.OnClickListener) :
        AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()) {
    /**
     * Both conditions must hold, so a CategoryCard with any other layout goes to other delegates.
     * The unchecked cast in bindViewHolder depends on this test.
     */
    override fun isForViewType(items: List<ContentSectionItem>, position: Int): Boolean =
            items[position].let { it is CategoryCard && it.layout == ContentSectionLayout.INDIVIDUAL }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = PromotedCategoryBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun bindViewHolder(items: List<ContentSectionItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val viewHolder = holder as ViewHolder
        val item = items[position] as CategoryCard
        viewHolder.bind(item, clickListener)
    }

    private inner class ViewHolder(private val binding: PromotedCategoryBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * The container's tag holds the item's action, so one listener shared by all cards can
         * tell them apart from the clicked view. Image caching is turned off for this load.
         */
        fun bind(item: CategoryCard, listener: View.OnClickListener) {
            binding.container.tag = item.action
            binding.title.text = item.title
            binding.image.loadImage(item.image) { disableCache() }
            binding.container.setOnClickListener(listener)
        }

    }
}
