package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedHexColor

/**
 * An opaque frame that displays a counter of the remaining items.
 *
 * @property opaqueColor The color of the opaque frame
 * @property remainingItemsCounter Text displaying the number of remaining items
 */
public class OpaqueFrameWithCounter internal constructor(
    public val opaqueColor: ThemedHexColor,
    public val remainingItemsCounter: NonBlankString,
) : RootObject {
    /**
     * Equality compares the color and the counter text together, in the same fields that hashCode
     * combines.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpaqueFrameWithCounter) return false
        if (opaqueColor != other.opaqueColor) return false
        if (remainingItemsCounter != other.remainingItemsCounter) return false
        return true
    }

    override fun hashCode(): Int {
        var result = opaqueColor.hashCode()
        result = 31 * result + remainingItemsCounter.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpaqueFrameWithCounter(opaqueColor=$opaqueColor, remainingItemsCounter=$remainingItemsCounter)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        dest: Parcel,
        flags: Int,
    ) {
        // The color is written before the counter text, and createFromParcel reads them in the
        // same order.
        opaqueColor.writeToParcel(dest, flags)
        remainingItemsCounter.writeToParcel(dest, flags)
    }

    public companion object CREATOR : Parcelable.Creator<OpaqueFrameWithCounter> {
        /**
         * Besides parcel reading, only the module's REST mappers create an instance.
         */
        override fun createFromParcel(parcel: Parcel): OpaqueFrameWithCounter =
            OpaqueFrameWithCounter(
                opaqueColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
                remainingItemsCounter = NonBlankString.createFromParcel(parcel),
            )

        override fun newArray(size: Int): Array<OpaqueFrameWithCounter?> = arrayOfNulls(size)
    }
}
