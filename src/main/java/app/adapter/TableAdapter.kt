package app.adapter

import android.view.View

/**
 * The adapter of a [TableLayout].
 */
abstract class TableAdapter {
    /**
     * @return Total rows of the table.
     */
    abstract val rowCount: Int

    /**
     * @return Total columns of the table.
     */
    abstract val columnCount: Int

    /**
     * Called to get the layout resource to be used for the cell in the specified position
     *
     * @param rowIndex    The row index.
     * @param columnIndex The column index.
     * @return A layout resource id.
     */
    abstract fun getLayoutRes(rowIndex: Int, columnIndex: Int): Int

    /**
     * Called to get the number of columns that the cell in the specified position will span
     *
     * @param rowIndex    The row index.
     * @param columnIndex The column index.
     * @return The number of columns that the cell will span.
     */
    open fun getColumnSpan(rowIndex: Int, columnIndex: Int): Int {
        // One column per cell unless a subclass widens it.
        return 1 // Default implementation
    }

    /**
     * Binds the view specified with the given row and column.
     *
     * @param view        A view to bind its data to.
     * @param rowIndex    The row index.
     * @param columnIndex The column index.
     */
    abstract fun bindView(view: View, rowIndex: Int, columnIndex: Int)

    companion object
}
