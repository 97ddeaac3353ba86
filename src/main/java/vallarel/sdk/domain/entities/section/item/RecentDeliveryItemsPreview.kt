/*
 * Couples a progressive text label, kept private, with an ItemsPreview and parcels the two in a
 * fixed order. The label goes through writeParcelable, which records its class. The preview is
 * written directly, and the reader rebuilds it with ItemsPreview.CREATOR.
 */
package vallarel.sdk.domain.entities.section.item

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import vallarel.sdk.domain.entities.account.ItemsPreview
import vallarel.sdk.domain.entities.common.ProgressiveText

public class RecentDeliveryItemsPreview(
    private val label: ProgressiveText,
    public val itemsPreview: ItemsPreview,
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The private label still takes part in equality and hashing, so two previews with the same
     * ItemsPreview but different labels are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as RecentDeliveryItemsPreview

        if (label != other.label) return false
        return itemsPreview == other.itemsPreview
    }

    override fun hashCode(): Int = Objects.hash(label, itemsPreview)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(label, flags)
        itemsPreview.writeToParcel(dest, flags)
    }

    public companion object CREATOR : Parcelable.Creator<RecentDeliveryItemsPreview> {
        override fun createFromParcel(parcel: Parcel): RecentDeliveryItemsPreview = RecentDeliveryItemsPreview(
            label = parcel.readParcelable(RecentDeliveryItemsPreview::class.java.classLoader)!!,
            itemsPreview = ItemsPreview.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<RecentDeliveryItemsPreview?> = arrayOfNulls(size)
    }
}
