/*
 * Turns a size filter group into a SizeChart made of a Sizes variant and an optional wizard
 * configuration. resolveSizes checks the group's shape in order. A group without units becomes a
 * plain list, and a multiple_unit or multiple_system group gets one bucket per unit. Anything
 * else, including non-size groups or groups without filters, becomes NoSizes. Both shapes build
 * sizes through toSize and use the same suggestion.
 */
package vallarel.sdk.data.rest.model

import app.filters2.FilterType
import catalog.attributes.CatalogType
import vallarel.sdk.domain.entities.sizes.Description
import vallarel.sdk.domain.entities.sizes.ListOfSizes
import vallarel.sdk.domain.entities.sizes.MultipleUnitsOfSizes
import vallarel.sdk.domain.entities.sizes.NoSizes
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sizes.SizeSuggestion
import vallarel.sdk.domain.entities.sizes.Sizes
import vallarel.sdk.domain.entities.sizes.SizesUnit
import vallarel.sdk.domain.entities.sizes.WizardConfiguration

fun toSizeChart(filterGroup: FilterGroup): SizeChart {
    return SizeChart(
        sizes = filterGroup.resolveSizes(),
        wizardConfiguration = filterGroup.buildWizardConfiguration(),
    )
}

private fun FilterGroup.resolveSizes(): Sizes {
    return when {
        isListOfSizes() -> toListOfSizes()
        isMultipleUnits() -> toMultipleUnitsOfSizes()
        else -> NoSizes
    }
}

private fun FilterGroup.buildWizardConfiguration(): WizardConfiguration? {
    return filterBehaviour?.wizardInfo?.toWizardConfiguration()
}

private fun FilterGroup.hasSizeFilters(): Boolean {
    return filters.isNotEmpty() && type == FilterTypeMapper.keyForType(FilterType.SIZE)
}

private fun FilterGroup.isListOfSizes(): Boolean {
    if (!hasSizeFilters()) return false
    val behaviour = filterBehaviour
    // Null and empty units are treated alike, so a group that has a behaviour but no units still
    // becomes a plain list.
    return behaviour == null || behaviour.units.isNullOrEmpty()
}

private fun FilterGroup.isMultipleUnits(): Boolean {
    if (!hasSizeFilters()) return false
    val behaviour = filterBehaviour ?: return false
    if (behaviour.units.isEmpty()) return false
    // If units exist but the behaviour type is something else, such as "single" with two units,
    // both checks fail and the group resolves to NoSizes.
    return behaviour.type == "multiple_unit" || behaviour.type == "multiple_system"
}

private fun FilterGroup.toListOfSizes(): ListOfSizes {
    return ListOfSizes(
        filters.mapNotNull(Filter::toSize),
        SizeSuggestion.create(shouldSuggestSizes, suggestedTitle),
    )
}

private fun FilterGroup.toMultipleUnitsOfSizes(): MultipleUnitsOfSizes {
    // Filters are bucketed by groupIndex; null entries from toSize are dropped from the lists.
    val sizesByGroupIndex: MutableMap<Int?, MutableList<Size?>> = mutableMapOf()
    for (f in filters) {
        sizesByGroupIndex
            .getOrPut(f.groupIndex, ::mutableListOf)
            .add(f.toSize())
    }
    // Each unit takes the sizes whose groupIndex equals its own, and a unit with no matching
    // filters gets an empty list. Filters whose groupIndex matches no unit are dropped. The !!
    // relies on isMultipleUnits having already checked the behaviour.
    return MultipleUnitsOfSizes(filterBehaviour!!.units.map {
        SizesUnit(
            id = it.hashCode(),
            title = it.title,
            progressiveTitles = null,
            description = Description(
                value = it.description,
                valueInGenitive = it.descriptionGenitive.orEmpty(),
            ),
            sizes = sizesByGroupIndex[it.groupIndex].orEmpty().filterNotNull(),
            suggestion = SizeSuggestion.create(shouldSuggestSizes, suggestedTitle),
        )
    })
}

/**
 * A filter with a null name text yields no Size, because the return inside the argument list exits
 * before the object is built.
 */
private fun Filter.toSize(): Size? {
    return Size(
        value = id.toString(),
        displayValue = name.text ?: return null,
        type = CatalogType.NORMAL,
        isSuggested = isSuggested,
    )
}
