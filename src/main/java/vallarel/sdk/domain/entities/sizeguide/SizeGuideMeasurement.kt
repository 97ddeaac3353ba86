/*
 * Pairs a size with its measurement as the leaf of the size guide tree, with no validation on
 * either string. writeToParcel writes size then measurement, and createFromParcel reads them back
 * in that same order. Because both values are strings, swapping the order on one side would
 * silently swap the two values rather than fail.
 */
package vallarel.sdk.domain.entities.sizeguide

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

/**
 * A class that represents a size guide measurement.
 *
 * @property size The size.
 * @property measurement The measurement.
 */
class SizeGuideMeasurement(
    val size: String,
    val measurement: String
) : RootObject {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeGuideMeasurement> = Creator()
    }

    /**
     * {@inheritDoc}
     */
    override fun describeContents(): Int = 0

    /**
     * {@inheritDoc}
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SizeGuideMeasurement) return false

        val category = other
        return size == category.size &&
                measurement == category.measurement
    }

    /**
     * {@inheritDoc}
     */
    override fun hashCode(): Int = Objects.hash(size, measurement)

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(size)
        dest.writeString(measurement)
    }

    class Creator : Parcelable.Creator<SizeGuideMeasurement> {
        override fun newArray(size: Int): Array<SizeGuideMeasurement?> = arrayOfNulls(size)

        /**
         * Each readString()!! throws NullPointerException if the parcel holds a null string at
         * that position.
         */
        override fun createFromParcel(parcel: Parcel): SizeGuideMeasurement =
            SizeGuideMeasurement(
                size = parcel.readString()!!,
                measurement = parcel.readString()!!
            )
    }
}
