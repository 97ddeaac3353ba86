/*
 * Defines a stateless singleton SKU type whose parcel form is a single placeholder int, which
 * createFromParcel consumes before returning the same instance. With only one instance, equals
 * amounts to identity, and hashCode returns a fixed constant.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

object GiftCard : SkuType() {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GiftCard) return false
        return true
    }

    override fun hashCode() = 391503024

    override fun toString() = "GiftCard"

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Object, no params in constructor
        dest.writeInt(1)
    }

    object ParcelCreator : Parcelable.Creator<GiftCard> {
        override fun createFromParcel(parcel: Parcel): GiftCard {
            // The value is ignored, but it must still be read, or the next read from the same
            // parcel would start at this placeholder instead of at the data after it.
            parcel.readInt() // dummy read to compensate for writeInt(1)
            return GiftCard
        }
        override fun newArray(size: Int) = arrayOfNulls<GiftCard?>(size)
    }

    @JvmField val CREATOR: Parcelable.Creator<GiftCard> = ParcelCreator
}
