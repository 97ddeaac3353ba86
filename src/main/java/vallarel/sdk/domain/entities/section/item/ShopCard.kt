/*
 * Carries a shop card across a parcel: writeToParcel writes the seven fields in declaration order,
 * and createFromParcel reads them back by position with one shared class loader. Action,
 * description and badge may be null and rely on readParcelable returning null, while logo, title
 * and subtitle are asserted non-null.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedBadge
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * Card of a shop cards section: the shop's logo, title and subtitle, an optional description and
 * badge, whether the shop is inactive (drawn faded), and the action a tap opens.
 */
data class ShopCard(
    override val action: Action?,
    val logo: UrlImage,
    val title: GarneBex,
    val subtitle: GarneBex,
    val description: GarneBex?,
    val badge: ThemedBadge?,
    val isInactive: Boolean,
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
        dest.writeParcelable(logo, flags)
        dest.writeParcelable(title, flags)
        dest.writeParcelable(subtitle, flags)
        dest.writeParcelable(description, flags)
        dest.writeParcelable(badge, flags)
        // The inactive flag goes last as an int; the reader counts only 1 as inactive, so any
        // other value reads as active.
        dest.writeInt(if (isInactive) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<ShopCard> {
        override fun createFromParcel(parcel: Parcel): ShopCard {
            // One loader serves every readParcelable call, so it must be able to load the classes
            // of all six parcelled fields.
            val loader = ShopCard::class.java.classLoader
            return ShopCard(
                action = parcel.readParcelable(loader),
                logo = parcel.readParcelable(loader)!!,
                title = parcel.readParcelable(loader)!!,
                subtitle = parcel.readParcelable(loader)!!,
                description = parcel.readParcelable(loader),
                badge = parcel.readParcelable(loader),
                isInactive = parcel.readInt() == 1,
            )
        }

        override fun newArray(size: Int): Array<ShopCard?> = arrayOfNulls(size)
    }
}
