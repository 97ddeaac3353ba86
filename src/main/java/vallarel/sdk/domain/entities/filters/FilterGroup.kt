/*
 * Holds one group of filters together with its selection state: which members are selected, an
 * optional range, and whether the group is expanded. The selection calls only accept members of
 * filters, and an exclusive range that holds values and selected filters displace each other.
 * applyToSnapshot writes the current selection into a FiltersSnapshot, restoreFrom reads it back,
 * and reset hands the group to its ResetFiltersBehavior. The full state is parceled in a fixed
 * field order that the creator must read in the same order. Equality and hashing use only the id.
 */
package vallarel.sdk.domain.entities.filters

import android.os.Parcel
import android.os.Parcelable

import java.util.Objects

import vallarel.sdk.domain.entities.BaseObject
import vallarel.sdk.domain.entities.filters.behaviors.reset.ResetFiltersBehavior
import vallarel.sdk.domain.entities.filters.behaviors.reset.ResetFiltersDefaultBehavior
import vallarel.sdk.domain.entities.sizes.SizeChart

/**
 * FilterGroup is a set of Filter that belongs together.
 *
 */
class FilterGroup(

    private var filterId: Long,
    val name: String = "",
    private val type: FilterType = FilterType.DEFAULT,
    private val filters: List<Filter> = emptyList(),
    private val explanations: List<FilterExplanation> = emptyList(),
    private val filterDisplayType: FilterDisplayType = FilterDisplayType.DEFAULT,
    private val filterSelectionType: SelectionType = SelectionType.SINGLE,
    private val sizeChart: SizeChart? = null,
    private val placements: List<Placement> = listOf(Placement.ASIDE),
    private var uiState: UiState = UiState.EXPANDED,
    private var range: FilterRange? = null,
    /* The list of selected filters. Its mutability is handled
    entirely by the FilterGroup class (other classes cannot modify it). */
    private val selectedFilters: MutableList<Filter> = mutableListOf(),
    private val resetFiltersBehavior: ResetFiltersBehavior = ResetFiltersDefaultBehavior()
) : BaseObject {

    /**
     * The id drives equals and hashCode. It is also the AppliedFilter id under which a Custom
     * range is written in applyToSnapshot and found again in restoreFrom.
     */
    override fun getId(): Long = filterId

    private var enabled: Boolean = true

    fun addSelectedFilter(filter: Filter) {
        // Filters that are not in this group are ignored without error, and a filter that is
        // already selected is not added a second time.
        if (!filters.contains(filter)) return

        if (!selectedFilters.contains(filter)) selectedFilters.add(filter)

        // An exclusive range that holds values is cleared once a filter gets selected.
        range?.let {
            if (it.isExclusive && it.hasValues) clearRange()
        }
    }

    fun setRange(filterRange: FilterRange) {

        // An exclusive range that holds values deselects the filters.
        if (filterRange.isExclusive) {
            filterRange.let {
                if (it.hasValues) {
                    // Iterates over the copy returned by getSelectedFilters, so removing entries
                    // does not change the list being iterated.
                    getSelectedFilters().forEach { selectedFilter ->
                        removeSelectedFilter(selectedFilter)
                    }
                }
            }
        }
        // The range is stored in every case; a non-exclusive range, or one without values, leaves
        // the current selection as it is.
        range = filterRange
    }

    fun selectFilter(filter: Filter) {
        if (filters.contains(filter)) {
            // With SINGLE selection the previous choice is cleared first, so at most one filter
            // stays selected; other selection types add to the existing selection.
            if (filterSelectionType == SelectionType.SINGLE) selectedFilters.clear()

            addSelectedFilter(filter)
        }
    }

    fun setUiState(state: UiState) {
        uiState = state
    }

    /**
     * Uses the same threshold as getVisibleFilters: for example, 10 filters with 5 not SHOWN are
     * collapsible, while 4 hidden ones are not.
     */
    fun isCollapsible(): Boolean = filters.count { it.visibility != FilterVisibility.SHOWN } > 4

    fun toggleExpanded() {
        // Any state other than EXPANDED turns into EXPANDED.
        uiState = if (uiState == UiState.EXPANDED) UiState.COLLAPSED else UiState.EXPANDED
    }

    fun updateCounts(availableFilters: AvailableFilters) {
        // Manufacturer groups read manufacturerCounts and every other type reads filterCounts;
        // both maps are keyed by the filter id as a string.
        val countsMap: Map<String, Int> = when (type == FilterType.MANUFACTURER) {
            true -> availableFilters.manufacturerCounts
            else -> availableFilters.filterCounts
        }

        filters.forEach {
            // A filter with id 42 is looked up under "42"; an id missing from the map sets its
            // count to 0.
            it.updateCount(countsMap[it.id.toString()] ?: 0)
        }
    }

    fun updateSelectedCounts(availableFilters: AvailableFilters) {
        val countsMap: Map<String, Int> = when (type == FilterType.MANUFACTURER) {
            true -> availableFilters.manufacturerCounts
            else -> availableFilters.filterCounts
        }

        // Only the currently selected filters get new counts; the unselected members keep their
        // old counts.
        getSelectedFilters().forEach {
            it.updateCount(countsMap[it.id.toString()] ?: 0)
        }
    }

    fun applyToSnapshot(snapshot: FiltersSnapshot) {
        if (type == FilterType.SORTING) {
            // Sorting groups write only the value of the first selected filter and skip everything
            // else. This expects at least one selected filter, because the index access throws on
            // an empty list.
            snapshot.updateSort(getSelectedFilters()[0].value)
            return
        }

        // Selected ids are written only when no exclusive range is set. Manufacturer groups add
        // them to manufacturers and other groups to appliedFilters, each with an empty
        // explanation.
        if (!isRangeActive()) {
            val filterIds = getSelectedFilters().map { it.id }

            if (type == FilterType.MANUFACTURER) {
                filterIds.forEach {
                    snapshot.manufacturers.add(AppliedFilter(id = it, explanation = ""))
                }
            } else {
                filterIds.forEach {
                    snapshot.appliedFilters.add(AppliedFilter(id = it, explanation = ""))
                }
            }
        }

        // The range is applied whether or not it is exclusive, after any selected ids.
        range?.let {
            when (it) {
                is FilterRange.Custom -> {
                    // A non-Empty Custom range is added to appliedFilters under the group's own
                    // id, carrying its values and endpoint.
                    if (it.rangeType != RangeType.Empty) {
                        snapshot.appliedFilters.add(
                            AppliedFilter(
                                id,
                                explanation = "",
                                values = it.values,
                                rangeEndpoint = it.rangeEndpoint
                            )
                        )
                    }
                }
                is FilterRange.Price -> {
                    // A missing bound is sent as -1. For example, a selection with only a min of
                    // 50 gives a min price of 50 and a max price of -1.
                    val from = if (it.hasMin) it.selection.min else -1
                    val to = if (it.hasMax) it.selection.max else -1

                    snapshot.updateMinPrice(from)
                    snapshot.updateMaxPrice(to)
                }
            }
        }
    }

    fun reset() {
        resetFiltersBehavior.reset(this)
    }

    fun removeSelectedFilter(filter: Filter) {
        if (!filters.contains(filter)) return

        selectedFilters.remove(filter)
    }

    fun clearRange() {
        // Replaces the range with its cleared form; when there is no range it stays null.
        range = range?.cleared()
    }

    override fun equals(other: Any?): Boolean {
        // Two groups with the same filterId are equal whatever their selection or range.
        return other is FilterGroup && this.id == other.id
    }

    override fun hashCode(): Int {
        return Objects.hash(id)
    }

    /*
     * Gets the visible filters.
     *
     * If the amount of hidden filters is not greater than 4,
     * returns the whole list of filters.
     * Otherwise, returns the visible (shown) filters.
     */
    fun getVisibleFilters(): List<Filter> {
        val shownFilters = filters.filter { it.visibility == FilterVisibility.SHOWN }
        val hiddenCount = filters.size - shownFilters.size
        // For example, 8 filters with 2 hidden returns all 8, while 8 filters with 6 hidden
        // returns only the 2 shown ones.
        return if (hiddenCount <= 4) filters else shownFilters
    }

    fun getExplanations(): List<FilterExplanation> = explanations

    fun getRange(): FilterRange? = range

    fun getSelectionType(): SelectionType = filterSelectionType

    fun getFilters(): List<Filter> = filters

    /**
     * Returns a copy, so callers cannot change the internal list and can remove selections while
     * iterating over the result.
     */
    fun getSelectedFilters(): List<Filter> = if (selectedFilters.isEmpty()) emptyList()
    else selectedFilters.toList()

    fun getSizeChart(): SizeChart? = sizeChart

    fun getType(): FilterType = type

    fun getUiState(): UiState = uiState

    fun isIcon(): Boolean = filterDisplayType == FilterDisplayType.ICON

    fun isImage(): Boolean = filterDisplayType == FilterDisplayType.IMAGE

    fun hasSelectedFilters() = selectedFilters.isNotEmpty()

    /**
     * This is true for any exclusive range, even one without values.
     */
    fun isRangeActive(): Boolean = range?.isExclusive ?: false

    fun isSelected(selectedId: Long): Boolean {
        return selectedFilters.any { it.id == selectedId }
    }

    fun restoreFrom(snapshot: FiltersSnapshot) {
        // Restoring adds to the existing selection and never clears it first.
        if (type == FilterType.MANUFACTURER) {
            // Manufacturers are matched by snapshot id against the members of filters.
            snapshot.manufacturers.forEach { applied ->
                filters.firstOrNull { it.id == applied.id }?.let { addSelectedFilter(it) }
            }
        } else if (type == FilterType.SORTING) {
            // An empty sort falls back to defaultSort, and the matching filter is found by its
            // value rather than its id.
            val selectedSort = if (snapshot.sort.isEmpty()) snapshot.defaultSort else snapshot.sort

            filters.firstOrNull { it.value == selectedSort }
                ?.let { addSelectedFilter(it) }
        } else {
            // Every filter whose id appears among the snapshot's applied filters is selected; ids
            // with no matching filter are skipped.
            val appliedFiltersIds = snapshot.appliedFilters.map { it.id }
            filters.filter { appliedFiltersIds.contains(it.id) }
                .forEach { addSelectedFilter(it) }

            // A Price range is rebuilt from the bounds of the current range; if the current range
            // is not a Price range, the result is null. A Custom range is looked up under the
            // group's own id, possibly passing null.
            val newRange: FilterRange? = when (type) {
                FilterType.PRICE -> {
                    (range as? FilterRange.Price)?.let {
                        FilterRange.Price.fromSnapshot(it.bounds, snapshot)
                    }
                }
                FilterType.CUSTOM -> {
                    val appliedRange = snapshot.appliedFilters.firstOrNull { it.id == id }
                    FilterRange.Custom.fromAppliedFilter(appliedRange)
                }
                else -> null
            }

            // Assigned directly rather than through setRange, so no deselection runs here. For
            // types other than PRICE and CUSTOM, this drops any earlier range.
            range = newRange
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Every write here has a matching read in FilterGroupCreator at the same position. Enums
        // are written by name, and lists are written as a count followed by the items.
        dest.writeLong(filterId)
        dest.writeString(name)
        dest.writeString(type.name)
        dest.writeInt(filters.size)
        filters.forEach { it.writeToParcel(dest, flags) }
        dest.writeInt(explanations.size)
        explanations.forEach { it.writeToParcel(dest, flags) }
        dest.writeString(filterDisplayType.name)
        dest.writeString(filterSelectionType.name)
        // A 0/1 flag written ahead of sizeChart lets the creator know whether a chart follows.
        sizeChart.let {
            if (it == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                it.writeToParcel(dest, flags)
            }
        }
        dest.writeInt(placements.size)
        placements.forEach { placement -> dest.writeString(placement.name) }
        dest.writeString(uiState.name)
        // writeParcelable records the concrete class, so a Custom or Price range comes back as the
        // same kind, and a null range is written too.
        dest.writeParcelable(range, flags)
        dest.writeInt(selectedFilters.size)
        selectedFilters.forEach { it.writeToParcel(dest, flags) }
        // The reset behavior travels with the group, so the rebuilt group resets the same way.
        dest.writeParcelable(resetFiltersBehavior, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FilterGroup> = FilterGroupCreator()
    }
}

/**
 * Reads the fields in exactly the order writeToParcel writes them; valueOf throws if a parceled
 * enum name is unknown.
 */
private class FilterGroupCreator : Parcelable.Creator<FilterGroup> {
    override fun createFromParcel(source: Parcel): FilterGroup = FilterGroup(
        filterId = source.readLong(),
        name = source.readString()!!,
        type = source.readString()!!.let(FilterType::valueOf),
        filters = List(source.readInt()) {
            Filter.CREATOR.createFromParcel(source)
        },
        explanations = List(source.readInt()) {
            FilterExplanation.CREATOR.createFromParcel(source)
        },
        filterDisplayType = source.readString()!!.let(FilterDisplayType::valueOf),
        filterSelectionType = source.readString()!!.let(SelectionType::valueOf),
        sizeChart =
        source.readInt().let {
            when (it) {
                0 -> null
                else -> SizeChart.CREATOR.createFromParcel(source)
            }
        },
        placements = List(source.readInt()) { source.readString()!!.let(Placement::valueOf) },
        uiState = source.readString()!!.let(UiState::valueOf),
        range = source.readParcelable(FilterGroup::class.java.classLoader),
        selectedFilters = MutableList(source.readInt()) { Filter.CREATOR.createFromParcel(source) },
        resetFiltersBehavior = source.readParcelable<ResetFiltersBehavior>(FilterGroup::class.java.classLoader)!!
    )

    override fun newArray(size: Int): Array<FilterGroup?> = arrayOfNulls(size)
}
