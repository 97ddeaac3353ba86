package vallarel.sdk.data.rest.model

import app.domain.util.orNullIfBlank
import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.filters.IconWithBackground
import vallarel.sdk.domain.entities.section.Price

/**
 * Maps [Filter] object received from the server to an actual [vallarel.sdk.domain.entities.filters.Filter] object.
 */
fun Filter.toFilter(): vallarel.sdk.domain.entities.filters.Filter? = run {
    // return@toFilter leaves the whole function, not just run, so the result is null when the name
    // text does not map.
    val name = name.toProgressiveText() ?: return@toFilter null
    vallarel.sdk.domain.entities.filters.Filter(
        baseObjectId = objectId,
        name = name,
        priceMin = Price.factory.createPrice(
            value = priceMin?.toDoubleOrNull(),
            formattedValue = formattedPriceMin?.orNullIfBlank()
        ),
        priceMax = Price.factory.createPrice(
            value = priceMax?.toDoubleOrNull(),
            formattedValue = formattedPriceMax?.orNullIfBlank()
        ),
        iconContainer = icon?.toDomain(),
        badge = badge?.toThemedBadge(),
        action = action?.toAction(),
        updateUrl = WebUrl.parse(actionUrl),
        count = count.orNullIfBlank(),
        isSelected = selected,
        isDisabled = disabled,
    )
}

fun Filter.toIconWithBackground(): IconWithBackground? =
    icon?.toDomain()

/**
 * True only when the icon maps to an IconWithBackground with a non-null icon; the icon is mapped
 * again on every read.
 */
val Filter.hasIcon: Boolean
    get() = this.toIconWithBackground()?.icon != null
