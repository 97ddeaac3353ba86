/*
 * Binds the shipping row as one inner row per suborder, rebuilt on each bind. Each inner row shows
 * the status label, a tracking number only when there is tracking, a track button only when that
 * tracking is trackable, and an invoice button only for a non-blank invoice URL.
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
import gr.vallarel.ui.ecommerce.adapters.presentation.ShippingAndInvoice

/**
 * The order's shipping: for each shipment its state, its tracking number and a button to its
 * tracking; the invoice's button for a shipment that has one.
 */
class SubOrderDelegate(context: Context, inflater: LayoutInflater, listener: View.OnClickListener?) :
    OrderRowDelegate(context, inflater, listener, ShippingAndInvoice::class.java, R.layout.cell_ecommerce_shipping) {

    override fun bindViewHolder(items: List<OrderValue>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val shipments = holder.itemView.requireViewById<LinearLayout>(R.id.ecommerce_order_shipments)
        // Clears the rows left by the holder's previous bind.
        shipments.removeAllViews()
        items[position].order.suborders.forEach { subOrder ->
            val row = inflater.inflate(R.layout.cell_ecommerce_suborder_shipping, shipments, false)
            row.requireViewById<TextView>(R.id.ecommerce_suborder_status).text = subOrder.getStatusLabel()
            val tracking = subOrder.getTracking()
            val number = row.requireViewById<TextView>(R.id.ecommerce_suborder_shipping_number)
            val track = row.requireViewById<View>(R.id.ecommerce_suborder_track_order)
            // Tracking can exist without being trackable; then the number shows but the track
            // button stays hidden.
            number.visibility = if (tracking == null) View.GONE else View.VISIBLE
            track.visibility = if (tracking?.isTrackable() == true) View.VISIBLE else View.GONE
            // Set even when hidden; a null tracking number formats as an empty string.
            number.text = getFormattedString(R.string.ecommerce_order_tracking_number, tracking?.getTrackingNumber().orEmpty())
            val invoice = row.requireViewById<View>(R.id.ecommerce_suborder_invoice)
            invoice.visibility = if (subOrder.getInvoiceUrl().isBlank()) View.GONE else View.VISIBLE
            // All three views carry the suborder as their tag and share the listener, so a tap
            // names its shipment; views that are gone cannot be tapped.
            listOf(number, track, invoice).forEach {
                it.tag = subOrder
                it.setOnClickListener(listener)
            }
            shipments.addView(row)
        }
    }
}
