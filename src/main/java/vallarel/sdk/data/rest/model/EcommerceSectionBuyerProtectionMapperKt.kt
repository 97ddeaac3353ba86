package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.common.WebUrl
import app.domain.util.isNonBlank as hasContent

internal fun EcommerceSectionBuyerProtection.toEcommerceSectionBuyerProtection():
    vallarel.sdk.domain.entities.sku.EcommerceSectionBuyerProtection? {
    // Both label and text must have content. A null or empty checklist becomes an empty list.
    if (!label.hasContent()) return null
    if (!text.hasContent()) return null

    return vallarel.sdk.domain.entities.sku.EcommerceSectionBuyerProtection(
        label = label!!,
        text = text!!,
        infoList = if (!checklist.isNullOrEmpty()) checklist!! else emptyList(),
        link = WebUrl.parse(string = link)
    )
}
