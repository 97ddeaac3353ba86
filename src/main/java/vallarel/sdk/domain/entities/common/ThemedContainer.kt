/*
 * Pairs a themed background color with optional padding and parcels both in a fixed order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

data class ThemedContainer(
    val backgroundColor: ThemedHexColor,
    val padding: PaddingConfig?,
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ThemedContainer> = object : Parcelable.Creator<ThemedContainer> {
            override fun createFromParcel(parcel: Parcel): ThemedContainer = ThemedContainer(
                backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                padding = if (parcel.readInt() == 0) null else PaddingConfig.CREATOR.createFromParcel(parcel),
            )

            override fun newArray(size: Int): Array<ThemedContainer?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        backgroundColor.writeToParcel(this, flags)
        // When padding is present, the parcel gets 1 and then the padding fields. When it is null,
        // the parcel gets only 0, which matches the read side.
        padding?.run {
            writeInt(1)
            writeToParcel(dest, flags)
        } ?: writeInt(0)
    }
}
