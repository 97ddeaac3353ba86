/*
 * Routes to a shop the look by id with an optional position, which is parcelled as a 1/0 flag
 * followed by the value when present. Equality and hashing use only the id.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import routing.Identifiable as RouteMarker

class GoToShopTheLook(
    private val routeId: Long,
    var position: Int? = null,
) : RouteKey(), RouteMarker {
    override fun describeContents(): Int = 0

    override val id: Long
        get() = routeId

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(routeId)
        if (position != null) {
            dest.writeInt(1)
            dest.writeInt(position!!)
        } else {
            dest.writeInt(0)
        }
    }

    /**
     * Position is ignored, so keys with the same id but different positions are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        return id == (other as GoToShopTheLook).id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object CREATOR : Parcelable.Creator<GoToShopTheLook> {
        override fun createFromParcel(parcel: Parcel): GoToShopTheLook {
            // Reads must follow the write order: the id, then the flag, then the position only
            // when the flag is nonzero.
            return GoToShopTheLook(
                parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<GoToShopTheLook?> {
            return arrayOfNulls(size)
        }
    }
}
