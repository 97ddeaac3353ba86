/*
 * Title item without a count, holding a title, a divider flag, an optional label and an optional
 * badge, written to a Parcel and rebuilt in the same order by ParcelCreator.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedBadge

data class SectionTitleWithoutCountItem(
    override val title: String,
    val showDivider: Boolean,
    val label: String?,
    val themedBadge: ThemedBadge?
) : SectionTitleItem() {

    class ParcelCreator : Parcelable.Creator<SectionTitleWithoutCountItem> {
        override fun createFromParcel(parcel: Parcel): SectionTitleWithoutCountItem {
            return SectionTitleWithoutCountItem(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readParcelable(SectionTitleWithoutCountItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<SectionTitleWithoutCountItem?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    /**
     * The field order here must match the argument order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(if (showDivider) 1 else 0)
        dest.writeString(label)
        dest.writeParcelable(themedBadge, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionTitleWithoutCountItem> = ParcelCreator()
    }
}
