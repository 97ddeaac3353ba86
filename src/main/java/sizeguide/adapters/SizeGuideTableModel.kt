package sizeguide.adapters

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.adapter.TableAdapter
import com.niobiumlabs.android.apps.vallarel.R
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTableData
import gr.vallarel.ui.sku.sizeguide.presentation.SizeGuideTableDataWithTitle

internal class SizeGuideTableModel(private val tableData: SizeGuideTableData) : TableAdapter() {
    /**
     * Adds the header row, and the title row when there is a title, e.g. 3 data rows give 4 (5 with a title).
     */
    override val rowCount by lazy { tableData.rows.size + headerRows }

    /**
     * Adds one column for the row headers, e.g. 4 column headers give 5.
     */
    override val columnCount by lazy { tableData.columnHeaders.size + 1 }

    private val hasTitle: Boolean
        get() = tableData is SizeGuideTableDataWithTitle

    /** The rows above the data: the title's (when there is one) and the column headers'. */
    private val headerRows: Int
        get() = if (hasTitle) 2 else 1

    /**
     * Type 4 and any other value fall through to the measurement layout.
     */
    override fun getLayoutRes(rowIndex: Int, columnIndex: Int) = when (cellType(rowIndex, columnIndex)) {
        1 -> R.layout.cell_table_size_guide__icon
        5 -> R.layout.cell_table_size_guide__title
        2 -> R.layout.cell_table_size_guide__header
        3 -> R.layout.cell_table_size_guide__row_header
        else -> R.layout.cell_table_size_guide__measurement
    }

    override fun getColumnSpan(rowIndex: Int, columnIndex: Int): Int {
        // The title cell spans every column, e.g. 5 with four column headers, so row 0 is one
        // cell.
        return if (cellType(rowIndex, columnIndex) == 5) {
            columnCount
        } else {
            super.getColumnSpan(rowIndex, columnIndex)
        }
    }

    // Indices into the data lists skip the title and header rows and the row-header column.
    override fun bindView(view: View, rowIndex: Int, columnIndex: Int) {
        when(cellType(rowIndex, columnIndex)){
            // The cast holds because type 5 is only returned when tableData has a title.
            5 -> (view as TextView).text = (tableData as SizeGuideTableDataWithTitle).title
            3 -> (view as TextView).text = tableData.rowHeaders[rowIndex - headerRows]
            2 -> (view as TextView).text = tableData.columnHeaders[columnIndex - 1]
            // The icon cell is not a TextView, so its image is found by id.
            1 -> view.findViewById<ImageView>(R.id.icon)!!.apply {
                setImageResource(com.niobiumlabs.android.apps.vallarel.R.drawable.ic_size_guide_measure)
            }
            else -> (view as TextView).text = tableData.rows[rowIndex - headerRows][columnIndex - 1]
        }
    }

    // 1 = icon, 2 = column header, 3 = row header, 4 = measurement, 5 = title
    fun cellType(rowIndex: Int, columnIndex: Int): Int {
        // Order matters: the title test comes first, so with a title every cell of row 0 is the
        // title and the header row moves down to row 1.
        return when {
            rowIndex == 0 && hasTitle -> 5
            (rowIndex == 0 && !hasTitle || rowIndex == 1 && hasTitle) && columnIndex == 0 -> 1
            (rowIndex == 0 && !hasTitle || rowIndex == 1 && hasTitle) && columnIndex > 0 -> 2
            // Below the header row, column 0 always holds the row header.
            columnIndex == 0 -> 3
            else -> 4
        }
    }

    companion object {
        const val VIEW_TYPE_COUNT = 8
    }
}
