/*
 * Supplies the table rows of the size-guide list. Positions holding a SizeGuideTableItem are
 * claimed, and the holder's table is filled from the item's data through SizeGuideTableModel. The
 * first cell of each row is held in place while the surrounding scroll view moves sideways. The
 * scroll listener and the pinning code share the row list and elevation read during bind, so both
 * are set up again on every bind.
 */
package sizeguide.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TableRow
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterDelegate
import app.adapter.populateTable
import app.ui.binding.SizeGuideTableBinding
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideItem
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTableItem

internal class SizeGuideTableAdapter(context: Context, inflater: LayoutInflater)
    : AdapterDelegate<SizeGuideItem>(context, inflater, null, emptyList()) {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = SizeGuideTableBinding.inflate(inflater, parent, false)
        return TableViewHolder(binding)
    }

    override fun isForViewType(items: List<SizeGuideItem>, position: Int) =
            super.isForViewType(items, position) && items.getOrNull(position) is SizeGuideTableItem

    override fun onBindViewHolder(
            items: List<SizeGuideItem>,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payload: List<Any>) {
        (holder as TableViewHolder).bind(items[position] as SizeGuideTableItem)
    }

    private inner class TableViewHolder(private val binding: SizeGuideTableBinding)
        : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: SizeGuideTableItem) {
            val table = binding.table.apply { populateTable(SizeGuideTableModel(item.tableData), inflater) }
            (0 until item.tableData.columnHeaders.size).forEach {
                // Column 0 holds the row headers, so data columns start at 1; three column headers
                // make columns 1 to 3 stretchable.
                table.setColumnStretchable(it + 1, true)
            }

            val rows = binding.table.children.filterIsInstance<TableRow>()

            val defaultAppbarElevation = resources.getDimensionPixelSize(R.dimen.default_appbar_elevation)

            // Keeps the first column pinned while the table scrolls horizontally.
            fun applyRowOffset(scrollX: Int) {
                rows.forEach {
                    // Shifting the first cell right by the scroll distance cancels the scroll,
                    // e.g. scrollX 40 moves it 40 px. It is raised only once scrolled, so it sits
                    // above the cells passing beneath it.
                    it.children.first().run {
                        translationX = scrollX.toFloat()
                        elevation = if (scrollX > 0) {
                            defaultAppbarElevation.toFloat()
                        } else 0f
                    }
                }
            }

            // Setting the listener on each bind replaces the previous one; only the horizontal
            // position is used.
            binding.scrollView.setOnScrollChangeListener { v, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
                applyRowOffset(scrollX)
            }
        }
    }
}
