package vallarel.sdk.router

import android.os.Parcel
import android.os.Parcelable

import vallarel.sdk.domain.entities.section.LoopbackUrlParams

/**
 * Describes a route to the hierarchical filters screen
 * @param sourceId the source of the hierarchical filters
 * @param loopbackUrlParams url params
 * @param mode the view mode where the hierarchical filters are shown
 */
class GoToHierarchicalFilters(
    val sourceId: Long,
    val loopbackUrlParams: LoopbackUrlParams,
    val mode: ViewMode
) : GoToFilters() {

    enum class ViewMode {
        ACCORDION,
        GRID
    }

    /**
     * Reads sourceId, then the LoopbackUrlParams, then the mode name, which is the same order
     * writeToParcel writes them.
     */
    class HierarchicalFiltersCreator : Parcelable.Creator<GoToHierarchicalFilters> {
        override fun createFromParcel(source: Parcel): GoToHierarchicalFilters {
            val sourceId = source.readLong()
            val urlParams = LoopbackUrlParams.CREATOR.createFromParcel(source)
            // The enum travels as its name. Renaming a ViewMode constant makes valueOf throw
            // IllegalArgumentException for parcels written with the old name.
            val mode = ViewMode.valueOf(source.readString()!!)
            return GoToHierarchicalFilters(sourceId, urlParams, mode)
        }

        override fun newArray(size: Int): Array<GoToHierarchicalFilters?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(sourceId)
        loopbackUrlParams.writeToParcel(dest, flags)
        // Writes the mode by name rather than ordinal, so reordering the constants keeps parcels
        // readable.
        dest.writeString(mode.name)
    }


    /**
     * Android needs this static CREATOR field to restore the route from a parcel.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GoToHierarchicalFilters> = HierarchicalFiltersCreator()
    }
}
