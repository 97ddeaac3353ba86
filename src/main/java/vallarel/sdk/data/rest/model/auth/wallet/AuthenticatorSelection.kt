/*
 * Carries two nullable strings that are exchanged as JSON and can also be passed through an
 * Android Parcel.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class AuthenticatorSelection constructor(
    @JsonField(name = ["userVerification"]) var userVerification: String? = null,
    @JsonField(name = ["residentKey"]) var residentKey: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel layout is userVerification and then residentKey; createFromParcel must read in this
     * same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userVerification)
        dest.writeString(residentKey)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthenticatorSelection> =
            object : Parcelable.Creator<AuthenticatorSelection> {
                // The first string read becomes userVerification and the second becomes
                // residentKey, which matches both the constructor's parameter order and the write
                // order above.
                override fun createFromParcel(source: Parcel): AuthenticatorSelection =
                    AuthenticatorSelection(source.readString(), source.readString())

                override fun newArray(size: Int): Array<AuthenticatorSelection?> =
                    arrayOfNulls(size)
            }
    }
}
