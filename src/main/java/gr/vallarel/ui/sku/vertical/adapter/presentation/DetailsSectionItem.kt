/*
 * Parcelable SKU list item holding non-blank body text; two instances are equal, and hash alike,
 * exactly when their bodies are equal.
 */
package gr.vallarel.ui.sku.vertical.adapter.presentation

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString

@Parcelize
class DetailsSectionItem(
    val body: NonBlankString
) : SkuListItem() {

    override fun equals(other: Any?): Boolean =
        this === other || other is DetailsSectionItem && body == other.body

    override fun hashCode(): Int = body.hashCode()
}
