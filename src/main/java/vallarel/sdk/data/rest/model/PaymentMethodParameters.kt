/*
 * Holds the allowed card networks and auth methods of a payment method, and moves them through
 * Android Parcels. Both lists are nullable and are compared by content in equals and hashCode.
 * They are written to the parcel in a fixed order, and the creator reads them back in that same
 * order. JSON reading and writing is done by the separate LoganSquare mapper for this class.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class PaymentMethodParameters(
        @JsonField(name = ["allowedCardNetworks"])
        var allowedCardNetworks: List<String>? = null,

        @JsonField(name = ["allowedAuthMethods"])
        var allowedAuthMethods: List<String>? = null
) : Parcelable {
    override fun describeContents() = 0

    /**
     * Lists compare by content, so two instances holding ["VISA"] and ["VISA"] are equal even when
     * the list objects differ. A null list equals only another null list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaymentMethodParameters) return false

        if (allowedCardNetworks != other.allowedCardNetworks) return false
        return if (allowedAuthMethods != other.allowedAuthMethods) false else true
    }

    /**
     * Uses the usual 31-multiplier combination with null counted as 0, so two null lists give 0.
     * This stays consistent with equals because the same two fields are used.
     */
    override fun hashCode(): Int {
        var result = allowedCardNetworks?.hashCode() ?: 0
        result = 31 * result + (allowedAuthMethods?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PaymentMethodParameters(allowedCardNetworks=$allowedCardNetworks, allowedAuthMethods=$allowedAuthMethods)"
    }

    /**
     * The write order here must match the read order in createFromParcel. A null list is written
     * as a length marker, so the creator reads it back as null rather than as an empty list.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(this.allowedCardNetworks)
        dest.writeStringList(this.allowedAuthMethods)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentMethodParameters> = PaymentMethodParametersCreator()
    }

    class PaymentMethodParametersCreator : Parcelable.Creator<PaymentMethodParameters> {
        /**
         * Reads the card networks first and the auth methods second, mirroring writeToParcel.
         * Swapping either order would put each list into the other's field.
         */
        override fun createFromParcel(parcel: Parcel): PaymentMethodParameters {
            return PaymentMethodParameters(
                    allowedCardNetworks = parcel.createStringArrayList(),
                    allowedAuthMethods = parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<PaymentMethodParameters?> {
            return arrayOfNulls(size)
        }
    }
}
