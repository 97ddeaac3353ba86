/*
 * Singleton route key for global navigation that overrides equals, hashCode and toString with
 * fixed results. It parcels as one int, which CREATOR reads and drops before returning this
 * object.
 */
package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * Describes an **opening** to the GlobalNavigation feature.
 */
object GoToGlobalNavigation : RouteKey() {
    override fun describeContents() = 0

    /**
     * With only one instance of the object, the type check passes just for that instance, so this
     * matches identity.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoToGlobalNavigation) return false

        return true
    }

    /**
     * A fixed constant keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        return 285161667
    }

    override fun toString(): String {
        return "GoToGlobalNavigation"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    @JvmField val CREATOR: Parcelable.Creator<GoToGlobalNavigation> = object : Parcelable.Creator<GoToGlobalNavigation> {
        override fun createFromParcel(parcel: Parcel) = GoToGlobalNavigation.apply { parcel.readInt() }
        override fun newArray(size: Int) = arrayOfNulls<GoToGlobalNavigation>(size)
    }
}
