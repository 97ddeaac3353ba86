/*
 * Binds the title rows of the unit list, writing each UnitTitle's value into a single text view.
 */
package sku.sizes.selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitTitle

internal class UnitTitleAdapter(
    context: Context,
    layoutInflater: LayoutInflater,
    onClickListener: View.OnClickListener?
) : AdapterDelegate<UnitDisplayItem>(context, layoutInflater, onClickListener, emptyList()) {

    /**
     * An inner class, so each holder keeps a reference to its adapter.
     */
    inner class UnitTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById<TextView>(R.id.sku_sizes_unit_title)!!

    }

    /**
     * The inflater comes from the base delegate, and UnitDisplayAdapter passes one themed with the
     * listing style.
     */
    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.sku_sizes_bottom_sheet__size_selections__title, parent, false)
        return UnitTitleViewHolder(view)
    }

    /**
     * Claims only UnitTitle rows; UnitSizesAdapter takes the UnitSizes rows.
     */
    override fun isForViewType(items: List<UnitDisplayItem>, position: Int): Boolean {
        return items[position] is UnitTitle
    }

    override fun onBindViewHolder(
        items: List<UnitDisplayItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: MutableList<Any>
    ) {
        // Payloads are not read, so every bind, partial or full, takes the title from
        // items[position]. A row at this position that is not a UnitTitle would fail the cast.
        val unitTitle = items[position] as UnitTitle
        (viewHolder as UnitTitleViewHolder).titleView.text = unitTitle.value
    }
}
