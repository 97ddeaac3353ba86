/*
 * Represents one entry in a detail box that holds a text with a leading icon, a divider, or both,
 * and carries it through Parcels. Each field is written as an int presence flag followed by its
 * inline data, and createFromParcel reads the two flag-and-data pairs back in the same order.
 */
package vallarel.sdk.domain.entities.sku.buybox

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.ThemedDivider
import vallarel.sdk.domain.entities.sku.TextWithLeadingIcon

data class DetailBoxItem(
    val textWithLeadingIcon: TextWithLeadingIcon? = null,
    val divider: ThemedDivider? = null
) : Parcelable {
    init {
        // An item with both fields null is rejected with IllegalArgumentException. The check also
        // runs when createFromParcel builds the object, so a parcel carrying two 0 flags fails to
        // unparcel.
        require (textWithLeadingIcon != null || divider != null) { "DetailBoxItem must contain textWithLeadingIcon or divider" }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (textWithLeadingIcon == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            textWithLeadingIcon.writeToParcel(dest, flags)
        }
        if (divider == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            divider.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailBoxItem> = object : Parcelable.Creator<DetailBoxItem> {
            override fun createFromParcel(parcel: Parcel): DetailBoxItem {
                return DetailBoxItem(
                    if (parcel.readInt() == 0) null
                    else TextWithLeadingIcon.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null
                    else ThemedDivider.CREATOR.createFromParcel(parcel)
                    )
            }

            override fun newArray(size: Int): Array<DetailBoxItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
