/*
 * Renders category logo cells in a delegate-based list of content section items. Unlike the card
 * delegate, it claims every CategoryLogo whatever its layout. It gives the click listener to each
 * holder once, when the holder is created, rather than on every bind. Binding loads the logo image
 * and tags the container with the item's action.
 */
package app.categories.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.ui.binding.CellCategoryLogoBlockBinding
import app.view.ktx.loadImage
import vallarel.sdk.domain.entities.category.CategoryLogo
import vallarel.sdk.domain.entities.common.ContentSectionItem

class CategoryLogoAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener
) : AdapterDelegate<ContentSectionItem>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = CellCategoryLogoBlockBinding.inflate(inflater, parent, false).let {
        LogoViewHolder(
            binding = it,
            clickListener = clickListener
        )
    }

    override fun isForViewType(items: List<ContentSectionItem>, position: Int): Boolean = items[position] is CategoryLogo

    override fun onBindViewHolder(items: List<ContentSectionItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The casts depend on isForViewType having accepted the item and on the holder coming from
        // onCreateViewHolder.
        val vh = holder as LogoViewHolder
        val logoBlock = items[position] as CategoryLogo
        vh.bind(logoBlock)
    }

    inner class LogoViewHolder(
        private val binding: CellCategoryLogoBlockBinding,
        private val clickListener: View.OnClickListener
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: CategoryLogo) {
            binding.logoImage.loadImage(item.image)
            // Tag and listener go on the same container view, so a click on it carries this logo's
            // action.
            binding.logoContainer.tag = item.action
            binding.logoContainer.setOnClickListener(clickListener)
        }
    }
}
