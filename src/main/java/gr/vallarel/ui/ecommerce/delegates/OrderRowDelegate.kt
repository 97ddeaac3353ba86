/*
 * Base for the order page's row delegates. It claims positions whose value is an instance of the
 * given row class and inflates the given layout for each new holder; binding is left to
 * subclasses.
 */
package gr.vallarel.ui.ecommerce.delegates

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import gr.vallarel.ui.common.adapters.BaseAdapterDelegate
import gr.vallarel.ui.ecommerce.adapters.presentation.OrderValue

/** A kind of row of an order's page: the rows of [rowType], each inflated from [layout]. */
abstract class OrderRowDelegate(
    context: Context,
    inflater: LayoutInflater,
    listener: View.OnClickListener?,
    private val rowType: Class<out OrderValue>,
    private val layout: Int,
) : BaseAdapterDelegate<OrderValue>(context, inflater, listener, null) {

    /**
     * isInstance also matches subclasses of rowType.
     */
    override fun isForViewType(items: List<OrderValue>, position: Int) = rowType.isInstance(items[position])

    /**
     * Inflated without attaching, so the RecyclerView adds the view itself.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
}
