/*
 * Holds a titled section whose items may be of different ContentSectionItem types, and converts it
 * to and from a Parcel in the order id, item count, items, title. No check rejects an empty list,
 * so a count of zero restores a section with no items.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText

data class ContentSectionMultipleTypeItems internal constructor(
    override val id: String,
    override val items: List<ContentSectionItem>,
    override val title: ProgressiveText,
) : ContentSectionWithItems,
    ContentSectionWithTitle,
    Parcelable {
    companion object CREATOR : Parcelable.Creator<ContentSectionMultipleTypeItems> {
        override fun createFromParcel(parcel: Parcel): ContentSectionMultipleTypeItems {
            return ContentSectionMultipleTypeItems(
                parcel.readString()!!,
                mutableListOf<ContentSectionItem>().apply {
                    repeat(parcel.readInt()) {
                        add(parcel.readParcelable(ContentSectionMultipleTypeItems::class.java.classLoader)!!)
                    }
                },
                parcel.readParcelable(ContentSectionMultipleTypeItems::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<ContentSectionMultipleTypeItems?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeInt(items.size)
            // Each item goes through writeParcelable, which stores its concrete class name. This
            // lets readParcelable pick the right creator for each entry even when the list mixes
            // item types.
            items.forEach { item ->
                writeParcelable(item, flags)
            }
            writeParcelable(title, flags)
        }
    }

    override fun describeContents(): Int = 0
}
