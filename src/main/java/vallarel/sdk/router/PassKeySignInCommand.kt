/*
 * Wraps a sign-in payload with success and cancel web addresses as a parcelable command, laid out
 * field for field like the registration command.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl

public data class PassKeySignInCommand(
    public val payload: NonBlankString,
    public val successUrl: WebUrl,
    public val cancelUrl: WebUrl,
) : Command() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here is the read order in createFromParcel, because the parcel holds the
     * three values back to back with no separators.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        payload.writeToParcel(dest, flags)
        successUrl.writeToParcel(dest, flags)
        cancelUrl.writeToParcel(dest, flags)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<PassKeySignInCommand> = object : Parcelable.Creator<PassKeySignInCommand> {
            override fun createFromParcel(parcel: Parcel): PassKeySignInCommand {
                // Changing the order of these three reads, or of the writes above, would silently
                // swap successUrl and cancelUrl.
                return PassKeySignInCommand(
                    payload = NonBlankString.CREATOR.createFromParcel(parcel),
                    successUrl = WebUrl.CREATOR.createFromParcel(parcel),
                    cancelUrl = WebUrl.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<PassKeySignInCommand?> = arrayOfNulls(size)
        }
    }
}
