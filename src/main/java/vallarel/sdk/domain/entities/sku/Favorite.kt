/*
 * Represents a saved SKU entry: an object id, a SKU id, an optional loaded Sku, an optional
 * price-alert threshold and a censorship flag. writeToParcel writes the two longs, then a 0/1 flag
 * before each nullable value, then the Boolean as an int, and createFromParcel reads the same
 * sequence back. skuId is kept apart from sku, so it is available even when sku is null. equals
 * and hashCode cover all five fields, so changing any var field changes both results, which
 * matters while the object sits in a hash-based collection.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.BaseObject

class Favorite(
    override var baseObjectId: Long,
    var skuId: Long,
    var sku: Sku?,
    val priceAlertThreshold: Double?,
    var mobileAppCensored: Boolean
) : BaseObject {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeLong(skuId)
        if (sku == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // sku is a mutable property, so Kotlin cannot smart-cast it after the null check, and
            // the call uses a safe call instead.
            sku?.writeToParcel(dest, flags)
        }
        if (priceAlertThreshold == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            // priceAlertThreshold is a val, so the smart cast to Double works here. Example: 19.99
            // writes 1 and then 19.99, while null writes only 0.
            dest.writeDouble(priceAlertThreshold)
        }
        // true is stored as 1 and false as 0, and the reader treats any nonzero value as true.
        dest.writeInt(if (mobileAppCensored) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Favorite) return false

        if (baseObjectId != other.baseObjectId) return false
        if (skuId != other.skuId) return false
        if (sku != other.sku) return false
        if (priceAlertThreshold != other.priceAlertThreshold) return false
        if (mobileAppCensored != other.mobileAppCensored) return false

        return true
    }

    override fun hashCode(): Int {
        var result = baseObjectId.hashCode()
        result = 31 * result + skuId.hashCode()
        result = 31 * result + (sku?.hashCode() ?: 0)
        result = 31 * result + (priceAlertThreshold?.hashCode() ?: 0)
        result = 31 * result + mobileAppCensored.hashCode()
        return result
    }

    override fun toString(): String {
        return "Favorite(baseObjectId=$baseObjectId, skuId=$skuId, sku=$sku, priceAlertThreshold=$priceAlertThreshold, mobileAppCensored=$mobileAppCensored)"
    }

    companion object {
        object ParcelCreator : Parcelable.Creator<Favorite> {
            /**
             * The double is read only when the flag before it is nonzero, so a null threshold
             * consumes a single int.
             */
            override fun createFromParcel(parcel: Parcel) = Favorite(
                parcel.readLong(),
                parcel.readLong(),
                if (parcel.readInt() == 0) null else Sku.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readInt() != 0
            )

            override fun newArray(size: Int) = arrayOfNulls<Favorite?>(size)
        }

        @JvmField val CREATOR: Parcelable.Creator<Favorite> = ParcelCreator
    }
}
