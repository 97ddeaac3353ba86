/*
 * Holds the challenge and the redirect and cancel URLs of a wallet authentication step. It maps
 * them to JSON through LoganSquare and writes them to and from Android Parcels. serializeChallenge
 * turns only the challenge into a JSON string.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.LoganSquare
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class WalletAuthenticationPayload(
    @JsonField(name = ["challenge"])
    var challenge: Challenge? = null,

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

    companion object CREATOR : Parcelable.Creator<WalletAuthenticationPayload> {
        override fun createFromParcel(parcel: Parcel): WalletAuthenticationPayload {
            // A 0 flag skips the Challenge creator and leaves challenge null. Otherwise the
            // challenge's own data is read before the two URL strings.
            return WalletAuthenticationPayload(
                if (parcel.readInt() == 0) null else Challenge.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<WalletAuthenticationPayload?> {
            return arrayOfNulls(size)
        }
    }
}
