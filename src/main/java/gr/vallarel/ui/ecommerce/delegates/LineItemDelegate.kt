/*
 * Binds the help row by wiring its help center entry to the shared listener; the row shows nothing
 * from the order.
 */
package gr.vallarel.ui.ecommerce.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.ecommerce.adapters.presentation.OrderValue
import gr.vallarel.ui.ecommerce.adapters.presentation.HelpCenter

/** The entry to the help desk for the order. */
class LineItemDelegate(context: Context, inflater: LayoutInflater, listener: View.OnClickListener?) :
    OrderRowDelegate(context, inflater, listener, HelpCenter::class.java, R.layout.cell_ecommerce_order_help) {

    override fun bindViewHolder(items: List<OrderValue>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // No tag is set, so the listener gets only the clicked view.
        holder.itemView.requireViewById<View>(R.id.layout_help_center_entry).setOnClickListener(listener)
    }
}
