/*
 * Describes a small counter badge with a color role, non-blank text and a size, and parcels these
 * three fields in order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.ColorVariant
import app.domain.util.SizeScale

data class ThemedCounter(
    val role: ColorVariant,
    val text: NonBlankString,
    val size: SizeScale,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemedCounter> = object : Parcelable.Creator<ThemedCounter> {
            override fun createFromParcel(parcel: Parcel): ThemedCounter = ThemedCounter(
                role = parcel.readString()!!.run(ColorVariant::valueOf),
                text = NonBlankString.CREATOR.createFromParcel(parcel),
                size = parcel.readString()!!.run(SizeScale::valueOf),
            )

            override fun newArray(size: Int): Array<ThemedCounter?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(role.name)
        text.writeToParcel(this, flags)
        writeString(size.name)
    }
}
