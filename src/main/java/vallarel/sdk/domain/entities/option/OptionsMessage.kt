/*
 * Parcels a styled message as text, background colour, stroke colour, then the dismissible flag as
 * an int. OptionsMessageCreator reads them back in that order.
 */
package vallarel.sdk.domain.entities.option

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex

class OptionsMessage(
    val text: GarneBex,
    val backgroundColor: ThemedHexColor,
    val strokeColor: ThemedHexColor,
    val dismissible: Boolean,
) : RootObject {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
        // Both colours have the same type, so swapping these two lines would not fail a read. It
        // would silently swap the colours on the receiving side.
        backgroundColor.writeToParcel(dest, flags)
        strokeColor.writeToParcel(dest, flags)
        // Written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (dismissible) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OptionsMessage> = OptionsMessageCreator()
    }

    class OptionsMessageCreator : Parcelable.Creator<OptionsMessage> {
        override fun createFromParcel(parcel: Parcel): OptionsMessage {
            return OptionsMessage(
                text = GarneBex.CREATOR.createFromParcel(parcel),
                backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                strokeColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                dismissible = parcel.readInt() != 0,
            )
        }

        override fun newArray(size: Int): Array<OptionsMessage?> {
            return arrayOfNulls(size)
        }
    }
}
