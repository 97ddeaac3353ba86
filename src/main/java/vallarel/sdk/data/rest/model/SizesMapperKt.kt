/*
 * Turns REST size information into a domain SizeChart. toSizeChart checks that some size group
 * holds values, then picks a layout by the type string: one list, several units or several size
 * systems. Each layout converts sizes through the caller's convertToSize and drops those it maps
 * to null. Wizard settings, prompt type, picker visibility and top actions are mapped alongside,
 * with defaults.
 */
package vallarel.sdk.data.rest.model

import catalog.attributes.AgeSizeType
import catalog.attributes.BrandSizeType
import catalog.attributes.Gender
import catalog.attributes.Visibility
import mapping.mapList
import java.util.Locale
import vallarel.sdk.data.rest.model.components.RestText
import vallarel.sdk.domain.entities.sizes.Brand
import vallarel.sdk.domain.entities.sizes.Description
import vallarel.sdk.domain.entities.sizes.DominantRepresentation
import vallarel.sdk.domain.entities.sizes.Dynamic
import vallarel.sdk.domain.entities.sizes.Embedded
import vallarel.sdk.domain.entities.sizes.ListOfSizes
import vallarel.sdk.domain.entities.sizes.MultipleSystemsOfSizes
import vallarel.sdk.domain.entities.sizes.MultipleUnitsOfSizes
import vallarel.sdk.domain.entities.sizes.Size
import vallarel.sdk.domain.entities.sizes.SizeChart
import vallarel.sdk.domain.entities.sizes.SizeSuggestion
import vallarel.sdk.domain.entities.sizes.Sizes
import vallarel.sdk.domain.entities.sizes.SizesUnit
import vallarel.sdk.domain.entities.sizes.WizardConfiguration
import vallarel.sdk.domain.entities.sizes.WizardType

fun SizesInfo.toSizeChart(convertToSize: (RestSize) -> Size?): SizeChart? {
    // This check means the first() calls below always find a group.
    if(availableSizes.isNullOrEmpty()) return null

    // For example, groups with 0 and 3 values pass, while groups that are all empty give null.
    if (!availableSizes.any { it.values.isNotEmpty() }) return null

    // Any type other than these two strings falls back to a single list.
    return SizeChart(
        sizes = when (type) {
            "multiple_unit" -> toMultipleUnitsOfSizes(convertToSize = convertToSize)
            "multiple_system" -> toMultipleSystemsOfSizes(convertToSize = convertToSize)
            else -> toListOfSizes(convertToSize = convertToSize) // accept all unknown types
        },
        wizardConfiguration = wizard?.toWizardConfiguration(),
        promptType = promptType.toSizeType(),
        sizeVisibility = if(lockedSizePicker) Visibility.HIDDEN else Visibility.VISIBLE,
        sizeTopActions = sizePickerTopActions?.mapList { it?.toSizePickerTopAction() }
    )
}

/**
 * Only the first group is used, even when others exist.
 */
private fun SizesInfo.toListOfSizes(
    convertToSize : (RestSize) -> Size?
): Sizes {
    val firstAvailableSize = availableSizes.first()
    return ListOfSizes(
        values = firstAvailableSize.values.mapNotNull(convertToSize),
        suggestion = SizeSuggestion.create(
            shouldSuggestSizes = firstAvailableSize.shouldSuggestSizes,
            suggestedSizeTitle = firstAvailableSize.suggestedTitle
        )
    )
}

/**
 * Keeps only the groups that have values and turns each into a SizesUnit, in order.
 */
private fun SizesInfo.toMultipleUnitsOfSizes(
    convertToSize : (RestSize) -> Size?
): Sizes = MultipleUnitsOfSizes(
    units = availableSizes
        .filter { it.values.isNotEmpty() }
        .map { it.toSizesUnit(convertToSize) }
)

