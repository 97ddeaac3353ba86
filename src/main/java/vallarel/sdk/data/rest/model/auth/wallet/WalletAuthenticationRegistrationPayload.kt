/*
 * Holds a registration challenge and the redirect and cancel URLs of a wallet registration step.
 * It maps them to JSON through LoganSquare and to and from Android Parcels. serializeChallenge
 * turns only the challenge into a JSON string.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class WalletAuthenticationRegistrationPayload(
    @JsonField(name = ["challenge"])
    var challenge: RegistrationChallenge? = null,

    @JsonField(name = ["redirectUrl"])
    var redirectURL: String? = null,

    @JsonField(name = ["cancelUrl"])
    var cancelURL: String? = null
) : Parcelable {

    /**
     * Returns null when no challenge is set, instead of serializing anything.
     */
    fun serializeChallenge(): String? = challenge?.let { LoganSquare.serialize(it) }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 or 0 flag before the challenge tells createFromParcel whether challenge data
        // follows. The full order is flag, challenge, redirectURL, cancelURL, and reading must
        // match it exactly.
        challenge?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, flags)
        } ?: run { parcel.writeInt(0) }

        parcel.writeString(redirectURL)
        parcel.writeString(cancelURL)
    }

    companion object CREATOR : Parcelable.Creator<WalletAuthenticationRegistrationPayload> {
        override fun createFromParcel(parcel: Parcel): WalletAuthenticationRegistrationPayload {
            // A 0 flag leaves challenge null without calling the RegistrationChallenge creator.
            // Otherwise the challenge's data is read before the two URL strings.
            return WalletAuthenticationRegistrationPayload(
                if (parcel.readInt() == 0) null else RegistrationChallenge.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WalletAuthenticationRegistrationPayload?> {
            return arrayOfNulls(size)
        }
    }
}
