/*
 * Carries a pass key registration payload and two web addresses, one for success and one for
 * cancel, as a command that can cross a Parcel. writeToParcel and CREATOR must handle payload,
 * successUrl and cancelUrl in the same order, because nothing in the parcel marks where one field
 * ends and the next begins.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.WebUrl

public data class PassKeyRegistrationCommand(
    public val payload: NonBlankString,
    public val successUrl: WebUrl,
    public val cancelUrl: WebUrl,
) : Command() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        payload.writeToParcel(dest, flags)
        successUrl.writeToParcel(dest, flags)
        cancelUrl.writeToParcel(dest, flags)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<PassKeyRegistrationCommand> = object : Parcelable.Creator<PassKeyRegistrationCommand> {
            override fun createFromParcel(parcel: Parcel): PassKeyRegistrationCommand {
                // Each field type's CREATOR reads back what its own writeToParcel wrote, so
                // reordering these arguments or the writes above would swap the two URLs.
                return PassKeyRegistrationCommand(
                    payload = NonBlankString.CREATOR.createFromParcel(parcel),
                    successUrl = WebUrl.CREATOR.createFromParcel(parcel),
                    cancelUrl = WebUrl.CREATOR.createFromParcel(parcel),
                )
            }

            override fun newArray(size: Int): Array<PassKeyRegistrationCommand?> = arrayOfNulls(size)
        }
    }
}
