/*
 * Holds a name and value string pair, parcelled as two NonBlankString records.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString

class SpecItem(
        val name: String,
        val value: String) : RootObject {

    override fun describeContents() = 0

    /**
     * The name goes first, and the creator reads the name and then the value, so swapping the
     * order on either side swaps the fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(name, dest, flags)
        NonBlankString.writeStringToParcel(value, dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SpecItem> = SpecItemCreator()
    }

    class SpecItemCreator : Parcelable.Creator<SpecItem> {
        override fun createFromParcel(parcel: Parcel) =
                SpecItem(NonBlankString.CREATOR.createFromParcel(parcel).value,
                        NonBlankString.CREATOR.createFromParcel(parcel).value)

        override fun newArray(size: Int): Array<SpecItem?> = arrayOfNulls(size)
    }
}
