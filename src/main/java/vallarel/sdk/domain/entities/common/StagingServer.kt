/*
 * Holds a non-blank server base URL and derives the API and OAuth endpoint URLs from it by plain
 * string appending. Equality, hashing and the parcel form all rest on baseUrl alone, so the
 * derived URLs are rebuilt whenever an instance is read back.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.RootObject

class StagingServer(val baseUrl: String) : RootObject, Parcelable {

    /**
     * For a baseUrl of "host" this yields "host/api/", while oauthUrl yields "host/oauth2" with no
     * trailing slash.
     */
    internal val apiUrl = "$baseUrl/api/"
    internal val oauthUrl = "$baseUrl/oauth2"

    init {
        require(baseUrl.isNotBlank()) { "the server's name cannot be blank" }
    }

    // region Equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return baseUrl == (other as StagingServer).baseUrl
    }
    // endregion

    override fun hashCode(): Int = baseUrl.hashCode()

    override fun toString(): String {
        return "StagingServer(baseUrl='$baseUrl')"
    }

    // region Parcelable implementation
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(baseUrl)
    }

    companion object CREATOR : Parcelable.Creator<StagingServer> {
        override fun createFromParcel(parcel: Parcel) = StagingServer(parcel.readString()!!)
        override fun newArray(size: Int) = arrayOfNulls<StagingServer>(size)
    }
    // endregion

    override fun describeContents(): Int {
        return 0
    }
}
