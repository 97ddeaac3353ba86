/*
 * Provides a RecyclerView adapter delegate that shows proposed SKUs as rows with category, name,
 * minimum price and main image. onCreateViewHolder inflates the row layout and builds a
 * ProposedSkuViewHolder, which binds its views and attaches the shared click listener.
 * onBindViewHolder then fills those views from the list item at the given position and tags the
 * row with its SKU, which links each click back to its item.
 */
package gr.vallarel.ui.searchdrop.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.widgets.ktx.loadImage
import vallarel.sdk.domain.entities.sku.AbstractSku

class ProposedSkusAdapterDelegate(context: Context,
                                  inflater: LayoutInflater,
                                  clickListener: View.OnClickListener) :
    BaseAdapterDelegate<AbstractSku>(context, inflater, clickListener, ArrayList()) {

    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches it itself; every
     * holder receives the same mOnClickListener.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.cell_search_drop_popular_item, parent, false)

        return ProposedSkuViewHolder(view, mOnClickListener)
    }

    class ProposedSkuViewHolder(itemView: View, listener: View.OnClickListener?) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.proposed_item_category)
        lateinit var categoryLabel: TextView

        @BindView(R.id.proposed_item_title)
        lateinit var skuTitle: TextView

        @BindView(R.id.proposed_item_price)
        lateinit var skuPrice: TextView

        @BindView(R.id.proposed_sku_image)
        lateinit var skuImage: ImageView

        init {
            ButterKnife.bind(this, itemView)
            // A null listener leaves the row unclickable; the listener is attached to the row
            // view, where onBindViewHolder also puts the tag.
            if (listener != null) {
                itemView.setOnClickListener(listener)
            }
        }
    }

    /**
     * Requires i to be a valid index into proposedSkusList and viewHolder to come from
     * onCreateViewHolder, or the lookup or cast throws. payloads is not read, so a partial update
     * rebinds every field.
     */
    override fun onBindViewHolder(proposedSkusList: List<AbstractSku>,
                                  i: Int,
                                  viewHolder: RecyclerView.ViewHolder,
                                  payloads: List<Any>) {
        val sku = proposedSkusList[i]
        // The main image may be null, and so may its url; either case leads to the default image
        // below.
        val urlImage = sku.skuImages.main
        val url = urlImage?.url

        val holder = viewHolder as ProposedSkuViewHolder

        // The SKU is stored as the row view's tag so the shared click listener can find which
        // item was tapped.
        holder.itemView.tag = sku
        holder.categoryLabel.text = sku.category.name
        holder.skuTitle.text = sku.name
        // The formatted minimum price is used when present; when formattedValue is null the raw
        // value is passed to the format string instead.
        holder.skuPrice.text = getFormattedString(R.string.search_drop_min_price_format, sku.minPrice.formattedValue ?: sku.minPrice.value)
        // With no main image the view shows the default image.
        if (url != null) {
            holder.skuImage.loadImage(url, R.drawable.default_list, R.drawable.default_list)
        } else {
            holder.skuImage.setImageResource(R.drawable.default_list)
        }
    }
}