/**
 * Reads only the first group. Its dominant values skip sizes that have no dominantValue, so there
 * may be fewer of them than sizes.
 */
private fun SizesInfo.toMultipleSystemsOfSizes(
    convertToSize: (RestSize) -> Size?
): Sizes {
    val firstAvailableSize = availableSizes.first()
    // Throws IllegalArgumentException if the first group lacks either field, so toSizeChart throws
    // instead of returning null.
    val dominantTitle = requireNotNull(firstAvailableSize.dominantTitle)
    val systemDelimiter = requireNotNull(firstAvailableSize.systemDelimiter)

    // The unit id is the group's hashCode, and its description is empty.
    return MultipleSystemsOfSizes(
        unit = SizesUnit(
            id = firstAvailableSize.hashCode(),
            title = firstAvailableSize.title,
            progressiveTitles = firstAvailableSize.titles.mapList(RestText::toProgressiveText),
            description = Description(""),
            sizes = firstAvailableSize.values.mapNotNull(convertToSize),
            suggestion = SizeSuggestion.create(
                shouldSuggestSizes = firstAvailableSize.shouldSuggestSizes,
                suggestedSizeTitle = firstAvailableSize.suggestedTitle
            )
        ),
        dominantRepresentation = DominantRepresentation(
            title = dominantTitle,
            delimiter = systemDelimiter,
            values = firstAvailableSize.values.mapNotNull { it.dominantValue }
        )
    )
}

/**
 * A null descriptionGenitive becomes an empty string.
 */
private fun SizeInfoUnit.toSizesUnit(
    convertToSize : (RestSize) -> Size?
): SizesUnit =
    SizesUnit(
        id = hashCode(),
        title = title,
        progressiveTitles = titles.mapList(RestText::toProgressiveText),
        description = Description(description, descriptionGenitive.orEmpty()),
        sizes = values.mapNotNull(convertToSize),
        suggestion = SizeSuggestion.create(
            shouldSuggestSizes = shouldSuggestSizes,
            suggestedSizeTitle = suggestedTitle
        )
    )

/**
 * A null or empty type or format gives null. When remoteData is set the result is Dynamic;
 * otherwise it is Embedded with the format.
 */
fun WizardInfo.toWizardConfiguration() : WizardConfiguration?  {

    val wizardType: WizardType = if (type.isNullOrEmpty()) return null
    else {
        if (format.isNullOrEmpty()) return null
        else if (remoteData) Dynamic(type!!, format.toBrandSizesType())
        else Embedded(format!!)
    }

    val wizardExtra: WizardExtraInfo? = extra
    // Missing extra data, or a missing gender, means Male.
    val gender: Gender = wizardExtra?.toGender() ?: Gender.Male
    val brand: Brand? = wizardExtra?.toBrand()
    return WizardConfiguration(wizardType, gender, brand)
}

/**
 * Ignores its receiver and always returns BrandSizes.
 */
private fun String?.toBrandSizesType() : BrandSizeType {
    return BrandSizeType.BrandSizes
}

/**
 * The value is lowercased with the default locale, and null is read as "men". Only "women" gives
 * Female: "WOMEN" gives Female, while "unisex" gives Male.
 */
private fun WizardExtraInfo.toGender() : Gender = when (gender?.lowercase(Locale.getDefault()) ?: "men") {
    "women" -> Gender.Female
    else -> Gender.Male
}

/**
 * A null or empty brand gives null; otherwise Brand.create decides the result.
 */
private fun WizardExtraInfo.toBrand() : Brand? {
    if (brand.isNullOrEmpty()) return null
    return Brand.create(brand!!)
}

/**
 * Matches are exact and case-sensitive, and anything else, including null, maps to SIZE.
 */
private fun String?.toSizeType() : AgeSizeType = when {
        this == "size_number" -> AgeSizeType.SIZE_NUMBER
        this == "age" -> AgeSizeType.AGE
        else -> AgeSizeType.SIZE
    }
