/*
 * Groups a labeled list of size measurements, sitting between a measurement system and its
 * individual measurements. The list is written as a count followed by each measurement, and the
 * reader uses that count to know how many measurements to read before returning. Nothing rejects
 * an empty label or list, so an area with no measurements parcels as its label plus the int 0.
 */
package vallarel.sdk.domain.entities.sizeguide

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

/**
 * A class that represents a size guide measurement area.
 *
 * @property label The label.
 * @property measurements The measurements.
 */
class SizeGuideMeasurementArea(
    val label: String,
    val measurements: List<SizeGuideMeasurement>
) : RootObject {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeGuideMeasurementArea> = Creator()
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
        if (other !is SizeGuideMeasurementArea) return false

        val category = other
        // Measurements compare in order, using SizeGuideMeasurement.equals for each pair.
        return label == category.label &&
                measurements == category.measurements
    }

    /**
     * {@inheritDoc}
     */
    override fun hashCode(): Int = Objects.hash(label, measurements)

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(label)
        dest.writeInt(measurements.size)
        for (measurement in measurements) measurement.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<SizeGuideMeasurementArea> {
        override fun newArray(size: Int): Array<SizeGuideMeasurementArea?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): SizeGuideMeasurementArea {
            val label = parcel.readString()!!
            val measurementSize = parcel.readInt()
            val measurements = mutableListOf<SizeGuideMeasurement>()
            // The count read just before drives the loop; each call moves the parcel past one
            // measurement's two strings, so the next area or system starts right after the last
            // one.
            repeat(measurementSize) {
                measurements.add(SizeGuideMeasurement.CREATOR.createFromParcel(parcel))
            }

            return SizeGuideMeasurementArea(label, measurements)
        }
    }
}
