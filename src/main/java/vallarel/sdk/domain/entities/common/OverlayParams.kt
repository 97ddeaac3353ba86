/*
 * Pairs an overlay opacity with a themed colour and parcels them as a raw double followed by the
 * colour's own fields; opacity is stored as given, and no range is enforced.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable

/**
 * Parameters for an overlay.
 *
 * @property opacity value that defines the transparency of the overlay.
 * @property color [ThemedHexColor].
 */
class OverlayParams(val opacity: Double, val color: ThemedHexColor): Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(opacity)
        color.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<OverlayParams> = OverlayParamsCreator()
    }

    class OverlayParamsCreator : Parcelable.Creator<OverlayParams> {
        override fun createFromParcel(parcel: Parcel): OverlayParams {
            // Arguments are positional and evaluated left to right, so the double is read before
            // ThemedHexColor consumes its fields, which matches writeToParcel.
            return OverlayParams(
                parcel.readDouble(),
                ThemedHexColor.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<OverlayParams?> {
            return arrayOfNulls(size)
        }
    }
}
