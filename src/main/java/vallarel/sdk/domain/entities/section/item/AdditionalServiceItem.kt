/*
 * Represents one additional-service entry with a title, an image, an info icon and an action, and
 * flattens them to a Parcel as an AdditionalService subtype.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

data class AdditionalServiceItem(
    val title: GarneBex,
    val image: ThemedUrlImage,
    val infoIcon: ThemedUrlImage,
    override val action: Action
) : AdditionalService() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The three nested values are written with their own writeToParcel and carry no type tag,
        // so createFromParcel must call the matching CREATORs in this same order.
        title.writeToParcel(dest, flags)
        image.writeToParcel(dest, flags)
        infoIcon.writeToParcel(dest, flags)
        dest.writeParcelable(action, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AdditionalServiceItem> {
        override fun createFromParcel(parcel: Parcel) = AdditionalServiceItem(
            title = GarneBex.CREATOR.createFromParcel(parcel),
            image = ThemedUrlImage.CREATOR.createFromParcel(parcel),
            infoIcon = ThemedUrlImage.CREATOR.createFromParcel(parcel),
            action = parcel.readParcelable(AdditionalServiceItem::class.java.classLoader)!!
        )

        override fun newArray(size: Int): Array<AdditionalServiceItem?> = arrayOfNulls(size)
    }
}
