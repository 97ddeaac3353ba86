/*
 * Models a block with an action, a non-blank title and optional colours, as a RootObject that can
 * be parcelled. The reader expects the action first, then the title, then a 1/0 flag that tells
 * whether BlockColors follow.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.BlockColors
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * The constructor is internal, so instances come only from the module's item mappers and
 * createFromParcel.
 */
class BlockItem internal constructor(
        val action: Action,
        val title: NonBlankString,
        val colors: BlockColors?
): RootObject {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        title.writeToParcel(dest, flags)

        // The 0/1 marker is needed because colors is written directly rather than through
        // writeParcelable. Without it, the reader could not tell whether a colours value is
        // present.
        if (colors != null) {
            dest.writeInt(1)
            colors.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
    }

    companion object CREATOR : Parcelable.Creator<BlockItem> {
        override fun newArray(size: Int): Array<BlockItem?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): BlockItem = BlockItem(
                action = parcel.readParcelable<Action>(BlockItem::class.java.classLoader)!!,
                title = NonBlankString.CREATOR.createFromParcel(parcel),
                colors = if (parcel.readInt() == 0) null else BlockColors.CREATOR.createFromParcel(parcel)
        )
    }
}
