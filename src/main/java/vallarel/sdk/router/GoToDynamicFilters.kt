/*
 * Wraps a WebUrl in a parcelable GoToFilters subclass whose equality, hash and text form depend
 * only on that url. Parceling hands off to WebUrl itself, and CREATOR rebuilds the object by
 * reading one WebUrl back, so writing and reading must stay in step.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.WebUrl

class GoToDynamicFilters(val url: WebUrl) : GoToFilters() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToDynamicFilters) return false
        if (url != other.url) return false
        return true
    }

    override fun hashCode(): Int {
        // Matches equals, which also compares only url, so equal instances hash alike.
        return url.hashCode()
    }

    override fun toString(): String {
        return "GoToDynamicFilters(url=$url)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        url.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToDynamicFilters> = object : Parcelable.Creator<GoToDynamicFilters> {
            override fun createFromParcel(parcel: Parcel): GoToDynamicFilters {
                // Reads exactly what writeToParcel wrote, the url's own parcel form with nothing
                // before it; any field added to the write side must be read here in the same
                // order.
                return GoToDynamicFilters(WebUrl.CREATOR.createFromParcel(parcel))
            }

            override fun newArray(size: Int): Array<GoToDynamicFilters?> {
                return arrayOfNulls(size)
            }
        }

    }
}
