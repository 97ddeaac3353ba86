/*
 * Binds the cancel row, which the presenter adds only for cancellable orders; the button carries
 * the order as its tag for the shared listener.
 */
package gr.vallarel.ui.ecommerce.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.ecommerce.adapters.presentation.OrderValue
import gr.vallarel.ui.ecommerce.adapters.presentation.Cancel

/** The button that cancels an order that can still be cancelled. */
class AdjustmentDelegate(context: Context, inflater: LayoutInflater, listener: View.OnClickListener?) :
    OrderRowDelegate(context, inflater, listener, Cancel::class.java, R.layout.cell_ecommerce_order_cancel) {

    override fun bindViewHolder(items: List<OrderValue>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val cancel = holder.itemView.requireViewById<View>(R.id.ecommerce_order_cancel)
        // Set again on each bind because holders are recycled, so the tag always names the order
        // now shown.
        cancel.tag = items[position].order
        cancel.setOnClickListener(listener)
    }
}
