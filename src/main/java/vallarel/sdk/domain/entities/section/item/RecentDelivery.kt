/*
 * Models a recent-delivery section item made of an optional icon, a required list of item
 * previews, a button and optional progressive texts. The init check runs both on direct
 * construction and in CREATOR, so a parcel carrying a zero preview count fails to unparcel.
 * Parceling writes each list as a count followed by its elements, with a 0/1 flag ahead of each
 * optional part.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import lists.hasNoItems

import vallarel.sdk.domain.entities.common.ContentSectionItem
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage

public class RecentDelivery(
    public val icon: ThemedUrlImage?,
    public val itemsPreview: List<RecentDeliveryItemsPreview>,
    public val button: ThemedButton,
    public val texts: List<ProgressiveText>?,
) : ContentSectionItem {

    init {
        // hasNoItems decides emptiness, and when it reports no items, require throws
        // IllegalArgumentException with this message.
        require(!hasNoItems(itemsPreview)) { "Items preview list cannot be empty" }
    }

    override fun describeContents(): Int = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass instead of using an is check means only exact RecentDelivery
        // instances can be equal. The lists are compared element by element.
        if (javaClass != other?.javaClass) return false

        other as RecentDelivery

        if (icon != other.icon) return false
        if (itemsPreview != other.itemsPreview) return false
        if (button != other.button) return false
        if (texts != other.texts) return false

        return true
    }

    override fun hashCode(): Int = Objects.hash(icon, itemsPreview, button, texts)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (icon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
        // For example, two previews with null texts write the icon flag, then 2, then both
        // previews, then the button, then 0 with no text count after it.
        dest.writeInt(itemsPreview.size)
        for (i in itemsPreview) {
            i.writeToParcel(dest, flags)
        }
        dest.writeParcelable(button, flags)
        if (texts == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(texts.size)
            for (i in texts) {
                dest.writeParcelable(i, flags)
            }
        }
    }

    public companion object CREATOR : Parcelable.Creator<RecentDelivery> {
        /**
         * The preview count read first fixes how many records map consumes. For texts, a second
         * int gives the element count, and it is read only after a non-zero flag.
         */
        override fun createFromParcel(parcel: Parcel): RecentDelivery = RecentDelivery(
            icon = if (parcel.readInt() != 0) ThemedUrlImage.CREATOR.createFromParcel(parcel) else null,
            itemsPreview = (0..<(parcel.readInt())).map { RecentDeliveryItemsPreview.CREATOR.createFromParcel(parcel) },
            button = parcel.readParcelable(RecentDelivery::class.java.classLoader)!!,
            texts = if (parcel.readInt() != 0) (0..<(parcel.readInt())).map { parcel.readParcelable<ProgressiveText>(RecentDelivery::class.java.classLoader)!! } else null
        )

        override fun newArray(size: Int): Array<RecentDelivery?> = arrayOfNulls(size)
    }
}
