/*
 * Maps a REST legal warranty section to its domain form, or to null when either the label or the
 * text lacks content.
 */
package vallarel.sdk.data.rest.model

import vallarel.sdk.domain.entities.common.WebUrl
import vallarel.sdk.domain.entities.media.UrlImage
import app.domain.util.isNonBlank as hasContent

internal fun EcommerceLegalWarrantyDetails.toEcommerceLegalWarrantyDetails():
    vallarel.sdk.domain.entities.sku.EcommerceLegalWarrantyDetails? {
    // Either check failing returns null before the non-null assertions below are reached, and the
    // link is passed raw to WebUrl.parse.
    if (!label.hasContent()) return null
    // Icon and link are optional. A blank icon gives no image.
    if (!text.hasContent()) return null

    return vallarel.sdk.domain.entities.sku.EcommerceLegalWarrantyDetails(
        label = label!!,
        text = text!!,
        icon = if (!icon.isNullOrBlank()) UrlImage(url = icon!!) else null,
        link = WebUrl.parse(string = link)
    )
}
