package gr.vallarel.ui.sku.sizeguide.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * This item provides [tableData] needed to render a size guide table.
 *
 * @property tableData The data of the table.
 */
internal class SizeGuideTableItem(val tableData: SizeGuideTableData) : SizeGuideItem() {

    /**
     * @see [Parcelable.describeContents]
     */
    override fun describeContents() = 0

    /**
     * @see [Parcelable.writeToParcel]
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written with its class name, because the reader must choose between the titled and
        // untitled table data.
        dest.writeParcelable(tableData, flags)
    }

    companion object {
        /**
         * @see [Parcelable.CREATOR]
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SizeGuideTableItem> = TableItemCreator()
    }

    class TableItemCreator : Parcelable.Creator<SizeGuideTableItem> {

        /**
         * @see [Parcelable.Creator.createFromParcel]
         */
        override fun createFromParcel(parcel: Parcel): SizeGuideTableItem {
            // Using the class loader that loads this class lets the concrete table data class be
            // found; the assertion assumes a non-null entry, as the writer always writes one.
            return SizeGuideTableItem(
                tableData = parcel.readParcelable(SizeGuideTableItem::class.java.classLoader)!!
            )
        }

        /**
         * @see [Parcelable.Creator.newArray]
         */
        override fun newArray(size: Int): Array<SizeGuideTableItem?> {
            return arrayOfNulls(size)
        }
    }
}
