package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ContentSectionItem

/**
 * Card of a shop cards section; the callers only parcel it, so it carries just its action.
 */
data class ShopCard(
    override val action: Action?,
) : ContentSectionItem {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(action, flags)
    }

    companion object CREATOR : Parcelable.Creator<ShopCard> {
        override fun createFromParcel(parcel: Parcel): ShopCard =
            ShopCard(parcel.readParcelable(ShopCard::class.java.classLoader))

        override fun newArray(size: Int): Array<ShopCard?> = arrayOfNulls(size)
    }
}
