/*
 * Draws image cards for BoughtTogetherSkuItem entries in a RecyclerView using view binding. Each
 * holder inflates its own cell layout and receives the delegate's shared click listener. On bind,
 * the item's action is stored in the card's tag, the image is loaded, and a dark overlay is
 * applied to both the image and a freshly set rounded background. Because the listener is attached
 * to the card, the action travels with the clicked view through its tag rather than through the
 * holder.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.android.extensions.applyDarkOverlay
import com.niobiumlabs.android.apps.vallarel.R
import app.ui.binding.BoughtTogetherPreviewBinding as FbtCellBinding
import gr.vallarel.ui.sku.vertical.adapter.presentation.BoughtTogetherSkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.fbt.BoughtTogetherSkuItem
import app.view.ktx.applyDarkOverlay
import app.view.ktx.loadImage

class BoughtTogetherAdapterDelegate internal constructor(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
) : AdapterDelegate<BoughtTogetherSkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = FbtCellBinding.inflate(inflater, parent, false)
        return BoughtTogetherViewHolder(binding, clickListener)
    }

    override fun isForViewType(
        items: MutableList<BoughtTogetherSkuListItem>,
        position: Int
    ): Boolean {
        // The bounds check makes an out-of-range position return false instead of throwing.
        return position in items.indices && items[position] is BoughtTogetherSkuItem
    }

    override fun onBindViewHolder(
        items: MutableList<BoughtTogetherSkuListItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        // This cast is valid only because isForViewType accepts just BoughtTogetherSkuItem
        // positions.
        val item = items[position] as BoughtTogetherSkuItem
        val viewHolder = holder as BoughtTogetherViewHolder
        viewHolder.bind(item)
    }

    private inner class BoughtTogetherViewHolder(
        private val binding: FbtCellBinding,
        private val clickListener: View.OnClickListener,
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: BoughtTogetherSkuItem) {
            with(binding) {
                // The tag is rewritten on every bind because holders are recycled. Without this, a
                // reused card would carry the previous item's action.
                card.tag = item.action
                image.loadImage(item.imgUrl)
                image.applyDarkOverlay()
                // The background is reassigned on every bind before the overlay is applied, so the
                // overlay acts on the drawable just loaded.
                card.background = ContextCompat.getDrawable(
                    image.context,
                    R.drawable.rounded_white_background_border
                )
                card.background.applyDarkOverlay(
                    image.context
                )
                // The same listener instance is attached to every card, and the clicked view is
                // what tells the clicks apart.
                card.setOnClickListener(clickListener)
            }
        }
    }
}
