/*
 * Describes a modal with a header, a title, a non-empty benefit list and three optional parts, and
 * overrides RootObject's parcelling methods. writeToParcel writes the required strings, then the
 * count-prefixed list, then each optional field behind a 1/0 flag. CREATOR reads exactly that
 * sequence and passes it through the constructor, so the list check runs again.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

class PlusExplanationModal(
    private val header: NonBlankString,
    private val title: NonBlankString,
    private val benefitList: List<NonBlankString>,
    private val image: UrlImage?,
    private val noteText: NonBlankString?,
    private val footerText: NonBlankString?,
) : RootObject {
    init {
        // No message is given, so an empty list read from a parcel fails with the default
        // IllegalArgumentException text.
        require(benefitList.isNotEmpty())
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        header.writeToParcel(dest, flags)
        title.writeToParcel(dest, flags)
        // For two benefits the stream holds 2 followed by two string records, and the reader sizes
        // its ArrayList from this count.
        dest.writeInt(benefitList.size)
        benefitList.forEach { it.writeToParcel(dest, flags) }
        // All three optional fields use the same pattern: 1 then the value, or just 0. The flags
        // are independent, so any subset of the three can be absent.
        if (image != null) {
            dest.writeInt(1)
            image.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (noteText != null) {
            dest.writeInt(1)
            noteText.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        if (footerText != null) {
            dest.writeInt(1)
            footerText.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PlusExplanationModal> {
            override fun createFromParcel(parcel: Parcel): PlusExplanationModal {
                val header = NonBlankString.CREATOR.createFromParcel(parcel)
                val title = NonBlankString.CREATOR.createFromParcel(parcel)
                val size = parcel.readInt()
                val benefitList = ArrayList<NonBlankString>(size)
                repeat(size) { benefitList.add(NonBlankString.CREATOR.createFromParcel(parcel)) }
                // Each flag is read immediately before its value, which keeps image, noteText and
                // footerText aligned with the write order.
                val image = if (parcel.readInt() == 0) null else UrlImage.CREATOR.createFromParcel(parcel)
                val noteText = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)
                val footerText = if (parcel.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)
                return PlusExplanationModal(
                    header = header,
                    title = title,
                    benefitList = benefitList,
                    image = image,
                    noteText = noteText,
                    footerText = footerText,
                )
            }

            override fun newArray(size: Int): Array<PlusExplanationModal?> = arrayOfNulls(size)
        }
    }
}
