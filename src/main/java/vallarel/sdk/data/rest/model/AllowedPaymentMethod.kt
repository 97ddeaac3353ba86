/*
 * Describes an allowed payment method that LoganSquare fills from JSON and Android can pass in a
 * Parcel. writeToParcel stores type first, then each nested object behind an int flag: 0 for null
 * and 1 for present. The creator reads in that same order, so any change to one side has to be
 * matched on the other.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

/**
 * An allowed payment method
 */
@JsonObject
data class AllowedPaymentMethod(
    @JsonField(name = ["type"])
    var type: String? = null,

    @JsonField(name = ["parameters"])
    var parameters: PaymentMethodParameters? = null,

    @JsonField(name = ["tokenizationSpecification"])
    var tokenizationSpecification: TokenizationSpecification? = null

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        // The flag lets the reader tell a missing object from a present one. For example, a null
        // parameters writes just the 0.
        parameters.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }

        tokenizationSpecification.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                it.writeToParcel(parcel, flags)
            }
        }
    }

    class AllowedPaymentMethodCreator : Parcelable.Creator<AllowedPaymentMethod> {
        override fun createFromParcel(parcel: Parcel) = AllowedPaymentMethod(
            parcel.readString(),
            parcel.readInt().let {
                if (it == 0) {
                    null
                } else {
                    PaymentMethodParameters.CREATOR.createFromParcel(parcel)
                }
            },
            parcel.readInt().let {
                // Any flag other than 0 counts as present, which matches the 1 that writeToParcel
                // writes.
                if (it != 0) {
                    TokenizationSpecification.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            })

        /**
         * Returns an array of nulls of the requested size for Parcel to fill.
         */
        override fun newArray(i: Int) = arrayOfNulls<AllowedPaymentMethod>(i)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AllowedPaymentMethod> = AllowedPaymentMethodCreator()
    }
}
