/*
 * Holds the gateway and gatewayMerchantId strings, which its mapper reads from JSON and which
 * Android passes between components as a Parcelable.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject data class TokenizationParameters(
    @JsonField(name = arrayOf("gateway")) var gateway: String? = null,
    @JsonField(name = arrayOf("gatewayMerchantId")) var gatewayMerchantId: String? = null
) : Parcelable {

    /**
     * Writes the two strings in a fixed order that createFromParcel must read back in the same
     * order, and null strings survive the trip.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(gateway)
        dest.writeString(gatewayMerchantId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<TokenizationParameters> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<TokenizationParameters> {

        override fun createFromParcel(source: Parcel): TokenizationParameters {

            return TokenizationParameters(source.readString(), source.readString())
        }

        override fun newArray(size: Int): Array<TokenizationParameters?> {
            return arrayOfNulls(size)
        }
    }

}
