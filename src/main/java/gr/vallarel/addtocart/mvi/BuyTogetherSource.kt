/*
 * Add-to-cart source holding only AddToCartParams; it keeps the default isSyncable of true and,
 * unlike the product sources, exposes no item ids.
 */
package gr.vallarel.addtocart.mvi

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.sku.AddToCartParams

/**
 * Add-to-cart source for items bought together.
 */
data class BuyTogetherSource(
    val addToCartParams: AddToCartParams
) : AddToCartSource() {

    /**
     * Both the generated data-class equality and the explicit check compare addToCartParams, so
     * any other source type is rejected.
     */
    override fun matchesSource(other: AddToCartSource): Boolean {
        if (this === other) return true
        if (other !is BuyTogetherSource) return false
        return this == other && addToCartParams == other.addToCartParams
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(addToCartParams, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The params are left out, so every instance prints the same text.
     */
    override fun toString(): String {
        return "BuyTogetherSource()"
    }

    companion object CREATOR : Parcelable.Creator<BuyTogetherSource> {
        override fun createFromParcel(parcel: Parcel): BuyTogetherSource {
            return BuyTogetherSource(parcel.readParcelable(BuyTogetherSource::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<BuyTogetherSource?> {
            return arrayOfNulls(size)
        }
    }
}
