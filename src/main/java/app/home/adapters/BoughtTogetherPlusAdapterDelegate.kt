/*
 * Renders each BoughtTogetherNonDataUiItem row of the bought-together list with the fixed
 * plus-cell layout. All the work happens when the view is created. The view holder only keeps the
 * inflated view, and binding changes nothing.
 */
package app.home.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.home.presentation.BoughtTogetherNonDataUiItem
import gr.vallarel.ui.home.presentation.BoughtTogetherUiModel

class BoughtTogetherPlusAdapterDelegate(
    context: Context,
    inflater: LayoutInflater,
    onClickListener: View.OnClickListener,
) : AdapterDelegate<BoughtTogetherUiModel>(context,
    inflater,
    onClickListener,
    listOf()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = inflater.inflate(
            R.layout.cell_home_bought_together_section_item_plus,
            parent,
            false,
        )
        return PlusViewHolder(view)
    }

    override fun isForViewType(items: List<BoughtTogetherUiModel>, position: Int): Boolean {
        return items[position] is BoughtTogetherNonDataUiItem
    }

    /**
     * Left empty on purpose: the row shows the same static layout whatever item, position or
     * payload it gets.
     */
    override fun onBindViewHolder(
        items: List<BoughtTogetherUiModel>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payload: MutableList<Any>,
    ) {
    }

    /**
     * Only holds the inflated view; it reads no state from the delegate.
     */
    inner class PlusViewHolder(
        itemView: View,
    ) : RecyclerView.ViewHolder(itemView)
}
