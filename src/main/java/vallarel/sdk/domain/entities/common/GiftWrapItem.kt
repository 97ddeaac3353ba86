/*
 * Holds one gift wrap option, made of a title, an optional icon and an optional description, and
 * writes and reads them through a Parcel in that order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

data class GiftWrapItem(
    val title: ProgressiveText,
    val icon: ThemedUrlImage?,
    val description: ProgressiveText?
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The title and description go through writeParcelable, which stores the class name and
        // accepts null, while the icon is written inline after a 0/1 presence flag.
        dest.writeParcelable(title, flags)
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
        dest.writeParcelable(description, flags)
    }

    companion object CREATOR : Parcelable.Creator<GiftWrapItem> {
        override fun createFromParcel(parcel: Parcel): GiftWrapItem {
            return GiftWrapItem(
                title = parcel.readParcelable(GiftWrapItem::class.java.classLoader)!!,
                icon = if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel),
                description = parcel.readParcelable(GiftWrapItem::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<GiftWrapItem?> = arrayOfNulls(size)
    }
}
