/*
 * Shows a list of StringValueHolder items as rows of bottom_detail_item_view, each row being its
 * holder's value as text with an icon on the left. The holderType fixed at construction picks the
 * icon for every row: COMBINED gets the plus icon and every other type gets the check icon. The
 * delegate starts with an empty list, and the items arrive from the base class at bind time.
 */
package app.bottomsheet

import app.adapter.AdapterDelegate
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.common.StringValueHolder
import app.view.ktx.bindView

internal class BottomDetailAdapter(
    context: Context, inflater: LayoutInflater, onClickListener: View.OnClickListener?,
    private val holderType: DetailItemType
) :
    AdapterDelegate<StringValueHolder>(context, inflater, onClickListener, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(R.layout.bottom_detail_item_view, parent, false)
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(
        items: MutableList<StringValueHolder>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>
    ) {
        // onCreateViewHolder here only ever returns ItemViewHolder, and this cast relies on that.
        val itemViewHolder = holder as ItemViewHolder
        itemViewHolder.setTitle(items[position].value)

        val drawableRes = when (holderType) {
            DetailItemType.COMBINED -> R.drawable.ic_details_icon_plus
            else -> R.drawable.ic_check_buyer_protection
        }
        // The icon goes on the left and the zeros clear top, right and bottom. It is set on every
        // bind, so a recycled row always shows this adapter's icon.
        itemViewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(
            drawableRes,
            0, 0, 0
        )
    }

    private class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        internal val titleView: TextView = bindView(R.id.item_title)

        fun setTitle(title: String) {
            titleView.text = title
        }
    }

}
