/*
 * Holds the currency, price, country and price status strings of a transaction, which its mapper
 * reads from JSON and which Android passes between components as a Parcelable.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject data class TransactionInfo(
    @JsonField(name = arrayOf("currencyCode")) var currencyCode: String? = null,
    @JsonField(name = arrayOf("totalPrice")) var totalPrice: String? = null,
    @JsonField(name = arrayOf("countryCode")) var countryCode: String? = null,
    @JsonField(name = arrayOf("totalPriceStatus")) var totalPriceStatus: String? = null
) : Parcelable {

    /**
     * The write order matches the constructor's parameter order, which createFromParcel relies on
     * by position. Swapping two constructor parameters without changing this order would, for
     * example, put totalPrice into currencyCode.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(currencyCode)
        dest.writeString(totalPrice)
        dest.writeString(countryCode)
        dest.writeString(totalPriceStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TransactionInfo> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TransactionInfo> {

        override fun createFromParcel(source: Parcel): TransactionInfo {
            return TransactionInfo(
                source.readString(),
                source.readString(),
                source.readString(),
                source.readString()
            )
        }

        /**
         * Returns an array of nulls for Android to fill when it reads a parcelled array.
         */
        override fun newArray(size: Int): Array<TransactionInfo?> {
            return arrayOfNulls(size)
        }

    }

}
