/*
 * Holds a searched user's uuid read from JSON and parcels it as a single string. toUser turns it
 * into a User only when the uuid passes isValidUuid.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

import vallarel.sdk.domain.entities.user.User
import validation.isValidUuid

@JsonObject
internal class RestSearchUser(
    @JsonField(name = ["uuid"])
    var uuid: String? = null
) : RootObject() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestSearchUser> {
            // Reads the one string that writeToParcel writes, so the two must change together.
            override fun createFromParcel(parcel: Parcel) = RestSearchUser(parcel.readString())
            override fun newArray(size: Int): Array<RestSearchUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    fun toUser(): User? {
        // Any value that fails isValidUuid gives a null User instead of an invalid one.
        val uuid = uuid.takeIf { isValidUuid(it) } ?: return null

        return User(uuid = uuid)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uuid)
    }
}
