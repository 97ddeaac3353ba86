/*
 * Header section of the info kind, holding a non-empty list of ProgressiveText labels. The section
 * is parcelled as a count followed by each label through writeParcelable. The companion CREATOR
 * rebuilds the list in the same order, so label order is kept.
 */
package vallarel.sdk.domain.entities.config

import android.os.Parcel
import android.os.Parcelable

import headers.HeaderSectionType

import vallarel.sdk.domain.entities.common.ProgressiveText

class HeaderInfoSection(
    val labels: List<ProgressiveText>
) : HeaderSection(HeaderSectionType.INFO) {

    /**
     * The constructor check runs for parcel reads too, so a parcel with a count of 0 throws
     * IllegalArgumentException.
     */
    init {
        require(labels.isNotEmpty()) { "A header info section must have at least one label" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeInt(labels.size)
        labels.forEach {
            writeParcelable(
                it,
                flags
            )
        }
    }

    companion object CREATOR : Parcelable.Creator<HeaderInfoSection> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): HeaderInfoSection {
            // The count sizes the list and drives the loop, which reads exactly that many labels.
            val labelsSize = source.readInt()
            // Labels are added as read, without null checks.
            val labels = ArrayList<ProgressiveText?>(labelsSize)
            repeat(labelsSize) {
                labels.add(
                    source.readParcelable<ProgressiveText>(
                        HeaderInfoSection::class.java.classLoader
                    )
                )
            }

            return HeaderInfoSection(labels as List<ProgressiveText>)
        }

        override fun newArray(size: Int): Array<out HeaderInfoSection?> = arrayOfNulls(size)
    }
}
