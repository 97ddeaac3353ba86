/*
 * Shows explanation entries, each with a name, a description whose URLs can be tapped, and an
 * optional image. Every link tap goes to the single View.OnClickListener given to the constructor.
 * This delegate does not override isForViewType, so deciding which positions it handles is left to
 * the base class. Before the shared listener is called, the tapped URL is written into the item
 * view's tag. That tag is the only way the listener learns which link was tapped.
 */
package sku.specifications.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.view.ktx.bindView
import app.view.ktx.loadUrl
import app.view.ktx.setTextWithUrls
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.specifications.adapters.createExplanationStyles
import vallarel.sdk.domain.entities.sku.specifications.SkuSpecificationExplanationItem

class SpecificationExplanationAdapterDelegate : AdapterDelegate<SkuSpecificationExplanationItem> {

    /**
     * The click listener passed to super is the one onUrlClicked later reaches through
     * delegate.clickListener.
     */
    constructor(context: Context, inflater: LayoutInflater, onClickListener: View.OnClickListener) : super(context, inflater, onClickListener, emptyList())

    /**
     * The lambda is built on each bind and captures this holder, so a link tap is reported against
     * the row currently showing that text.
     */
    override fun onBindViewHolder(items: List<SkuSpecificationExplanationItem>, position: Int, viewHolder: RecyclerView.ViewHolder, payload: MutableList<Any>) {
        (viewHolder as SpecificationExplanationViewHolder).bind(items[position]) { url ->
            onUrlClicked(viewHolder, this, url)
        }
    }

    // The shared click listener reads the clicked URL from the item view's tag.
    private fun onUrlClicked(holder: RecyclerView.ViewHolder, delegate: SpecificationExplanationAdapterDelegate, url: String) {
        // The tag must be set before onClick runs; if the order were reversed, the listener would
        // read the previous URL or none.
        holder.itemView.tag = url
        // The listener receives the whole row view, not the tapped text view, so it must read the
        // URL from itemView.tag.
        delegate.clickListener.onClick(holder.itemView)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_specification_explanation, parent, false)
        return SpecificationExplanationViewHolder(view)
    }

    private inner class SpecificationExplanationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * The three views are looked up by id within this holder's item view.
         */
        private val nameView = bindView<TextView>(R.id.spec_explanation_name)
        private val descriptionView = bindView<TextView>(R.id.spec_explanation_description)
        private val imageView = bindView<ImageView>(R.id.spec_explanation_image)

        fun bind(explanation: SkuSpecificationExplanationItem, doOnUrlClick: (String) -> Unit) {
            nameView.text = explanation.name
            // The URL callback is passed to setTextWithUrls, which is the only place link taps
            // come from.
            descriptionView.setTextWithUrls(explanation.value, createExplanationStyles(context), doOnUrlClick)
            imageView.visibility = if (explanation.image != null) View.VISIBLE else View.GONE
            // loadUrl runs only for visible images, so an explanation with a null image loads
            // nothing.
            if (imageView.isVisible)
                imageView.loadUrl(explanation.image?.url)
        }
    }
}
