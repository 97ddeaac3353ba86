package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable

object SummaryScreen :
    SkuVerticalScreen() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Placeholder value; the creator reads it back and returns the singleton
        dest.writeInt(1)
    }

    class SummaryScreenCreator : Parcelable.Creator<SummaryScreen> {
        override fun createFromParcel(parcel: Parcel): SummaryScreen {
            // Read only to keep the parcel position in step with writeToParcel.
            parcel.readInt() // consume the value written by writeToParcel
            // Returning the object preserves the single instance across restore.
            return SummaryScreen // return the existing Singleton
        }

        override fun newArray(size: Int): Array<SummaryScreen?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SummaryScreen> = SummaryScreenCreator()
}
