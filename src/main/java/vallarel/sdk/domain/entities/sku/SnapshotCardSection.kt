/*
 * Describes a SKU section card with an optional image, SnapshotTitle, text and Action, alongside
 * the inherited title and showMore. Every constructor argument has a default, so callers pass only
 * what they have. Parcelling writes the title, then a 0/1 flag with each optional value for
 * showMore, image, snapshotTitle and text, and finally the action. The creator reads them in that
 * same order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable
import app.bundle.TapAction
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.media.UrlImage

class SnapshotCardSection(
        override val title: String = "",
        override val showMore: ShowMore? = null,
        val image: UrlImage? = null,
        val snapshotTitle: SnapshotTitle? = null,
        val text: String? = null,
        val action: Action? = null) : SkuSection() {

    /**
     * The type is constant and is not parcelled, so every read object gets OPEN again.
     */
    override val type = TapAction.OPEN

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        // The let block returns Unit rather than null, so the elvis writes 0 only when showMore is
        // null. The same pattern repeats for image, snapshotTitle and text.
        showMore?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        image?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        snapshotTitle?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        text?.let {
            dest.writeInt(1)
            // Text is written through NonBlankString and read back as the value of a
            // NonBlankString record.
            NonBlankString.writeStringToParcel(it, dest, flags)
        } ?: dest.writeInt(0)
        dest.writeParcelable(action, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SnapshotCardSection> = SnapshotCardSectionCreator()
    }

    class SnapshotCardSectionCreator : Parcelable.Creator<SnapshotCardSection> {
        /**
         * Kotlin evaluates these arguments left to right, which keeps the reads in the same order
         * as the writes.
         */
        override fun createFromParcel(parcel: Parcel) =
                SnapshotCardSection(
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) null
                        else ShowMore.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null
                        else UrlImage.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null
                        else SnapshotTitle.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null
                        else NonBlankString.CREATOR.createFromParcel(parcel).value,
                        parcel.readParcelable(SnapshotCardSection::class.java.classLoader))

        override fun newArray(size: Int): Array<SnapshotCardSection?> = arrayOfNulls(size)
    }
}
