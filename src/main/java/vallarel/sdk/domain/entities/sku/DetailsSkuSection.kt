/*
 * A SkuSection of type OPEN with a title that defaults to an empty string, an optional show-more
 * and an optional NonBlankString note. The parcel holds the title, then a 0 or 1 flag followed by
 * the show-more when present, then a second flag followed by the note when present.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import sections.SkuSectionType

import vallarel.sdk.domain.entities.common.NonBlankString

class DetailsSkuSection(
    override val title: String = "" ,
    override val showMore: ShowMore? = null,
    val note: NonBlankString?,
): SkuSection() {
    override val type: SkuSectionType get() {
        return SkuSectionType.OPEN
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailsSkuSection> = DetailsSkuSectionCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        if (showMore == null) {
            dest.writeInt(0x00)
        } else {
            dest.writeInt(0x01)
            showMore.writeToParcel(dest, flags)
        }
        // The note gets its own flag, separate from the show-more flag.
        if (note == null) {
            dest.writeInt(0x00)
        } else {
            dest.writeInt(0x01)
            note.writeToParcel(dest, flags)
        }
    }

    class DetailsSkuSectionCreator : Parcelable.Creator<DetailsSkuSection> {
        /**
         * The first flag read controls the show-more and the second controls the note; for a
         * missing show-more and a present note, the stream is the title, 0, 1, then the note data.
         */
        override fun createFromParcel(source: Parcel): DetailsSkuSection = DetailsSkuSection(
            title = source.readString()!!,
            showMore = if (source.readInt() == 0) null else ShowMore.CREATOR.createFromParcel(source),
            note = if (source.readInt() == 0) null else NonBlankString.CREATOR.createFromParcel(source),
        )

        override fun newArray(size: Int): Array<DetailsSkuSection?> = arrayOfNulls(size)
    }
}
