/*
 * Holds a user's name, id and display name, each optional, and carries them through LoganSquare
 * JSON mapping and Android Parcels.
 */
package vallarel.sdk.data.rest.model.auth.wallet

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class User(
    @JsonField(name = ["name"])
    var name: String? = null,

    @JsonField(name = ["id"])
    var id: String? = null,

    @JsonField(name = ["displayName"])
    var displayName: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Strings are written in the order createFromParcel passes them to the constructor: name,
        // id, displayName. Changing one order without the other would swap values.
        dest.writeString(name)
        dest.writeString(id)
        dest.writeString(displayName)
    }

    /**
     * Android finds this Creator by the CREATOR name when it rebuilds User objects or arrays of
     * them from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<User> {
        override fun createFromParcel(parcel: Parcel): User {
            return User(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<User?> {
            return arrayOfNulls(size)
        }
    }
}
