/*
 * Renders the CartLineItemValue rows of the ModifiableCartLineItemValue subtype as a label and
 * value pair with a button to change the value. isForViewType selects those rows, and
 * onBindViewHolder casts to the subtype, trusting that selection. Button taps go to the click
 * listener passed in from outside, which reads the row's item from the button's tag.
 */
package gr.vallarel.widgets.cartlineitemvalue

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate

class ModifiableCartLineItemValueAdapterDelegate(context: Context, layoutInflater: LayoutInflater, onClickListener: View.OnClickListener) : BaseAdapterDelegate<CartLineItemValue>(context, layoutInflater, onClickListener, emptyList()) {


    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = mInflater.inflate(R.layout.cell_modifiable_cart_line_item_value, parent, false)
        return ViewHolder(view)
    }


    override fun isForViewType(data: MutableList<CartLineItemValue>, position: Int): Boolean = data[position] is ModifiableCartLineItemValue


    override fun onBindViewHolder(data: List<CartLineItemValue>, position: Int, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // This throws ClassCastException if it is called for a position that isForViewType
        // rejected.
        val change = data[position] as ModifiableCartLineItemValue
        val holder = viewHolder as ViewHolder

        holder.label.text = mContext.getString(R.string.line_item_label_template, change.label)
        holder.value.text = change.value

        // The listener and tag are set again on every bind, and on the button rather than the row,
        // so only the button is tappable and its tag always matches the item now shown.
        holder.changeValue.setOnClickListener(mOnClickListener)
        holder.changeValue.tag = change
    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.change_in_cart_line_label)
        lateinit var label: TextView
        @BindView(R.id.change_in_cart_line_value)
        lateinit var value: TextView
        @BindView(R.id.change_in_cart_line_change_value)
        lateinit var changeValue: Button

        init {
            ButterKnife.bind(this, itemView)
        }
    }
}
