/*
 * Title item with a super title, an optional ShowMore and an optional badge, written to and read
 * from a Parcel. ShowMore sits behind a 0/1 presence int and is then written in place, so
 * createFromParcel checks that int and, on 1, decodes through parcelableCreator<ShowMore>().
 * Because this class extends SkuListItem directly, equality comes from the data class over all
 * four fields.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import vallarel.sdk.domain.entities.common.ThemedBadge

data class SectionTitleWithSuperTitleItem(
    val title: String,
    val superTitle: String,
    val showMore: ShowMore?,
    val advertisingBadge: ThemedBadge?
) : SkuListItem() {

    class ParcelCreator : Parcelable.Creator<SectionTitleWithSuperTitleItem> {
        override fun createFromParcel(parcel: Parcel) = SectionTitleWithSuperTitleItem(
            parcel.readString()!!,
            parcel.readString()!!,
            if (parcel.readInt() == 0) null else parcelableCreator<ShowMore>().createFromParcel(parcel),
            parcel.readParcelable(SectionTitleWithSuperTitleItem::class.java.classLoader)
        )

        override fun newArray(size: Int): Array<SectionTitleWithSuperTitleItem?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(superTitle)
        // presence flag, followed by the value when present
        if (showMore == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // ShowMore is written inline without a class name, so reading it back must go through
            // ShowMore's creator directly.
            showMore.writeToParcel(dest, flags)
        }

        dest.writeParcelable(advertisingBadge, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionTitleWithSuperTitleItem> = ParcelCreator()
    }
}
