/*
 * Models a quick filter chip with an action, a title, background and border colors, and optional
 * leading and trailing icons, and serializes it to a Parcel. The creator reads the fields in
 * exactly the order writeToParcel writes them. Every nested value except the action is written
 * inline and rebuilt through its own CREATOR.
 */
package vallarel.sdk.domain.entities.section

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ThemedHexColor
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class QuickFilterItem(
    val baseObjectId: Long,
    override val routeKey: Action,
    val title: GarneBex,
    val backgroundColor: ThemedHexColor,
    val borderColor: ThemedHexColor,
    val leadingIcon: ThemedUrlImage?,
    val trailingIcon: ThemedUrlImage?
) : ContentSectionItem {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(baseObjectId)
        out.writeParcelable(routeKey, flags)
        title.writeToParcel(out, flags)
        backgroundColor.writeToParcel(out, flags)
        borderColor.writeToParcel(out, flags)
        // Each optional icon is preceded by a presence flag: 1 means the icon follows, and 0
        // stands alone. The reader treats any nonzero flag as present.
        if (leadingIcon != null) {
            out.writeInt(1)
            leadingIcon.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
        if (trailingIcon != null) {
            out.writeInt(1)
            trailingIcon.writeToParcel(out, flags)
        } else {
            out.writeInt(0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuickFilterItem> =
            QuickFilterItemCreator()
    }

    class QuickFilterItemCreator : Parcelable.Creator<QuickFilterItem> {
        override fun createFromParcel(parcel: Parcel) = QuickFilterItem(
            baseObjectId = parcel.readLong(),
            routeKey = parcel.readParcelable<Action>(QuickFilterItem::class.java.classLoader)!!,
            title = GarneBex.CREATOR.createFromParcel(parcel),
            backgroundColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
            borderColor = ThemedHexColor.CREATOR.createFromParcel(parcel),
            leadingIcon = if (parcel.readInt() != 0) ThemedUrlImage.CREATOR.createFromParcel(parcel) else null,
            trailingIcon = if (parcel.readInt() != 0) ThemedUrlImage.CREATOR.createFromParcel(parcel) else null
        )

        override fun newArray(size: Int) = arrayOfNulls<QuickFilterItem?>(size)
    }
}
