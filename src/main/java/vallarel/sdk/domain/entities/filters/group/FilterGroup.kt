/*
 * Models one group of filters and moves it across Android parcels. Besides its id, name, type,
 * filter list and optional extras, a group carries a mutable expansionState that
 * toggleExpansionState flips. It also keeps a private set of HeaderMode values that
 * hasCharacteristic checks for membership. writeToParcel and CREATOR.createFromParcel are a
 * matched pair that write and read every field in one fixed order. Adding, removing or reordering
 * a field in one of them needs the same change in the other, or every later field is read from the
 * wrong bytes.
 */
package vallarel.sdk.domain.entities.filters.group

import android.os.Parcel
import android.os.Parcelable

import app.filters2.FilterType
import app.filters2.HeaderMode
import app.filters2.SheetState

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.common.NonBlankString
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.filters.Filter
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sku.SuggestionBanner

data class FilterGroup(
    override val baseObjectId: Long,
    val name: NonBlankString,
    val type: FilterType,
    val filters: List<Filter>,
    var expansionState: SheetState,
    val explanation: ProgressiveText?,
    val collapsedSubtitle: NonBlankString?,
    private val characteristics: Set<HeaderMode>,
    val showMoreUrl: WebUrl?,
    val sizeChart: SizeChart?,
    val range: FilterRange?,
    val suggestionBanner: SuggestionBanner?
) : BaseObject {
    /**
     * Gives baseObjectId as the BaseObject id, so two groups with the same baseObjectId report the
     * same id even when their other fields differ.
     */
    override fun getId3(): Long {
        return baseObjectId
    }

    fun hasCharacteristic(characteristic: HeaderMode): Boolean {
        return characteristics.contains(characteristic)
    }

    /**
     * EXPANDED becomes COLLAPSED, and every other SheetState value becomes EXPANDED, so two calls
     * starting from a state other than EXPANDED or COLLAPSED end at COLLAPSED, not at the starting
     * value.
     */
    fun toggleExpansionState() {
        expansionState = when (expansionState) {
            SheetState.EXPANDED -> SheetState.COLLAPSED
            else -> SheetState.EXPANDED
        }
    }

    /**
     * Compares every constructor property, including the mutable expansionState, so a group stops
     * being equal to its copy once toggleExpansionState is called on only one of them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterGroup) return false

        if (baseObjectId != other.baseObjectId) return false
        if (name != other.name) return false
        if (type != other.type) return false
        if (filters != other.filters) return false
        if (expansionState != other.expansionState) return false
        if (explanation != other.explanation) return false
        if (collapsedSubtitle != other.collapsedSubtitle) return false
        if (characteristics != other.characteristics) return false
        if (showMoreUrl != other.showMoreUrl) return false
        if (sizeChart != other.sizeChart) return false
        if (range != other.range) return false
        if (suggestionBanner != other.suggestionBanner) return false

        return true
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterGroup> = object : Parcelable.Creator<FilterGroup> {
            override fun createFromParcel(parcel: Parcel): FilterGroup {
                // Reads fields in exactly the order writeToParcel wrote them. Each nullable nested
                // object is preceded by an int flag: 0 means null and nothing follows, and any
                // other value means the object's payload comes next.
                return FilterGroup(
                    baseObjectId = parcel.readLong(),
                    name = NonBlankString.CREATOR.createFromParcel(parcel),
                    type = FilterType.valueOf(parcel.readString()!!),
                    filters = parcel.let { parcel ->
                        buildList {
                            // The list is stored as its size followed by each Filter's own
                            // payload; for example, two filters read an int 2 and then call
                            // Filter.CREATOR twice.
                            repeat(parcel.readInt()) { add(Filter.CREATOR.createFromParcel(parcel)) }
                        }
                    },
                    expansionState = SheetState.valueOf(parcel.readString()!!),
                    explanation = parcel.readParcelable(FilterGroup::class.java.classLoader),
                    collapsedSubtitle = parcel.readInt().let { countIsNull ->
                        if (countIsNull == 0) null else NonBlankString.CREATOR.createFromParcel(parcel)
                    },
                    characteristics = parcel.let { parcel ->
                        buildSet {
                            // Modes are stored as enum names; valueOf throws if a name is not a
                            // HeaderMode constant, and the !! throws on a null string.
                            repeat(parcel.readInt()) { add(HeaderMode.valueOf(parcel.readString()!!)) }
                        }
                    },
                    showMoreUrl = parcel.readInt().let { countIsNull ->
                        if (countIsNull == 0) null else WebUrl.CREATOR.createFromParcel(parcel)
                    },
                    sizeChart = parcel.readInt().let { countIsNull ->
                        if (countIsNull == 0) null else SizeChart.CREATOR.createFromParcel(parcel)
                    },
                    range = parcel.readInt().let { countIsNull ->
                        if (countIsNull == 0) null else FilterRange.CREATOR.createFromParcel(parcel)
                    },
                    suggestionBanner = parcel.readInt().let { countIsNull ->
                        if (countIsNull == 0) null else SuggestionBanner.CREATOR.createFromParcel(parcel)
                    },
                )
            }

            override fun newArray(size: Int): Array<FilterGroup?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Enums go out as their name strings. explanation goes through writeParcelable, which records
     * its own null marker, while each other nullable field gets an explicit 0 or 1 int before its
     * payload.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(baseObjectId)
        name.writeToParcel(dest, flags)
        dest.writeString(type.name)
        dest.writeInt(filters.size)
        filters.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(expansionState.name)
        dest.writeParcelable(explanation, flags)
        if (collapsedSubtitle == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            collapsedSubtitle.writeToParcel(dest, flags)
        }
        dest.writeInt(characteristics.size)
        characteristics.forEach { dest.writeString(it.name) }
        if (showMoreUrl == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            showMoreUrl.writeToParcel(dest, flags)
        }
        if (sizeChart == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            sizeChart.writeToParcel(dest, flags)
        }
        if (range == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            range.writeToParcel(dest, flags)
        }
        if (suggestionBanner == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            suggestionBanner.writeToParcel(dest, flags)
        }
    }
}
