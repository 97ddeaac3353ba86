/*
 * Holds light and dark BlockColors and compares and hashes them as a pair. It parcels them by
 * having each BlockColors write itself directly, in sequence, rather than as nested parcelables.
 */
package vallarel.sdk.domain.entities.common

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.data.rest.model.RootObject

class ThemedBlockColors(
    val light: BlockColors,
    val dark: BlockColors
) : RootObject() {

    // region Equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ThemedBlockColors) return false

        if (light != other.light) return false
        if (dark != other.dark) return false

        return true
    }
    // endregion

    override fun hashCode(): Int {
        var result = light.hashCode()
        result = 31 * result + dark.hashCode()
        return result
    }

    // region Parcelable implementation
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Neither entry is preceded by a type header, so reading must go through
        // BlockColors.CREATOR rather than a generic readParcelable.
        light.writeToParcel(dest, flags)
        dark.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<ThemedBlockColors> {
        /**
         * Reads light before dark, mirroring writeToParcel; the entries carry no markers, so
         * changing either order alone would exchange the themes.
         */
        override fun createFromParcel(parcel: Parcel) = ThemedBlockColors(
            light = BlockColors.CREATOR.createFromParcel(parcel),
            dark = BlockColors.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<ThemedBlockColors>(size)
    }
    // endregion
}
