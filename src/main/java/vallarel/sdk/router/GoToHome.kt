package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

/**
 * A [RouteKey] for characterising an opening of Core via Home.
 *
 * @property params optional loopback url params of this opening.
 * @property isColdOpening indicating whether the opening represents the initial opening or not.
 */
class GoToHome(val params: LoopbackUrlParams? = null, val isColdOpening: Boolean = false) : RouteKey() {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is GoToHome
    }

    /**
     * A constant hash matches the equals above, which treats all instances as equal.
     */
    override fun hashCode(): Int = 0

    /**
     * Layout is a params presence flag, then params if present, then isColdOpening as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        params?.let {
            dest.writeInt(1)
            it.writeToParcel(dest, flags)
        } ?: dest.writeInt(0)
        dest.writeInt(
            when (isColdOpening) {
                true -> 1
                false -> 0
            },
        )
    }

    companion object CREATOR : Parcelable.Creator<GoToHome> {
        /**
         * Reads the params flag and params before the cold-opening int, mirroring the write order.
         */
        override fun createFromParcel(parcel: Parcel) = GoToHome(
            params = if (parcel.readInt() != 0) LoopbackUrlParams.CREATOR.createFromParcel(parcel) else null,
            isColdOpening = (parcel.readInt() != 0),
        )

        override fun newArray(size: Int) = arrayOfNulls<GoToHome>(size)
    }
}
