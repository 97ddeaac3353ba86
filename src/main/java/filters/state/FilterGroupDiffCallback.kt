/*
 * Tells RecyclerView's DiffUtil how an old list of FilterGroup rows maps onto a new one. Rows
 * count as the same item when their ids match. Their contents are then compared field by field.
 * Size charts are compared in depth through nested helpers, going from SizeChart to the Sizes
 * subtype, then to SizesUnit and finally to Size. When the contents of a matched row differ, the
 * whole new group is handed to the adapter as the change payload. Both lists are held as given, so
 * they should not change while DiffUtil runs.
 */
package filters.state

import androidx.recyclerview.widget.DiffUtil
import vallarel.sdk.domain.entities.filters.group.FilterGroup
import vallarel.sdk.domain.entities.sizes.ListOfSizes
import vallarel.sdk.domain.entities.sizes.MultipleSystemsOfSizes
import vallarel.sdk.domain.entities.sizes.MultipleUnitsOfSizes
import vallarel.sdk.domain.entities.sizes.NoSizes
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sizes.Sizes
import vallarel.sdk.domain.entities.sizes.SizesUnit
import vallarel.sdk.domain.entities.sizes.WizardConfiguration

/**
 * DiffUtil callback that allows to update the UI when new information available for a filter group.
 *
 * The callback provides information about:
 *
 * 1. Updated filter items for filter groups
 * 2. Updated properties of filter groups such as expansion state,
 * explanation and size chart.
 */
class FilterGroupDiffCallback(
    private val oldList: List<FilterGroup>,
    private val newList: List<FilterGroup>,
) : DiffUtil.Callback() {

    /**
     * Compares the two collections pair by pair at the same index and stops at the first mismatch.
     * A size difference fails before any element is checked. For example, [a, b] against [a, c]
     * fails at index 1.
     */
    private fun <T> Collection<T>.sameElements(
        other: Collection<T>,
        condition: (T, T) -> Boolean,
    ): Boolean {
        return size == other.size &&
            indices.all { i -> condition(this.elementAt(i), other.elementAt(i)) }
    }

    /**
     * Decides content equality for two groups that already share an id. Every field uses == except
     * the size chart, which goes through areSizeChartsEqual. As a result, only the chart fields
     * listed there affect the result.
     */
    private fun areGroupsEqual(
        old: FilterGroup,
        new: FilterGroup,
    ): Boolean {
        return old.id == new.id &&
            old.name == new.name &&
            old.collapsedSubtitle.let { oldSubtitle ->
                val newSubtitle = new.collapsedSubtitle
                // Two null subtitles count as equal. One null and one non-null subtitle do not.
                oldSubtitle == null && newSubtitle == null ||
                    oldSubtitle != null && newSubtitle != null && oldSubtitle == newSubtitle
            } &&
            old.type == new.type &&
            old.filters == new.filters &&
            old.showMoreUrl == new.showMoreUrl &&
            old.explanation == new.explanation &&
            areSizeChartsEqual(old.sizeChart, new.sizeChart) &&
            old.expansionState == new.expansionState &&
            old.range == new.range
    }

    /**
     * Only label, value, selection and availability are compared, so other Size fields never
     * trigger a rebind.
     */
    private fun areSizeEqual(old: Size, new: Size): Boolean {
        return old.label == new.label &&
            old.value == new.value &&
            old.isSelected == new.isSelected &&
            old.isAvailable == new.isAvailable
    }

    private fun areSizeChartsEqual(old: SizeChart?, new: SizeChart?): Boolean {
        // The identity check also covers both charts being null, so only a single null reaches the
        // next line.
        if (old === new) return true
        if (old == null || new == null) return false

        return areSizesEqual(old.sizes, new.sizes) &&
            areWizardConfigsEqual(old.wizardConfiguration, new.wizardConfiguration) &&
            old.type == new.type &&
            old.mode == new.mode
    }

    private fun areSizesEqual(old: Sizes, new: Sizes): Boolean {
        if (old === new) return true

        // Requiring the exact same runtime class lets the casts of new in the branches below match
        // the subclass of old.
        if (old::class != new::class) return false

        // Any Sizes subtype other than the four listed falls to false, even when the contents
        // match.
        return when (old) {
            is NoSizes -> true

            is ListOfSizes -> areSizeListsEqual(old.values, (new as ListOfSizes).values)

            is MultipleSystemsOfSizes ->
                areSizesUnitEqual((old).unit, (new as MultipleSystemsOfSizes).unit) &&
                    old.dominantRepresentation.code == new.dominantRepresentation.code &&
                    old.dominantRepresentation.name == new.dominantRepresentation.name &&
                    old.dominantRepresentation.description == new.dominantRepresentation.description

            is MultipleUnitsOfSizes ->
                areSizesUnitListsEqual(old.units, (new as MultipleUnitsOfSizes).units)

            else -> false
        }
    }

    /**
     * Units match on label, on the representation's name and code, and on their size lists
     * compared in order.
     */
    private fun areSizesUnitEqual(old: SizesUnit, new: SizesUnit): Boolean {
        if (old === new) return true
        return old.label == new.label &&
            old.representation.name == new.representation.name &&
            old.representation.code == new.representation.code &&
            areSizeListsEqual(old.sizes, new.sizes)
    }

    /**
     * Two null configurations are equal by identity. One null configuration is never equal to a
     * non-null one.
     */
    private fun areWizardConfigsEqual(old: WizardConfiguration?, new: WizardConfiguration?): Boolean {
        if (old === new) return true
        if (old == null || new == null) return false
        return old.title == new.title &&
            old.isEnabled == new.isEnabled &&
            old.url == new.url
    }

    private fun areSizeListsEqual(old: List<Size>, new: List<Size>): Boolean {
        return old.sameElements(new, ::areSizeEqual)
    }

    private fun areSizesUnitListsEqual(old: List<SizesUnit>, new: List<SizesUnit>): Boolean {
        return old.sameElements(new, ::areSizesUnitEqual)
    }

    /**
     * DiffUtil calls this only for position pairs that areItemsTheSame already matched.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return areGroupsEqual(
            old = oldList[oldItemPosition],
            new = newList[newItemPosition],
        )
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // If either id is null, the two rows are never treated as the same item, so they are
        // redrawn as a removal plus an insertion.
        val oldId = (oldList[oldItemPosition] as? FilterGroup)?.id
        val newId = (newList[newItemPosition] as? FilterGroup)?.id
        return oldId != null && newId != null && oldId == newId
    }

    /**
     * The payload is the full new group, which reaches the adapter in the payloads list of
     * onBindViewHolder.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any {
        return newList[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }
}
