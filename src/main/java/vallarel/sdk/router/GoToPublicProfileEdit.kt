/*
 * Route key for editing a user's profile, identified by a NonBlankString user id that is the only
 * content of its parcel form.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.NonBlankString

class GoToPublicProfileEdit(val userId: NonBlankString) : RouteKey() {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Uses the id's own layout; createFromParcel must read it back through
        // NonBlankString.CREATOR to stay in step.
        userId.writeToParcel(dest, flags)
    }

    class PublicProfileEditCreator : Parcelable.Creator<GoToPublicProfileEdit> {
        override fun createFromParcel(source: Parcel) = source.run {
            GoToPublicProfileEdit(NonBlankString.CREATOR.createFromParcel(this))
        }

        override fun newArray(size: Int) = arrayOfNulls<GoToPublicProfileEdit>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToPublicProfileEdit> = PublicProfileEditCreator()
    }
}
