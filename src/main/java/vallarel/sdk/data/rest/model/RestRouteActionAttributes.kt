/*
 * Carries the attributes of a route action. Its mapper fills it from JSON, and Android components
 * pass it between them in a Parcel. The private Parcel constructor reads fields back in exactly
 * the order writeToParcel writes them, so the two must change together.
 */
package vallarel.sdk.data.rest.model

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.logansquare.annotation.JsonField
import com.bluelinelabs.logansquare.annotation.JsonObject

@JsonObject
class RestRouteActionAttributes(
    @JsonField(name = ["id"])
    var id: Long? = null,

    @JsonField(name = ["uuid"])
    var uuid: String? = null,

    @JsonField(name = ["name"])
    var name: String? = null,

    @JsonField(name = ["username"])
    var username: String? = null,

    @JvmField
    @JsonField(name = ["is_leaf"])
    var isLeaf: Boolean? = null
) : RootObject() {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RestRouteActionAttributes> {
            override fun createFromParcel(parcel: Parcel): RestRouteActionAttributes {
                return RestRouteActionAttributes(parcel)
            }

            override fun newArray(size: Int): Array<RestRouteActionAttributes?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nullable id gets a presence int before the long, so null and 0 stay distinct.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id!!)
        }
        dest.writeString(uuid)
        dest.writeString(name)
        dest.writeString(username)
        if (isLeaf == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // isLeaf takes two ints when present; for example false is written as 1, 0, while null
            // is written as a single 0.
            dest.writeInt(if (isLeaf!!) 1 else 0)
        }
    }

    private constructor(parcel: Parcel) : this(
        id = if (parcel.readInt() != 0) parcel.readLong() else null,
        uuid = parcel.readString(),
        name = parcel.readString(),
        username = parcel.readString(),
        isLeaf = if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )
}
