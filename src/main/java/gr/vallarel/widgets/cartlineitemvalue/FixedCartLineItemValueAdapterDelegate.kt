/*
 * Renders the CartLineItemValue rows of the FixedCartLineItemValue subtype as a read-only label
 * and value pair. isForViewType claims only those rows, so other delegates can handle the rest of
 * the same list. onBindViewHolder casts to that subtype, so it depends on being called only for
 * positions that isForViewType accepted.
 */
package gr.vallarel.widgets.cartlineitemvalue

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

/**
 * A null click listener is passed and no view gets a listener, so these rows do not respond to
 * taps.
 */
class FixedCartLineItemValueAdapterDelegate(context: Context, layoutInflater: LayoutInflater) : BaseAdapterDelegate<CartLineItemValue>(context, layoutInflater, null, emptyList()) {


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.cell_fixed_cart_line_item_value, parent, false)
        return ViewHolder(view)
    }


    override fun isForViewType(data: MutableList<CartLineItemValue>, position: Int): Boolean = data[position] is FixedCartLineItemValue


    override fun onBindViewHolder(data: List<CartLineItemValue>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val change = data[position] as FixedCartLineItemValue
        val holder = viewHolder as ViewHolder
        // The label is inserted into a string resource template rather than shown raw.
        holder.label.text = mContext.getString(R.string.line_item_label_template, change.label)
        holder.value.text = change.value
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.change_in_cart_line_label)
        lateinit var label: TextView
        @BindView(R.id.change_in_cart_line_value)
        lateinit var value: TextView

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
