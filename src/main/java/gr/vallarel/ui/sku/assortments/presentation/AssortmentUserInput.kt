/*
 * Carries one free-text assortment field as a list item that can travel in a Parcel: key, title,
 * input type, current value and display options. writeToParcel and CREATOR.createFromParcel must
 * keep the same field order, because a Parcel is read back strictly in the order it was written.
 * The base class's invalid flag and error message are not written, so a restored item starts valid
 * with an empty message.
 */
package gr.vallarel.ui.sku.assortments.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.assortment.InputAssortment

class AssortmentUserInput(
    override val key: String,
    val inputTitle: String,
    val inputType: InputAssortment.InputType,
    val value: String,
    val required: Boolean,
    val abbreviation: String = "",
    val inputHint: String = "",
    val multiline: Boolean = false,
    val maxLength: Int = -1
) : AssortmentsDisplayItem() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)
        dest.writeString(inputTitle)
        // The enum is stored by its name and restored with valueOf, so a name that no longer
        // matches a constant throws IllegalArgumentException on read.
        dest.writeString(inputType.name)
        dest.writeString(value)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any non-zero
        // value as true.
        dest.writeInt(if (required) 1 else 0)
        dest.writeString(abbreviation)
        dest.writeString(inputHint)
        dest.writeInt(if (multiline) 1 else 0)
        dest.writeInt(maxLength)
    }

    override fun describeContents(): Int = 0

    override fun toString() = "AssortmentUserInput(${super.toString()}, inputTitle=$inputTitle, " +
            "inputType=$inputType, value='$value', inputHint='$inputHint')"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AssortmentUserInput> = object : Parcelable.Creator<AssortmentUserInput> {
            override fun createFromParcel(parcel: Parcel) = AssortmentUserInput(
                key = parcel.readString()!!,
                inputTitle = parcel.readString()!!,
                inputType = InputAssortment.InputType.valueOf(parcel.readString()!!),
                value = parcel.readString()!!,
                required = parcel.readInt() != 0,
                abbreviation = parcel.readString()!!,
                inputHint = parcel.readString()!!,
                multiline = parcel.readInt() != 0,
                maxLength = parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<AssortmentUserInput>(size)
        }
    }
}
