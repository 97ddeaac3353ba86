/*
 * Parcels a shipping label, a required shipping cost and an optional themed icon. The cost goes
 * through writeParcelable, which records its class along with its data, and is read back with
 * readParcelable using this class's class loader. The icon uses the usual 0/1 presence flag
 * followed by its own data.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.data.rest.model.RootObject
import vallarel.sdk.domain.entities.cart.CartShippingCost
import vallarel.sdk.domain.entities.common.ThemedUrlImage

class EcommerceSectionShipping(
    val label: String,
    val shippingCost: CartShippingCost,
    val icon: ThemedUrlImage?
) : RootObject() {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeParcelable(shippingCost, flags)
        if (icon == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            icon.writeToParcel(dest, flags)
        }
    }

    companion object {

        object ParcelCreator : Parcelable.Creator<EcommerceSectionShipping> {
            override fun createFromParcel(parcel: Parcel) = EcommerceSectionShipping(
                parcel.readString()!!,
                parcel.readParcelable<CartShippingCost>(EcommerceSectionShipping::class.java.classLoader)!!,
                if (parcel.readInt() == 0) null else ThemedUrlImage.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<EcommerceSectionShipping?>(size)
        }

        @JvmField val CREATOR: Parcelable.Creator<EcommerceSectionShipping> = ParcelCreator
    }
}
