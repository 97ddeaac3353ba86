package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds one nullable warning text; the parcel form is that single string, so a null warning
 * survives the round trip as null.
 */
data class SectionAvailabilityWarningInfoItem(val availabilityWarning: String?) : SkuListItem() {

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<SectionAvailabilityWarningInfoItem> {

            /**
             * Create an instance of [SectionAvailabilityWarningInfoItem] from a
             * parcel.
             *
             * @param p The parcel which serves as a data source.
             */
            override fun createFromParcel(p: Parcel) = SectionAvailabilityWarningInfoItem(p.readString())

            /**
             * Required by the [Parcelable.Creator] interface.
             */
            override fun newArray(size: Int): Array<SectionAvailabilityWarningInfoItem?> =
                arrayOfNulls(size)
        }
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    override fun describeContents(): Int = 0

    /**
     * Write this item to a parcel.
     *
     * @param p The destination to which this item will be written.
     * @param flags Flags regarding marshalling of this item.
     */
    override fun writeToParcel(p: Parcel, flags: Int) = p.writeString(availabilityWarning)
}
