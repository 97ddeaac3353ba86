/*
 * Route key for a user's social connections screen that carries a user id, an optional label and a
 * SocialConnectionMode, parcelled field by field.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.NonBlankString

class GoToSocialConnections(
    val userId: String,
    val label: String?,
    val mode: SocialConnectionMode
): RouteKey() {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The user id goes through NonBlankString, the nullable label through writeString, which keeps
     * null, and the mode through its own writer; createFromParcel reads them back in this order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        NonBlankString.writeStringToParcel(userId, dest, flags)
        dest.writeString(label)
        mode.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<GoToSocialConnections> {
        override fun createFromParcel(parcel: Parcel): GoToSocialConnections {
            return GoToSocialConnections(
                userId = NonBlankString.CREATOR.createFromParcel(parcel).value,
                label = parcel.readString(),
                mode = SocialConnectionMode.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<GoToSocialConnections?> = arrayOfNulls(size)
    }
}
