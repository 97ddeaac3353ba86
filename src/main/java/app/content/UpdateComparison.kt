package app.content

import vallarel.sdk.domain.entities.sku.Sku

/**
 * Event to refresh comparison state for the category identified by categoryId; selectedSku is the product whose
 * compare control was tapped (it goes into the comparison, or out of it).
 */
data class UpdateComparison(val categoryId: Long, val selectedSku: Sku? = null) : SectionsAction
