/*
 * Builds a TableLayout's rows from a TableAdapter. Each row gets a new TableRow, and each cell is
 * inflated from the adapter's layout, given its span, bound and added. The column index advances
 * by the span, so covered columns get no view of their own. Finished rows are appended, at
 * wrap-content size, after any existing children.
 */
package app.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TableLayout
import android.widget.TableRow

/**
 * Populates the [TableLayout] from the provided [adapter].
 *
 * @param adapter  The adapter to use.
 * @param inflater The layout inflater to use.
 */
fun TableLayout.populateTable(adapter: TableAdapter, inflater: LayoutInflater) {
    val rows: Int = adapter.rowCount
    var row = 0
    var column: Int
    while (row < rows) {
        var tableRow = TableRow(context)
        column = 0
        while (column < adapter.columnCount) {
            val columnSpan = adapter.getColumnSpan(row, column)
            // Passing tableRow as parent with attachToRoot false gives the view
            // TableRow.LayoutParams from its layout attributes, which the cast below depends on.
            val view: View = inflater.inflate(adapter.getLayoutRes(row, column), tableRow, false)
            val params = view.layoutParams as TableRow.LayoutParams
            params.span = columnSpan
            adapter.bindView(view, row, column)
            tableRow.addView(view)
            // With columnCount 3 and span 2 at column 0, the next cell is column 2, so that row
            // holds two views.
            column += columnSpan
        }
        this.addView(
            tableRow, TableLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        row++
    }
}
