/*
 * Holds a size table with a title and moves it through a Parcel. writeToParcel lays out the title,
 * the column headers, the row headers, the row count and then each row. The nested creator must
 * read them in that same order, since a Parcel keeps no field names.
 */
package gr.vallarel.ui.sku.sizeguide.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * An implementation of [SizeGuideTableData] providing a [title] for the table.
 *
 * @property title The title of the table.
 */
internal class SizeGuideTableDataWithTitle(
    val title: String,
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
        dest.writeString(title)
        dest.writeStringList(columnHeaders)
        dest.writeStringList(rowHeaders)
        // Parcel has no single call for a list of lists, so the row count goes first and tells the
        // reader how many row lists follow. For example, 3 rows write the int 3 and then three
        // string lists.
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
        val CREATOR: Parcelable.Creator<SizeGuideTableDataWithTitle> = TableDataWithTitleCreator()
    }

    class TableDataWithTitleCreator : Parcelable.Creator<SizeGuideTableDataWithTitle> {

        /**
         * @see [Parcelable.Creator.createFromParcel]
         */
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): SizeGuideTableDataWithTitle {
            val title = parcel.readString()
            val columnHeaders = parcel.createStringArrayList()
            val rowHeaders = parcel.createStringArrayList()
            val rowsSize = parcel.readInt()
            // MutableList runs the lambda rowsSize times, and each run reads one row list. The
            // cast only hides the nullable element type that createStringArrayList returns.
            val rows = MutableList(rowsSize) {
                parcel.createStringArrayList()
            } as List<List<String>>
            // Each assertion throws if that value came back as null.
            return SizeGuideTableDataWithTitle(
                title = title!!,
                columnHeaders = columnHeaders!!,
                rowHeaders = rowHeaders!!,
                rows = rows
            )
        }

        /**
         * @see [Parcelable.Creator.newArray]
         */
        override fun newArray(size: Int): Array<SizeGuideTableDataWithTitle?> {
            return arrayOfNulls(size)
        }
    }
}
