/*
 * A service with an id and two GarneBex texts, written to a Parcel as the id followed by both
 * texts inline, and compared by id only.
 */
package vallarel.sdk.domain.entities.sku

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import vallarel.sdk.domain.entities.common.GarneBex

class Service(val id: Long, val title: GarneBex, val subTitle: GarneBex) : Parcelable {
    override fun describeContents() = 0

    // Services are identified by their id only.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // The is check admits subclasses, so a subclass instance with the same id counts as equal.
        if (other !is Service) {
            return false
        }
        return id == other.id
    }

    override fun hashCode(): Int {
        // Hashing only the id keeps hashCode in line with equals. Two services with id 7 but
        // different titles collapse into one entry in a HashSet.
        return Objects.hash(id)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        title.writeToParcel(dest, flags)
        subTitle.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<Service> {
        override fun createFromParcel(parcel: Parcel): Service {
            return Service(
                    parcel.readLong(),
                    GarneBex.CREATOR.createFromParcel(parcel),
                    GarneBex.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Service?> {
            return arrayOfNulls(size)
        }
    }
}
