/*
 * Holds the text and optional icon of one delivery explainer on a package progress bar, and
 * parcels both inline. The text is always written. The icon comes after a presence flag that
 * Creator checks before reading it.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class CartPackageProgressBarDeliveryExplainer(
    val text: GarneBex,
    val icon: ThemedUrlImage?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        text.writeToParcel(dest, flags)
        // Writes 1 followed by the icon, or only 0 when icon is null. The reader maps 0 to null
        // and any other value to a parsed icon.
        icon?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
    }

    class Creator : Parcelable.Creator<CartPackageProgressBarDeliveryExplainer> {
        override fun createFromParcel(parcel: Parcel): CartPackageProgressBarDeliveryExplainer = with(parcel) {
            CartPackageProgressBarDeliveryExplainer(
                GarneBex.CREATOR.createFromParcel(this),
                if (readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(this)
            )
        }

        override fun newArray(size: Int): Array<CartPackageProgressBarDeliveryExplainer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CartPackageProgressBarDeliveryExplainer> = Creator()
    }
}
