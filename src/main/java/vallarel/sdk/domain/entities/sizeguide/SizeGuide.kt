/*
 * Holds a size guide as a tree: one or more measurement systems, each with measurement areas, each
 * with size-to-measurement pairs. The init block validates the required top-level fields.
 * createFromParcel rebuilds through the same constructor, so parceled data is checked again on
 * read. writeToParcel and Creator.createFromParcel handle the fields in one fixed order and hand
 * each nested element to its own class, so a field added to one must go at the same position in
 * the other.
 */
package vallarel.sdk.domain.entities.sizeguide

import android.os.Parcel
import android.os.Parcelable
import app.domain.util.NonBlankChecks.hasText
import java.util.Objects
import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.media.UrlImage

/**
 * A class that represents a size guide.
 *
 * @property baseObjectId The unique identifier of this size guide.
 * @property manufacturerName The manufacturer name for which this size guide is for.
 * @property measurementSystems The size guide measurement systems.
 * @property measurementType The size guide measurement type.
 * @property measureImage The measure image of this size guide, if available.
 * @property footerLabel The size guide footer label.
 */
class SizeGuide(
    override val baseObjectId: Long,
    val manufacturerName: String,
    val measurementSystems: List<SizeGuideMeasurementSystem>,
    val measurementType: String,
    val measureImage: UrlImage?,
    val footerLabel: String
) : BaseObject {

    /**
     * Only the top level is checked here: an empty system list is rejected, but systems with no
     * areas and areas with no measurements are accepted, and measureImage may be null.
     */
    init {
        if (!hasText(manufacturerName)) {
            throw IllegalArgumentException("Can't have a size guide with no manufacturer name")
        }

        if (measurementSystems.isEmpty()) {
            throw IllegalArgumentException("Can't have a size guide with no measurement systems")
        }

        if (!hasText(measurementType)) {
            throw IllegalArgumentException("Can't have a size guide with no measurement type")
        }

        if (!hasText(footerLabel)) {
            throw IllegalArgumentException("Can't have a size guide with no footer label")
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SizeGuide> = Creator()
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
        if (other !is SizeGuide) return false

        val category = other
        // List equality compares element by element in order, so two guides with the same systems
        // in a different order are not equal.
        return baseObjectId == category.baseObjectId &&
                manufacturerName == category.manufacturerName &&
                measurementSystems == category.measurementSystems &&
                measurementType == category.measurementType &&
                measureImage == category.measureImage &&
                footerLabel == category.footerLabel
    }

    /**
     * {@inheritDoc}
     */
    override fun hashCode(): Int {
        return Objects.hash(
            baseObjectId,
            manufacturerName,
            measurementSystems,
            measurementType,
            measureImage,
            footerLabel
        )
    }

    /**
     * {@inheritDoc}
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        dest.writeString(manufacturerName)
        // The count comes before the elements so the reader knows how many systems to read; two
        // systems write the int 2 followed by each system's own fields.
        dest.writeInt(measurementSystems.size)
        for (measurementSystem in measurementSystems) {
            measurementSystem.writeToParcel(dest, flags)
        }
        dest.writeString(measurementType)
        // An int flag marks the optional image: 0 means it is absent and nothing follows, and 1
        // means the image's own fields follow.
        if (measureImage == null) dest.writeInt(0)
        else {
            dest.writeInt(1)
            measureImage.writeToParcel(dest, flags)
        }
        dest.writeString(footerLabel)
    }

    class Creator : Parcelable.Creator<SizeGuide> {
        override fun newArray(size: Int): Array<SizeGuide?> = arrayOfNulls(size)

        override fun createFromParcel(parcel: Parcel): SizeGuide {
            val id = parcel.readLong()
            val manufacturerName = parcel.readString()!!
            val measurementSystemsSize = parcel.readInt()
            val measurementSystems = mutableListOf<SizeGuideMeasurementSystem>()
            repeat(measurementSystemsSize) {
                measurementSystems.add(SizeGuideMeasurementSystem.CREATOR.createFromParcel(parcel))
            }
            val measurementType = parcel.readString()!!
            val measureImage = if (parcel.readInt() == 0) null
            else UrlImage.CREATOR.createFromParcel(parcel)
            val footerLabel = parcel.readString()!!

            // Building through the constructor reruns the init checks, so a parcel carrying a
            // blank footer label or zero systems throws IllegalArgumentException on read.
            return SizeGuide(
                id,
                manufacturerName,
                measurementSystems,
                measurementType,
                measureImage,
                footerLabel
            )
        }
    }
}
