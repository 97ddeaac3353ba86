/*
 * Guidance for one item: an item id kept as a plain string and a list of non-blank guideline
 * texts. It is sent through a Parcel as the id, a count, then each guideline.
 */
package vallarel.sdk.domain.entities.bargain

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.common.NonBlankString

class LanveTiaInfo(
    itemId: NonBlankString,
    val guidelines: List<NonBlankString>
) : Parcelable {

    val itemId: String = itemId.value

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as LanveTiaInfo
        // Guidelines compare by list equality, so order matters: the same texts in a different
        // order are unequal.
        if (!NonBlankString.valuesEqual(itemId, other.itemId) || guidelines != other.guidelines) return false
        return true
    }

    override fun hashCode(): Int =
        Objects.hash(NonBlankString.of(itemId), guidelines)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(itemId, dest, flags)
        // The count prefix tells the creator how many guidelines to read; an empty list writes 0
        // and reads back as an empty list.
        dest.writeInt(guidelines.size)
        guidelines.forEach { NonBlankString.writeStringToParcel(it.value, dest, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LanveTiaInfo> = LanveTiaInfoCreator()
    }

    class LanveTiaInfoCreator : Parcelable.Creator<LanveTiaInfo> {
        override fun createFromParcel(parcel: Parcel): LanveTiaInfo = LanveTiaInfo(
            itemId = NonBlankString.CREATOR.createFromParcel(parcel),
            guidelines = List(parcel.readInt()) { NonBlankString.CREATOR.createFromParcel(parcel) }
        )

        override fun newArray(size: Int) = arrayOfNulls<LanveTiaInfo?>(size)
    }
}
