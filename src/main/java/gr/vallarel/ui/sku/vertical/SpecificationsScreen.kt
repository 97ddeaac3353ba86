package gr.vallarel.ui.sku.vertical

import android.os.Parcel
import android.os.Parcelable

object SpecificationsScreen :
    SkuVerticalScreen() {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // Placeholder value; the creator reads it back and returns the singleton
        dest.writeInt(1)
    }

    class SpecificationsScreenCreator : Parcelable.Creator<SpecificationsScreen> {
        override fun createFromParcel(parcel: Parcel): SpecificationsScreen {
            // Consumed so the parcel position stays aligned with what writeToParcel wrote.
            parcel.readInt() // consume the value written by writeToParcel
            // Returning the object keeps a single instance after restore, so identity and when
            // checks keep working.
            return SpecificationsScreen // return the existing Singleton
        }

        override fun newArray(size: Int): Array<SpecificationsScreen?> = arrayOfNulls(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SpecificationsScreen> = SpecificationsScreenCreator()
}
