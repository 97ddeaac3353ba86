/*
 * Binds the returns row by wiring its new-return and pending-returns buttons to the shared
 * listener; nothing about the order is shown or tagged here.
 */
package gr.vallarel.ui.ecommerce.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.ecommerce.adapters.presentation.OrderValue
import gr.vallarel.ui.ecommerce.adapters.presentation.ReturnRequest

/** The order's returns: a new return request, and the requests made. */
class ReturnRequestDelegate(context: Context, inflater: LayoutInflater, listener: View.OnClickListener?) :
    OrderRowDelegate(context, inflater, listener, ReturnRequest::class.java, R.layout.cell_ecommerce_order_returns) {

    override fun bindViewHolder(items: List<OrderValue>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Both buttons go to the same listener without tags, so the listener gets only the clicked
        // view.
        holder.itemView.requireViewById<View>(R.id.ecommerce_order_new_return).setOnClickListener(listener)
        holder.itemView.requireViewById<View>(R.id.ecommerce_order_pending_returns).setOnClickListener(listener)
    }
}
