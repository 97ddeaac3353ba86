/*
 * Carries one pick-from-a-list assortment field: its key, hint, allowed options and chosen value.
 * The fields are parcelled in a fixed order that createFromParcel reads back in the same sequence.
 */
package gr.vallarel.ui.sku.assortments.presentation

import android.os.Parcel
import android.os.Parcelable

class AssortmentUserSelection(
    override val key: String,
    val hint: String,
    val options: List<String>,
    val value: String,
    private val required: Boolean
) : AssortmentsDisplayItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(hint)
        // Written as a string list so createStringArrayList can rebuild it as an ArrayList when
        // the item is read.
        dest.writeStringList(options)
        dest.writeString(value)
        // The required flag is only stored and parcelled, as 1 or 0.
        dest.writeInt(if (required) 1 else 0)
    }

    override fun describeContents(): Int = 0

    override fun toString() = "AssortmentUserSelection(${super.toString()}, hint=$hint, " +
            "options=${options.joinToString()}, value='$value')"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssortmentUserSelection> = object : Parcelable.Creator<AssortmentUserSelection> {
            override fun createFromParcel(parcel: Parcel) = AssortmentUserSelection(
                key = parcel.readString()!!,
                hint = parcel.readString()!!,
                options = parcel.createStringArrayList()!!,
                value = parcel.readString()!!,
                required = parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<AssortmentUserSelection>(size)
        }
    }
}
