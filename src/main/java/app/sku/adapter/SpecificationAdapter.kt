/*
 * Binds SpecificationItem entries of a mixed SkuListItem list into a title-and-value cell.
 * canHandle narrows the base check to that item type. bindItem shows the specification's name and
 * a value text built by SpecificationValueFormatter with the adapter's resources.
 */
package app.sku.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import app.adapter.AdapterDelegate
import gr.vallarel.ui.sku.vertical.adapter.presentation.SkuListItem
import gr.vallarel.ui.sku.vertical.adapter.presentation.SpecificationItem
import specification.SpecificationValueFormatter
import app.view.ktx.findView

internal class SpecificationAdapter(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener?
) : AdapterDelegate<SkuListItem>(context, inflater, onClickListener, emptyList()) {

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.cell_sku_section__specification, parent, false)
        return SpecificationViewHolder(view)
    }

    override fun canHandle(items: List<SkuListItem>, position: Int): Boolean {
        // super.canHandle is evaluated first and short-circuits, so the type test on
        // items[position] runs only when it passes.
        return super.canHandle(items, position) && items[position] is SpecificationItem
    }

    override fun bindItem(
        items: List<SkuListItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        payload: List<Any>
    ) {
        // These casts rely on canHandle having accepted this position. Payloads are not used, so
        // each bind sets both texts in full.
        viewHolder as SpecificationViewHolder
        val item = items[position] as SpecificationItem
        val specification = item.specification
        viewHolder.titleView.text = specification.name
        viewHolder.valueView.text =
            SpecificationValueFormatter.format(specification, mResources)
    }

    class SpecificationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = findView(R.id.specification_title)
        val valueView: TextView = findView(R.id.specification_value)
    }
}
