/*
 * Parcels a USP section that has items and an optional action. It writes the id, the item count,
 * the items and the action in that order, and the nested creator reads them back in the same
 * order.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.section.item.USPItem

/**
 * @property action the content section action
 */
public data class ContentSectionUspsInteractive(
    override val id: String,
    override val items: List<USPItem>,
    val action: Action?
) : ContentSectionWithItems {

    companion object {
        @JvmField
        public val CREATOR: Parcelable.Creator<ContentSectionUspsInteractive> = ContentSectionUspsInteractiveCreator()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(id)
            writeInt(items.size)
            items.forEach { it.writeToParcel(this, flags) }
            // A null action is written as null by writeParcelable and comes back as null from
            // readParcelable.
            writeParcelable(action, flags)
        }
    }

    override fun describeContents(): Int = 0

    class ContentSectionUspsInteractiveCreator : Parcelable.Creator<ContentSectionUspsInteractive> {
        /**
         * The id must have been written non-null, because a null read back fails at the !!
         * assertion.
         */
        override fun createFromParcel(parcel: Parcel): ContentSectionUspsInteractive =
            ContentSectionUspsInteractive(
                id = parcel.readString()!!,
                items = MutableList(parcel.readInt()) { USPItem.CREATOR.createFromParcel(parcel) },
                action = parcel.readParcelable(ContentSectionUspsInteractive::class.java.classLoader)
            )

        override fun newArray(size: Int): Array<ContentSectionUspsInteractive?> = arrayOfNulls(size)
    }
}
