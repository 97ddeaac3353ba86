/*
 * Holds a themed color and a non-blank counter text, and carries both through an Android Parcel.
 * writeToParcel writes the color and then the counter, and the CREATOR reads them back in that
 * same order, so the two must change together. Neither field is nullable, so no presence flag is
 * written before either value.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * A [OpaqueFrameWithCounter] containing a counter value about the remaining items of the order.
 */
@ConsistentCopyVisibility
data class OpaqueFrameWithCounter private constructor(
    val opaqueColor: ThemedHexColor,
    val remainingItemsCounter: NonBlankString
) : RootObject {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OpaqueFrameWithCounter> =
            object : Parcelable.Creator<OpaqueFrameWithCounter> {
                override fun createFromParcel(parcel: Parcel): OpaqueFrameWithCounter {
                    // The read order must match writeToParcel exactly, because a Parcel has no
                    // field names to realign on.
                    return OpaqueFrameWithCounter(
                        opaqueColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                        remainingItemsCounter = NonBlankString.CREATOR.createFromParcel(parcel)
                    )
                }

                override fun newArray(size: Int): Array<OpaqueFrameWithCounter?> = arrayOfNulls(size)
            }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        opaqueColor.writeToParcel(out, flags)
        // The counter is written right after the color, with no flag in between.
        remainingItemsCounter.writeToParcel(out, flags)
    }
}
