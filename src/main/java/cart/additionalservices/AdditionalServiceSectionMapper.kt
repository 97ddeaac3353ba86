package cart.additionalservices

import app.domain.util.orNullIfBlank
import app.fragment.CurrencyFormatter
import app.fragment.priceText
import vallarel.sdk.domain.entities.cart.AdditionalService
import vallarel.sdk.domain.entities.cart.AdditionalServiceSection
import vallarel.sdk.domain.entities.common.NonBlankString

/**
 * The cart line's services section as shown: until [showAll], only the first [visibleCount]
 * services, with the "show more" button when some are left out. Item and link positions match the
 * section's own lists, so a click index reads the service and link it came from.
 */
fun AdditionalServiceSection.toUiItem(
    currencyFormatter: CurrencyFormatter,
    showAll: Boolean,
    visibleCount: Int,
): AdditionalServicesUiItem {
    val shown = if (showAll) additionalServices else additionalServices.take(visibleCount)
    return AdditionalServicesUiItem(
        title = title,
        items = shown.map { it.toUiItem(currencyFormatter) },
        showMore = shown.size < additionalServices.size,
    )
}

private fun AdditionalService.toUiItem(currencyFormatter: CurrencyFormatter) = AdditionalServiceUiItem(
    selected = isSelected,
    name = NonBlankString(name),
    cost = NonBlankString(price.priceText(currencyFormatter)),
    comment = comments.orNullIfBlank(),
    linkButtonLabels = links.orEmpty().map { NonBlankString(it.text) },
)
