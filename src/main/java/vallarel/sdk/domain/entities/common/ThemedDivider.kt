/*
 * Describes a divider line with a height, a themed color, optional padding and an orientation. It
 * parcels them in the order height, color, padding flag and body, then orientation.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.Digit
import app.home.sections.Orientation

/**
 * padding defaults to null and orientation to HORIZONTAL for callers that build a divider in code.
 * The parcel path always passes all four values, so the defaults never apply when reading.
 */
data class ThemedDivider(
    val height: Digit,
    val backgroundColor: ThemedHexColor,
    val padding: PaddingConfig? = null,
    val orientation: Orientation = Orientation.HORIZONTAL,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemedDivider> = object : Parcelable.Creator<ThemedDivider> {
            override fun createFromParcel(parcel: Parcel): ThemedDivider = ThemedDivider(
                height = parcel.readString()!!.run(Digit::valueOf),
                backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                padding = if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
                orientation = parcel.readString()!!.run(Orientation::valueOf)
            )

            override fun newArray(size: Int): Array<ThemedDivider?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(height.name)
        backgroundColor.writeToParcel(this, flags)
        padding?.run {
            writeInt(1)
            writeToParcel(dest, flags)
        } ?: writeInt(0)
        writeString(orientation.name)
    }
}
