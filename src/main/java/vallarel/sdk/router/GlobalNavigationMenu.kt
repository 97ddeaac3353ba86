/*
 * Carries a private ApiDefinedRequest as a RouteKey. That request is its whole parcel payload and
 * the sole basis of equals and hashCode.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

class GlobalNavigationMenu(private val apiDefinedRequest: ApiDefinedRequest) : RouteKey() {

    override fun describeContents(): Int = 0

    /**
     * Compares by request only and only against another GlobalNavigationMenu, so a
     * GlobalNavigationDrawerMenu wrapping the same request is never equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalNavigationMenu) return false
        return apiDefinedRequest == other.apiDefinedRequest
    }

    /**
     * Stays consistent with equals by hashing the one field it compares.
     */
    override fun hashCode(): Int {
        return apiDefinedRequest.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        apiDefinedRequest.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GlobalNavigationMenu> {

            override fun createFromParcel(parcel: Parcel): GlobalNavigationMenu {
                return GlobalNavigationMenu(
                    ApiDefinedRequest.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GlobalNavigationMenu>(size)
        }
    }
}
