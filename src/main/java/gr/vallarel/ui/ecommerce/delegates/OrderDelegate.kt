/*
 * Binds one shipment row: the shop name, plus a list of line rows rebuilt on every bind. Each line
 * row carries its line item as its tag, so the shared listener can open that product.
 */
package gr.vallarel.ui.ecommerce.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.ecommerce.adapters.presentation.OrderValue
import android.widget.LinearLayout
import app.ui.AnalyticsLogger
import gr.vallarel.ui.ecommerce.adapters.presentation.SubOrders

/**
 * A shipment of the order with its lines: each line's name, quantity and price; a line opens its
 * product unless the screen was opened with [preventSkuClick].
 */
class OrderDelegate(
    context: Context,
    inflater: LayoutInflater,
    listener: View.OnClickListener?,
    private val preventSkuClick: Boolean,
    private val analyticsLogger: AnalyticsLogger,
) : OrderRowDelegate(context, inflater, listener, SubOrders::class.java, R.layout.cell_ecommerce_suborder) {

    /**
     * The cast holds because isForViewType accepts only SubOrders values for this delegate.
     */
    override fun bindViewHolder(items: List<OrderValue>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val subOrder = (items[position] as SubOrders).subOrder
        holder.itemView.requireViewById<TextView>(R.id.ecommerce_suborder_shop).text = subOrder.shopName
        val lines = holder.itemView.requireViewById<LinearLayout>(R.id.ecommerce_suborder_lines)
        // A recycled holder still has the previous shipment's lines; clearing them first keeps
        // rows from piling up.
        lines.removeAllViews()
        subOrder.lineItems.forEach { item ->
            val row = inflater.inflate(R.layout.cell_ecommerce_line_item, lines, false)
            row.requireViewById<TextView>(R.id.ecommerce_line_item_name).text =
                getFormattedString(R.string.ecommerce_order_line, item.name, item.quantity)
            // The price shown is the line total: a unit price of 4 with quantity 3 shows 12.
            row.requireViewById<TextView>(R.id.ecommerce_line_item_price).text =
                getFormattedString(R.string.ecommerce_order_price, item.unitPrice * item.quantity)
            row.tag = item
            // With preventSkuClick the row still gets its tag but no listener, so tapping a line
            // does nothing.
            if (!preventSkuClick) row.setOnClickListener(listener)
            lines.addView(row)
        }
        // Logged on every bind, so scrolling a shipment back into view logs it again.
        analyticsLogger.logEvent("ecommerce_order_suborder_shown")
    }
}
