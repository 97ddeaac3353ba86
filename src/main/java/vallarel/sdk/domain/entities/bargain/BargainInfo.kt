/*
 * Immutable bargain details that unwrap a non-blank item id, title and optional subtitle into
 * plain strings and pass them across a Parcel. Equality and hashing cover those texts plus both
 * discount numbers. writeToParcel and the creator must keep the same field order, with an int flag
 * marking whether a subtitle follows.
 */
package vallarel.sdk.domain.entities.bargain

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.common.NonBlankString

class BargainInfo(
    itemId: NonBlankString,
    title: NonBlankString,
    subtitle: NonBlankString?,
    val discountAmount: Float,
    val discountPercent: Float
) : Parcelable {

    val itemId: String = itemId.value
    val title: String = title.value
    val subtitle: String? = subtitle?.value

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as BargainInfo
        // A missing subtitle on both sides counts as equal, while a subtitle present on only one
        // side makes the objects unequal.
        if (!NonBlankString.valuesEqual(first = title, second = other.title)
            || !NonBlankString.valuesEqual(first = itemId, second = other.itemId)
            || !(subtitle == null && other.subtitle == null ||
                    subtitle != null && other.subtitle != null &&
                    NonBlankString.valuesEqual(first = subtitle, second = other.subtitle))
            || discountAmount != other.discountAmount
            || discountPercent != other.discountPercent
        ) return false
        return true
    }

    /**
     * Each text is rewrapped with NonBlankString.of before hashing, and a null subtitle stays null
     * among the hash inputs.
     */
    override fun hashCode(): Int =
        Objects.hash(NonBlankString.of(itemId), NonBlankString.of(title), subtitle?.let { NonBlankString.of(it) }, discountAmount, discountPercent)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(itemId, dest, flags)
        NonBlankString.writeStringToParcel(title, dest, flags)
        // Writes 0 for no subtitle, or 1 followed by the text; the creator reads this flag before
        // deciding whether to read a subtitle.
        if (subtitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            NonBlankString.writeStringToParcel(subtitle, dest, flags)
        }
        dest.writeFloat(discountAmount)
        dest.writeFloat(discountPercent)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BargainInfo> = BargainInfoCreator()
    }

    class BargainInfoCreator : Parcelable.Creator<BargainInfo> {
        /**
         * Reads fields in exactly the order writeToParcel wrote them, so changing either side
         * alone shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel) = BargainInfo(
            itemId = NonBlankString.CREATOR.createFromParcel(parcel),
            title = NonBlankString.CREATOR.createFromParcel(parcel),
            subtitle = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(
                parcel
            ),
            discountAmount = parcel.readFloat(),
            discountPercent = parcel.readFloat()
        )

        override fun newArray(size: Int) = arrayOfNulls<BargainInfo?>(size)
    }
}
