/*
 * Holds a size table without a title and parcels it in the titled layout minus the leading title
 * string: column headers, row headers, the row count, then each row. The creator reads the values
 * back in exactly that order.
 */
package gr.vallarel.ui.sku.sizeguide.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * An implementation of [SizeGuideTableData] providing no title for the table.
 */
internal class SizeGuideTableDataWithoutTitle(
    override val columnHeaders: List<String>,
    override val rowHeaders: List<String>,
    override val rows: List<List<String>>
) : SizeGuideTableData() {

    /**
     * @see [Parcelable.describeContents]
     */
    override fun describeContents() = 0

    /**
     * @see [Parcelable.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(columnHeaders)
        dest.writeStringList(rowHeaders)
        // The count tells the reader how many row lists follow. An empty rows list writes 0 and no
        // row lists.
        dest.writeInt(rows.size)

        rows.forEach { row ->
            dest.writeStringList(row)
        }
    }

    companion object {
        /**
         * @see [Parcelable.CREATOR]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SizeGuideTableDataWithoutTitle> = TableDataWithoutTitleCreator()
    }

    class TableDataWithoutTitleCreator : Parcelable.Creator<SizeGuideTableDataWithoutTitle> {

        /**
         * @see [Parcelable.Creator.createFromParcel]
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SizeGuideTableDataWithoutTitle {
            val columnHeaders = parcel.createStringArrayList()
            val rowHeaders = parcel.createStringArrayList()
            val rowsSize = parcel.readInt()
            // Reads one string list per counted row, so a count of 2 reads two lists. The cast
            // drops the nullable element type.
            val rows = MutableList(rowsSize) {
                parcel.createStringArrayList()
            } as List<List<String>>
            // The assertions throw when either header list came back as null.
            return SizeGuideTableDataWithoutTitle(
                columnHeaders = columnHeaders!!,
                rowHeaders = rowHeaders!!,
                rows = rows
            )
        }

        /**
         * @see [Parcelable.Creator.newArray]
         */
        override fun newArray(size: Int): Array<SizeGuideTableDataWithoutTitle?> {
            return arrayOfNulls(size)
        }
    }
}
