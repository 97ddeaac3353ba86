/*
 * Holds a latitude/longitude pair of doubles with value equality, and parcels it as two doubles,
 * lat before lng, which the creator reads back in the same order.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

class LatitudeLongitude(
    val lat: Double,
    val lng: Double,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return when (other) {
            is LatitudeLongitude -> {
                // Double.equals compares boxed values, so NaN equals NaN and 0.0 differs from
                // -0.0; Objects.hash in hashCode boxes the same way, so the two stay consistent.
                lat.equals(other.lat) && lng.equals(other.lng)
            }
            else -> {
                false
            }
        }
    }

    override fun hashCode(): Int {
        return Objects.hash(lat, lng)
    }

    override fun toString(): String {
        return "LatitudeLongitude(lat=$lat, lng=$lng)"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(lat)
        dest.writeDouble(lng)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LatitudeLongitude> = LatitudeLongitudeCreator()
    }

    class LatitudeLongitudeCreator : Parcelable.Creator<LatitudeLongitude> {
        override fun createFromParcel(parcel: Parcel): LatitudeLongitude {
            // Named arguments are evaluated in source order, so lat gets the first double read.
            return LatitudeLongitude(
                lat = parcel.readDouble(),
                lng = parcel.readDouble(),
            )
        }

        override fun newArray(size: Int): Array<LatitudeLongitude?> {
            return arrayOfNulls(size)
        }
    }
}
