package vallarel.sdk.domain

import android.os.Parcel
import android.os.Parcelable
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.section.ContentSection

/**
 * Represents a bottom sheet containing multiple content sections.
 *
 * @property sections content sections to be rendered; must not be empty.
 * @property bottomSections content sections to be rendered at the bottom of the bottom sheet.
 * @property title optional title of the sheet.
 */
data class SectionsBottomSheet(
    val sections: List<ContentSection>,
    val bottomSections: List<ContentSection>,
    val title: ProgressiveText?
) : Parcelable {

    /**
     * An empty sheet is rejected at construction, so a parcel holding zero sections also fails
     * here on read.
     */
    init {
        require(sections.isNotEmpty()) { "Sections cannot be empty" }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each list is written as a count followed by its items; createFromParcel reads in exactly
        // this order.
        dest.writeInt(sections.size)
        sections.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(bottomSections.size)
        bottomSections.forEach { dest.writeParcelable(it, flags) }
        // Title goes last and may be null, which writeParcelable records so reading gives null
        // back.
        dest.writeParcelable(title, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SectionsBottomSheet> = SectionsBottomSheetCreator()
    }

    class SectionsBottomSheetCreator : Parcelable.Creator<SectionsBottomSheet> {
        override fun createFromParcel(parcel: Parcel): SectionsBottomSheet {
            val size = parcel.readInt()
            // A null element fails here rather than leaving a hole in the list.
            val sections = List(size) {
                requireNotNull(parcel.readParcelable<ContentSection>(SectionsBottomSheet::class.java.classLoader))
            }
            val bottomSize = parcel.readInt()
            val bottomSections = List(bottomSize) {
                requireNotNull(parcel.readParcelable<ContentSection>(SectionsBottomSheet::class.java.classLoader))
            }
            val title = parcel.readParcelable<ProgressiveText>(SectionsBottomSheet::class.java.classLoader)
            return SectionsBottomSheet(sections, bottomSections, title)
        }

        override fun newArray(size: Int): Array<SectionsBottomSheet?> = arrayOfNulls(size)
    }
}
