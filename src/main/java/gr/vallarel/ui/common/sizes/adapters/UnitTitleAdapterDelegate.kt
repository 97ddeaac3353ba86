/*
 * Renders a unit's name as a header row in the size selection list: it claims only UnitTitle
 * items, inflates the title layout and copies the item's name into its text view.
 */
package gr.vallarel.ui.common.sizes.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife

import com.niobiumlabs.android.apps.vallarel.R

import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.ui.common.sizes.presentation.UnitDisplayItem
import gr.vallarel.ui.common.sizes.presentation.UnitTitle

/**
 * Adapter delegate responsible for a unit's name
 */
internal class UnitTitleAdapterDelegate(
    context: Context, layoutInflater: LayoutInflater, listener: View.OnClickListener?
) : BaseAdapterDelegate<UnitDisplayItem>(context, layoutInflater, listener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.sku_sizes_bottom_sheet__size_selections__title, parent, false)
        return ViewHolder(view)
    }

    /**
     * Pairs with UnitSizesAdapterDelegate, which claims the UnitSizes rows of the same item type.
     */
    override fun isForViewType(items: List<UnitDisplayItem>, position: Int): Boolean {
        return items[position] is UnitTitle
    }

    override fun onBindViewHolder(
        items: List<UnitDisplayItem>,
        position: Int,
        viewHolder: RecyclerView.ViewHolder,
        list: List<Any>,
    ) {
        // The cast relies on isForViewType having matched this position to a UnitTitle.
        val title = items[position] as UnitTitle
        (viewHolder as ViewHolder).title.text = title.name
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The inflated layout must contain a TextView with this id, or binding fails.
         */
        @BindView(R.id.sku_sizes_unit_title)
        lateinit var title: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
