/*
 * Seller display data made of a themed icon, a non-blank text and a Suffix. All three are private
 * and are written to the Parcel inline in that order.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class Seller(
    private val icon: ThemedUrlImage,
    private val text: NonBlankString,
    private val suffix: Suffix
) : RootObject {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // run makes the parcel the receiver, so each field writes into it. CREATOR reads the icon,
        // text and suffix in the same sequence, and reordering either side would misread the
        // stream.
        dest.run {
            icon.writeToParcel(this, flags)
            text.writeToParcel(this, flags)
            suffix.writeToParcel(this, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Seller> {
        override fun createFromParcel(parcel: Parcel): Seller {
            return parcel.run {
                Seller(
                    ThemedUrlImage.CREATOR.createFromParcel(this),
                    NonBlankString.CREATOR.createFromParcel(this),
                    Suffix.CREATOR.createFromParcel(this)
                )
            }
        }

        override fun newArray(size: Int): Array<Seller?> {
            return arrayOfNulls(size)
        }
    }
}
