/*
 * Draws the image-based "show more" cell in a horizontal shelf of OnShelfItem entries. The
 * delegate accepts only ShowMoreOnShelfItem entries whose action is an ImageBasedShowMoreAction.
 * Each holder it creates gets a computed fixed width, and binding sets the action's image, title,
 * subtitle and action. The holder reads the cell components from the CellDataSource at creation.
 * It fixes the image's ratio once, from a gallery-tile layout chosen by whether the device is a
 * tablet.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.listing.sku.CellDataSource
import app.view.ktx.loadImage
import com.niobiumlabs.android.apps.vallarel.R
import listingcell.ScreenType as ScreenWidth
import gr.vallarel.ui.sku.vertical.adapter.presentation.OnShelfItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.ShowMoreOnShelfItem
import gr.vallarel.utils.ViewUtils
import app.ui.binding.SkuShowMoreImageBinding
import vallarel.sdk.domain.entities.listing.ListingSkuCellComponents
import vallarel.sdk.domain.entities.listing.ListingSkuCellLayoutType
import vallarel.sdk.domain.entities.sku.ImageBasedShowMoreAction

class ImageShowMoreDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
    private val listingSkuCellComponentsFactory: CellDataSource
) : AdapterDelegate<OnShelfItem>(context, inflater, onClickListener, listOf()) {

    /**
     * The width is set once per created holder, so it stays fixed while the holder is recycled for
     * other items.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ImageShowMoreViewHolder(
            SkuShowMoreImageBinding.inflate(inflater, parent, false),
            listingSkuCellComponentsFactory.getComponents(),
        ).apply { itemView.layoutParams.width = calculateCellWidth() }
    }

    /**
     * Passes the minimum cell width in pixels and two margin dimensions to ViewUtils, and its
     * result becomes each cell's width.
     */
    private fun calculateCellWidth(): Int {
        val minColumnWidth = getDimenPixelSize(R.dimen.sku_vertical_recommendation_cell_min_width)

        return ViewUtils.calculateColumnWidth(
            context,
            minColumnWidth,
            getDimen(R.dimen.default_margin_1),
            getDimen(R.dimen.default_margin_4)
        )
    }

    override fun isForViewType(items: List<OnShelfItem>, position: Int): Boolean {
        // The base check runs first, then the two type checks. The second type check is what makes
        // both casts in onBindViewHolder valid.
        val cornapoi = super.isForViewType(items, position)
                && items[position] is ShowMoreOnShelfItem
                && (items[position] as ShowMoreOnShelfItem).showMoreAction is ImageBasedShowMoreAction
        return cornapoi
    }

    override fun onBindViewHolder(
        items: List<OnShelfItem>, position: Int, holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        val item = items[position] as ShowMoreOnShelfItem
        val vh = (holder as ImageShowMoreViewHolder)
        vh.bind(item.showMoreAction as ImageBasedShowMoreAction)
    }

    private inner class ImageShowMoreViewHolder(
        private val binding: SkuShowMoreImageBinding,
        private val components: ListingSkuCellComponents
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Computed on first access, which happens through applyAspectRatio in init, and kept for
         * the holder's life. Only a GalleryTile layout supplies a ratio.
         */
        private val aspectRatio: Float? by lazy {
            when (val layout = components.getLayoutFor(cellLayoutType)) {
                is ListingSkuCellLayoutType.GalleryTile -> layout.ratio
                else -> null
            }
        }

        init {
            binding.root.setOnClickListener(clickListener)
            applyAspectRatio()
        }

        private fun applyAspectRatio() {
            // Falls back to a 0.75 ratio when the layout is not a gallery tile
            val ratio = aspectRatio ?: 0.75f
            val layoutParams = binding.image.layoutParams as ConstraintLayout.LayoutParams
            // In ConstraintLayout's "H,w:h" form the height follows the width. With the fallback
            // the string is "H,0.75:1", so an image 300 px wide is given 400 px of height.
            layoutParams.dimensionRatio = "H,$ratio:1"
        }

        private val cellLayoutType: ScreenWidth
            get() = when {
                // Devices flagged by the isTablet boolean resource use the WIDE layout; every
                // other device uses NARROW.
                itemView.resources.getBoolean(R.bool.isTablet) -> ScreenWidth.WIDE
                else -> ScreenWidth.NARROW
            }

        fun bind(showMore: ImageBasedShowMoreAction) {
            // The action is stored on the tag of the root view, which is the view registered with
            // the shared click listener in init.
            binding.root.tag = showMore.action
            binding.image.loadImage(showMore.image)
            binding.title.text = showMore.title
            binding.subtitle.text = showMore.subtitle
            // A blank subtitle hides the view, so it takes no space in the layout.
            binding.subtitle.visibility = when (showMore.subtitle.isNotBlank()) {
                true -> VISIBLE
                else -> GONE
            }
        }
    }
}
