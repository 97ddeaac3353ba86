/*
 * Describes a header with an optional status icon, a non-empty list of items and an optional
 * timeline, and writes them to a Parcel in that order. Each nullable field is preceded by an int
 * flag, 0 for absent and 1 for present. The reader uses the flag to decide whether to call the
 * nested CREATOR.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class SubOrderPreviewHeader(
    val statusIcon: ThemedUrlImage?,
    val items: List<SubOrderPreviewHeaderItem>,
    val timeline: SubOrderPreviewHeaderTimeLine?,
) : Parcelable {
    init {
        require(items.isNotEmpty()) { "SubOrderPreviewHeader's items must not be empty" }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Example: no icon, two items and a timeline write int 0, int 2, the two items' fields, int 1,
     * then the timeline's fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (statusIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            statusIcon.writeToParcel(dest, flags)
        }
        dest.writeInt(items.size)
        items.forEach { it.writeToParcel(dest, flags) }
        if (timeline == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            timeline.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<SubOrderPreviewHeader> {
        override fun createFromParcel(parcel: Parcel): SubOrderPreviewHeader {
            val statusIcon =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    ThemedUrlImage.CREATOR.createFromParcel(parcel)
                }
            val itemsSize = parcel.readInt()
            // Items are read in the order they were written. A count of zero makes init throw
            // IllegalArgumentException.
            val items = ArrayList<SubOrderPreviewHeaderItem>(itemsSize)
            repeat(itemsSize) {
                items.add(SubOrderPreviewHeaderItem.CREATOR.createFromParcel(parcel))
            }
            val timeline =
                if (parcel.readInt() == 0) {
                    null
                } else {
                    SubOrderPreviewHeaderTimeLine.CREATOR.createFromParcel(parcel)
                }
            return SubOrderPreviewHeader(
                statusIcon,
                items,
                timeline,
            )
        }

        override fun newArray(size: Int): Array<SubOrderPreviewHeader?> {
            return arrayOfNulls(size)
        }
    }
}
