/*
 * A command that carries a single WebUrl. It is made Parcelable by handing both writing and
 * reading to WebUrl's own parcel code, so the parcel holds only the url's data and nothing extra.
 */
package vallarel.sdk.action

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.common.WebUrl

data class UpdateSections(
    val url: WebUrl
) : Command() {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        url.writeToParcel(dest, flags)
    }

    class UpdateSectionsCreator : Parcelable.Creator<UpdateSections> {
        /**
         * This must read in the same order that writeToParcel wrote. WebUrl.CREATOR consumes the
         * url's data straight from the parcel.
         */
        override fun createFromParcel(parcel: Parcel): UpdateSections =
            UpdateSections(WebUrl.CREATOR.createFromParcel(parcel))

        override fun newArray(size: Int): Array<UpdateSections?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateSections> = UpdateSectionsCreator()
    }
}
