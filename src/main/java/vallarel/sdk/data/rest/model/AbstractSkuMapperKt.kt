/*
 * Derives two domain values from a REST sku: the name type from the raw nameSource string, and the
 * sku type from the digitalGood flag.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.sku.AbstractSku.SkuNameType
import vallarel.sdk.domain.entities.sku.GiftCard
import vallarel.sdk.domain.entities.sku.Normal
import vallarel.sdk.domain.entities.sku.SkuType

/**
 * Extracts [SkuNameType] from raw source.
 */
internal val AbstractSku.nameType: SkuNameType
    get() = when (this.nameSource) {
        "manufacturer_name" -> SkuNameType.MANUFACTURER_NAME
        // Null or empty gives EMPTY, but a blank string such as a space falls through to
        // DISPLAY_NAME.
        null, "" -> SkuNameType.EMPTY
        else -> SkuNameType.DISPLAY_NAME
    }

/**
 * Extracts [SkuType] from raw source.
 */
internal val AbstractSku.skuType: SkuType
    get() = if (this.digitalGood) GiftCard else Normal
