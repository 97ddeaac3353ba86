/*
 * Holds a registration challenge, which carries the challenge string, timeout, relying party,
 * user, credential parameters, authenticator selection, attestation and excluded credentials, for
 * JSON mapping and for passing through an Android Parcel. writeToParcel and createFromParcel must
 * stay in step: value and attestation are written as plain strings, each other nullable field is
 * preceded by an int flag (0 absent, 1 present), and each list also carries its size before its
 * elements. Adding or moving a field means changing both methods at the same position.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject
import kotlin.jvm.JvmField
import java.util.ArrayList

@JsonObject
class RegistrationChallenge(
    @field:JsonField(name = ["challenge"])
    var value: String? = null,
    @field:JsonField
    var timeout: Long? = null,
    @field:JsonField(name = ["extensions"])
    var extensions: Extensions? = null,
    @field:JsonField(name = ["rp"])
    var rp: RelyingParty? = null,
    @field:JsonField(name = ["user"])
    var user: User? = null,
    @field:JsonField(name = ["pubKeyCredParams"])
    var pubKeyCredParams: List<PublicKeyCredentialParameter>? = null,
    @field:JsonField(name = ["authenticatorSelection"])
    var authenticatorSelection: AuthenticatorSelection? = null,
    @field:JsonField(name = ["attestation"])
    var attestation: String? = null,
    @field:JsonField(name = ["excludeCredentials"])
    var excludeCredentials: List<PublicKeyCredentialDescriptor>? = null
) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(value)
        // Nullable values are written as a presence flag followed by the value
        val timeout = this.timeout
        if (timeout == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(timeout)
        }
        val extensions = this.extensions
        if (extensions == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // Nested objects write their fields inline in the same parcel, so the reader must call
            // the matching CREATOR at exactly this point in the sequence.
            extensions.writeToParcel(dest, flags)
        }
        val rp = this.rp
        if (rp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            rp.writeToParcel(dest, flags)
        }
        val user = this.user
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
        val pubKeyCredParams = this.pubKeyCredParams
        if (pubKeyCredParams == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size comes before the elements, and elements have no flags of their own: two
            // parameters are written as 1, 2, then two parameter records.
            dest.writeInt(pubKeyCredParams.size)
            for (parameter in pubKeyCredParams) {
                parameter.writeToParcel(dest, flags)
            }
        }
        val authenticatorSelection = this.authenticatorSelection
        if (authenticatorSelection == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            authenticatorSelection.writeToParcel(dest, flags)
        }
        // writeString accepts null and readString returns it, so attestation needs no presence
        // flag.
        dest.writeString(attestation)
        val excludeCredentials = this.excludeCredentials
        if (excludeCredentials == null) {
            dest.writeInt(0)
            // excludeCredentials is the last field, so returning early here skips no later writes.
            return
        }
        dest.writeInt(1)
        dest.writeInt(excludeCredentials.size)
        for (descriptor in excludeCredentials) {
            descriptor.writeToParcel(dest, flags)
        }
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<RegistrationChallenge> = ParcelCreator()
    }

    class ParcelCreator : Parcelable.Creator<RegistrationChallenge> {

        override fun createFromParcel(src: Parcel): RegistrationChallenge {
            val value = src.readString()
            // Each flag is read before its value: 0 gives null and reads no long, 1 is followed by
            // readLong.
            val timeout = if (src.readInt() == 0) null else src.readLong()
            val extensions = if (src.readInt() == 0) null else Extensions.CREATOR.createFromParcel(src)
            val rp = if (src.readInt() == 0) null else RelyingParty.CREATOR.createFromParcel(src)
            val user = if (src.readInt() == 0) null else User.CREATOR.createFromParcel(src)
            val pubKeyCredParams: ArrayList<PublicKeyCredentialParameter>?
            if (src.readInt() == 0) {
                pubKeyCredParams = null
            } else {
                val size = src.readInt()
                // After flag 1 and size 3, repeat reads exactly three parameter records in the
                // order they were written.
                pubKeyCredParams = ArrayList(size)
                repeat(size) {
                    pubKeyCredParams.add(PublicKeyCredentialParameter.CREATOR.createFromParcel(src))
                }
            }
            val authenticatorSelection =
                if (src.readInt() == 0) null else AuthenticatorSelection.CREATOR.createFromParcel(src)
            // Read at the same position where writeToParcel wrote it, between
            // authenticatorSelection and excludeCredentials.
            val attestation = src.readString()
            val excludeCredentials: ArrayList<PublicKeyCredentialDescriptor>?
            if (src.readInt() == 0) {
                excludeCredentials = null
            } else {
                val size = src.readInt()
                excludeCredentials = ArrayList(size)
                repeat(size) {
                    excludeCredentials.add(PublicKeyCredentialDescriptor.CREATOR.createFromParcel(src))
                }
            }
            return RegistrationChallenge(
                value = value,
                timeout = timeout,
                extensions = extensions,
                rp = rp,
                user = user,
                pubKeyCredParams = pubKeyCredParams,
                authenticatorSelection = authenticatorSelection,
                attestation = attestation,
                excludeCredentials = excludeCredentials
            )
        }

        override fun newArray(size: Int): Array<RegistrationChallenge?> = arrayOfNulls(size)
    }
}
