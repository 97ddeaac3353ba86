/*
 * Pairs a selected size with its description text and carries both through a Parcel, description
 * first, then the size's own payload.
 */
package vallarel.sdk.domain.entities.cart

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject
import vallarel.sdk.domain.entities.sizes.Size

class CartLineSelectedSize internal constructor(
    val description: String,
    val size: Size,
) : RootObject {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(description)
            // Size is written without a presence int, so the reader always decodes one.
            size.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<CartLineSelectedSize> {
        override fun createFromParcel(source: Parcel): CartLineSelectedSize {
            source.run {
                // description is required, so a null string read from the Parcel throws
                // NullPointerException through !!.
                val description = readString()!!
                val size = Size.CREATOR.createFromParcel(this)

                return CartLineSelectedSize(
                    description = description,
                    size = size,
                )
            }
        }

        override fun newArray(size: Int): Array<CartLineSelectedSize?> {
            return arrayOfNulls(size)
        }
    }
}
