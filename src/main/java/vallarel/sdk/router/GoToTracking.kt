/*
 * Route key for a courier tracking page that pairs a CourierTrackingType, imported as ProductType,
 * with a URL. Equality needs both fields to match, while the hash uses only the type.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable
import tracking.CourierTrackingType as ProductType
import java.util.Objects

internal class GoToTracking(val type: ProductType, val url: String): RouteKey() {

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        return (
            (other is GoToTracking) && (this.type == other.type) && (this.url == other.url)
        )
    }

    /**
     * Keys that differ only in their URL share a hash, and equal keys always share a type, so the
     * hash stays consistent with equals.
     */
    override fun hashCode(): Int {
        return Objects.hash(this.type)
    }

    /**
     * The type is sent as its enum name and rebuilt with valueOf, which throws on a name that
     * matches no constant.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(url)
    }

    companion object CREATOR : Parcelable.Creator<GoToTracking> {
        override fun createFromParcel(parcel: Parcel): GoToTracking {
            return GoToTracking(
                type = ProductType.valueOf(parcel.readString()!!),
                url = parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<GoToTracking?> {
            return arrayOfNulls(size)
        }
    }
}
