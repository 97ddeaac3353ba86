/*
 * Shows section title rows in the specification list, where each row's root view is a single
 * TextView. isForViewType claims only TitleItem entries. onBindViewHolder writes the title's value
 * straight into the holder's text view.
 */
package sku.specifications.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.specifications.presentation.SkuSpecificationListItem
import gr.vallarel.ui.sku.specifications.presentation.TitleItem

class TitleAdapterDelegate(context: Context, inflater: LayoutInflater) : AdapterDelegate<SkuSpecificationListItem>(context, inflater, null, null) {

    override fun isForViewType(items: List<SkuSpecificationListItem>, position: Int): Boolean {
        // The range check returns false for positions outside the list instead of throwing on
        // items[position].
        return super.isForViewType(items, position) && position in 0..<items.size && items[position] is TitleItem
    }

    override fun onBindViewHolder(items: List<SkuSpecificationListItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // The cast relies on isForViewType having matched a TitleItem at this position.
        val title = (items[position] as TitleItem).title
        (holder as TitleViewHolder).textView.text = title.value
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        // Passing parent with attachToRoot false gives the view its layout params and leaves
        // attaching it to the RecyclerView.
        val view = inflater.inflate(R.layout.cell_specifications__title_item, parent, false)
        return TitleViewHolder(view)
    }

    private class TitleViewHolder(rootView: View) : RecyclerView.ViewHolder(rootView) {
        /**
         * The cast requires the layout's root element to be a TextView; any other root throws when
         * the holder is created.
         */
        val textView: TextView = rootView as TextView
    }
}
