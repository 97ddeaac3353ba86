/*
 * Groups an item's shipping flags, an optional caption and an optional promo banner, and
 * serialises them to a Parcel. Booleans are stored as ints, and each nested object sits behind its
 * own presence flag. A ShippingInfo built with all defaults therefore writes five zero ints.
 */
package vallarel.sdk.domain.entities.sku.shippinginfo

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.RootObject

class ShippingInfo(
    private val plusEnabled: Boolean = false,
    private val plusLogoVisible: Boolean = false,
    private val shippingCaption: ShippingCaption? = null,
    val plusPromoBanner: PlusPromoBanner? = null,
    private val plusAvailable: Boolean = false
) : RootObject {

    /**
     * Arguments are evaluated top to bottom, which keeps reads in step with writes. A boolean
     * reads as true for any nonzero int.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else
            ShippingCaption.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else
            PlusPromoBanner.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (plusEnabled) 1 else 0)
        parcel.writeInt(if (plusLogoVisible) 1 else 0)
        if (shippingCaption == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shippingCaption.writeToParcel(parcel, flags)
        }
        if (plusPromoBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            plusPromoBanner.writeToParcel(parcel, flags)
        }
        // plusAvailable comes after both nested objects, so its position in the parcel depends on
        // how much data they wrote.
        parcel.writeInt(if (plusAvailable) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ShippingInfo> {
            override fun createFromParcel(parcel: Parcel): ShippingInfo {
                return ShippingInfo(parcel)
            }

            override fun newArray(size: Int): Array<ShippingInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
