package app.pricing

import app.home.sections.ValueFilterMode
import vallarel.sdk.domain.entities.section.item.ContentSectionItemSku

/** Whether the sku's price is the lowest of several (shown with a "from" prefix). */
fun ContentSectionItemSku.hasFromPrice(): Boolean = price?.valueType == ValueFilterMode.MINIMUM_VALUE
