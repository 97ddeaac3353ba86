/*
 * Represents one measurement system of a size guide as a title plus its measurement areas.
 * Parceling nests: writeToParcel writes the title, the area count and then each area, which writes
 * its own label, count and measurements. So one system with two areas of three measurements each
 * writes a string, the int 2, then twice a string, the int 3 and six strings. createFromParcel
 * follows that order exactly, reading each area through SizeGuideMeasurementArea.CREATOR.
 */
package vallarel.sdk.domain.entities.sizeguide

import android.os.Parcel
import android.os.Parcelable
import java.util.Objects
import vallarel.sdk.domain.entities.RootObject

/**
 * A class that represents a size guide measurement system.
 *
 * @property title The title.
 * @property measurementAreas The measurement areas.
 */
class SizeGuideMeasurementSystem(
    val title: String,
    val measurementAreas: List<SizeGuideMeasurementArea>
) : RootObject {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeGuideMeasurementSystem> = Creator()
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
        if (other !is SizeGuideMeasurementSystem) return false

        val category = other
        // Area lists compare element by element in order, so reordering the areas makes two
        // systems unequal.
        return title == category.title &&
                measurementAreas == category.measurementAreas
    }

    /**
     * {@inheritDoc}
     */
    override fun hashCode(): Int = Objects.hash(title, measurementAreas)

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(measurementAreas.size)
        for (measurementArea in measurementAreas) measurementArea.writeToParcel(dest, flags)
    }

    class Creator : Parcelable.Creator<SizeGuideMeasurementSystem> {
        override fun newArray(size: Int): Array<SizeGuideMeasurementSystem?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): SizeGuideMeasurementSystem {
            val title = parcel.readString()!!
            val measurementAreaSize = parcel.readInt()
            val measurementAreas = mutableListOf<SizeGuideMeasurementArea>()
            // A negative count makes repeat run zero times, which yields an empty area list.
            repeat(measurementAreaSize) {
                measurementAreas.add(SizeGuideMeasurementArea.CREATOR.createFromParcel(parcel))
            }

            return SizeGuideMeasurementSystem(title, measurementAreas)
        }
    }
}
