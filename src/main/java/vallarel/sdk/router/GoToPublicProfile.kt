/*
 * Route key naming the user whose profile to show. Its parcel holds only the NonBlankString user
 * id, written by the id's own writeToParcel and read back through NonBlankString.CREATOR.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString

class GoToPublicProfile(val userId: NonBlankString) : RouteKey() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        userId.writeToParcel(dest, flags)
    }

    class PublicProfileCreator : Parcelable.Creator<GoToPublicProfile> {
        override fun createFromParcel(source: Parcel) = source.run {
            // The id is read with no presence marker, since userId is never null.
            GoToPublicProfile(NonBlankString.CREATOR.createFromParcel(this))
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToPublicProfile>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToPublicProfile> = PublicProfileCreator()
    }
}
