/*
 * Tells whether a SKU's price has the minimum-value type, giving false when the price is null.
 */
package app.sections2

import app.home.sections.ValueFilterMode
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

fun ContentSectionItemSku.isMinimumValue(): Boolean {
    return price?.valueType == ValueFilterMode.MINIMUM_VALUE
}
