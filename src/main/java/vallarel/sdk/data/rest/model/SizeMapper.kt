/*
 * Derives return availability from a REST size's stock fields, and maps the size to a domain Size
 * when it has a usable value and display text.
 */
package vallarel.sdk.data.rest.model

import catalog.attributes.CatalogType
import mapping.mapItems
import order.returns.ReturnAvailability
import vallarel.sdk.domain.entities.sizes.Size

fun RestSize.toAvailability(): ReturnAvailability {

    val hasStock = maxQuantity > 0
    val hasQuantityLeft = quantityBreakEven > 0

    // Checks run in order: lack of e-commerce availability wins, then zero stock, then zero
    // remaining quantity. For example, maxQuantity=3 with quantityBreakEven=0 gives
    // YES_BUT_USER_REACHED_QUANTITY_LIMIT.
    val result =  when {
        !ecommerceAvailable -> ReturnAvailability.NO
        !hasStock -> ReturnAvailability.YES_BUT_OUT_OF_STOCK
        !hasQuantityLeft -> ReturnAvailability.YES_BUT_USER_REACHED_QUANTITY_LIMIT
        hasStock && hasQuantityLeft -> ReturnAvailability.YES
        else -> ReturnAvailability.NO
    }

    return result
}

fun RestSize.toSize(sizeType: CatalogType): Size? {
    return cleanValue
        ?.takeIf { it.isNotBlank() }
        ?.let { cleanValue ->
            val formattedValues = formattedValues
                ?.mapItems { it.toProgressiveText() }

            // A size needs a non-blank formattedValue or at least one formatted text; a blank
            // cleanValue has already returned null.
            if (formattedValue.orEmpty().isBlank() && formattedValues.isNullOrEmpty()) {
                return@let null
            } else {
                return@let Size(
                    value = cleanValue,
                    displayValue = formattedValue.orEmpty(),
                    type = sizeType,
                    isSuggested = isSuggested,
                    progressiveTexts = formattedValues,
                )
            }
        }
}
