/*
 * Binds the summary row from the order: its status label, the amount due in the total string, and
 * a receipt button shown only when the receipt link has a non-blank URL.
 */
package gr.vallarel.ui.ecommerce.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.ecommerce.adapters.presentation.OrderValue
import gr.vallarel.ui.ecommerce.adapters.presentation.Summary

/** An order's summary row: its state and what it costs, with its receipt when there is one. */
class OrderHeaderDelegate(context: Context, inflater: LayoutInflater, listener: View.OnClickListener?) :
    OrderRowDelegate(context, inflater, listener, Summary::class.java, R.layout.cell_ecommerce_order_summary) {

    override fun bindViewHolder(items: List<OrderValue>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Every row value carries its order, so no cast is needed here.
        val order = items[position].order
        val view = holder.itemView
        view.requireViewById<TextView>(R.id.ecommerce_order_status).text = order.getStatusLabel()
        view.requireViewById<TextView>(R.id.ecommerce_order_total).text =
            getFormattedString(R.string.ecommerce_order_total, order.getAmountDue())
        val receipt = view.requireViewById<View>(R.id.ecommerce_price_receipt)
        // An empty or whitespace-only URL counts as no receipt and takes the button out of the
        // layout.
        receipt.visibility = if (order.getReceipt().link.getUrl().isBlank()) View.GONE else View.VISIBLE
        // The button carries no tag, so the listener gets only the view.
        receipt.setOnClickListener(listener)
    }
}
