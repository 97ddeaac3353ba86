/*
 * Carries an ApiDefinedRequest as a Command. That request is its entire parcel payload, and
 * hand-written equals and hashCode depend on the request alone.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.action.Command
import vallarel.sdk.domain.entities.request.ApiDefinedRequest

class GlobalNavigationDrawerMenu(val apiDefinedRequest: ApiDefinedRequest) : Command() {

    override fun describeContents(): Int = 0

    /**
     * After the identity shortcut, any other GlobalNavigationDrawerMenu is equal when its request
     * is equal. Other types, including a GlobalNavigationMenu with the same request, never are.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GlobalNavigationDrawerMenu) return false
        return apiDefinedRequest == other.apiDefinedRequest
    }

    /**
     * Hashes the same single field that equals compares, so equal menus always share a hash.
     */
    override fun hashCode(): Int {
        return apiDefinedRequest.hashCode()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        apiDefinedRequest.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<GlobalNavigationDrawerMenu> {

            override fun createFromParcel(parcel: Parcel): GlobalNavigationDrawerMenu {
                return GlobalNavigationDrawerMenu(
                    ApiDefinedRequest.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<GlobalNavigationDrawerMenu>(size)
        }
    }
}
