/*
 * Converts a domain Filter into the UI item type that FiltersGrid renders, choosing the item class
 * and its input indicator from a FilterType.
 */
package filter.ui

import app.filters2.FilterType
import app.ui.checkbox.FilterInputType
import badges.toBadgeUiItem
import vallarel.sdk.domain.entities.filters.Filter

/**
 * Chip items drop the filter's action, so selection goes only through updateUrl.
 */
private fun Filter.toChipItem() = ChipFilterUiItem(
    name = name,
    count = count?.value,
    enabled = !isDisabled,
    selected = isSelected,
    badge = badge?.toBadgeUiItem(),
    updateUrl = updateUrl,
    icon = iconContainer?.icon
)

private fun Filter.toDefaultItem(indicatorType: FilterInputType? = null) = DefaultFilterUiItem(
    name = name,
    count = count?.value,
    enabled = !isDisabled,
    selected = isSelected,
    badge = badge?.toBadgeUiItem(),
    updateUrl = updateUrl,
    action = action,
    icon = iconContainer?.icon,
    indicatorType = indicatorType
)

/**
 * Fails fast: an image tile needs a picture, so a missing iconContainer or icon throws
 * IllegalArgumentException.
 */
private fun Filter.toImageItem(): ImageFilterUiItem {
    return ImageFilterUiItem(
        name = name,
        count = count?.value,
        enabled = !isDisabled,
        selected = isSelected,
        updateUrl = updateUrl,
        action = action,
        image = iconContainer?.icon ?: throw IllegalArgumentException("Image Filter without Image"),
        imageContainerColor = iconContainer?.backgroundColor
    )
}

/**
 * Any type not matched by the branches below falls back to a checkbox indicator.
 */
fun Filter.toUiItem(type: FilterType): FilterUiItem = when (type) {
    FilterType.CHIP -> toChipItem()
    // PRICE is drawn the same way as RADIO, with a radio indicator.
    FilterType.RADIO, FilterType.PRICE -> this.toDefaultItem(FilterInputType.Radio)
    // LINK rows are built with no input indicator.
    FilterType.LINK -> this.toDefaultItem()
    FilterType.IMAGE -> this.toImageItem()
    else -> this.toDefaultItem(FilterInputType.Checkbox)
}
