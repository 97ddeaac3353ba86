/*
 * Holds a challenge string, rpId, userVerification and an optional list of Credential. It is
 * exchanged as JSON, and it can be flattened into an Android Parcel, with the credentials nested
 * inline.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class Challenge constructor(
    @JsonField(name = ["challenge"]) var challenge: String? = null,
    @JsonField(name = ["rpId"]) var rpId: String? = null,
    @JsonField(name = ["userVerification"]) var userVerification: String? = null,
    @JsonField(name = ["allowCredentials"]) var allowCredentials: List<Credential>? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel layout: three strings, then a presence flag, then the size and the credentials, if
     * any. CREATOR reads them back in exactly this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(challenge)
        dest.writeString(rpId)
        dest.writeString(userVerification)
        // 0 marks a missing list, 1 a present one followed by its size and items
        if (allowCredentials == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The count comes first, so the reader knows how many credentials to decode; for
            // example, two credentials write 1, 2, and then both bodies.
            dest.writeInt(allowCredentials!!.size)
            allowCredentials?.forEach() {
                // Each Credential writes its fields with no length prefix of its own, so reading
                // depends on Credential.CREATOR consuming exactly what writeToParcel wrote.
                it.writeToParcel(dest, flags)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Challenge> = object : Parcelable.Creator<Challenge> {
            // Arguments map positionally to challenge, rpId and userVerification, matching the
            // write order.
            override fun createFromParcel(source: Parcel): Challenge = Challenge(
                source.readString(),
                source.readString(),
                source.readString(),
                if (source.readInt() == 0) {
                    null
                } else {
                    // Sizes the ArrayList to the stored count before filling it; a count of 0
                    // gives an empty list, not null.
                    val buff = source.readInt()
                    ArrayList<Credential>(buff).apply {
                        var idx = 0;
                        while (idx < buff) {
                            // Decodes each credential in sequence from the same parcel position,
                            // advancing the cursor for the next one.
                            add(Credential.CREATOR.createFromParcel(source))
                            idx++
                        }
                    }
                }
            )

            override fun newArray(size: Int): Array<Challenge?> = arrayOfNulls(size)
        }
    }
}
