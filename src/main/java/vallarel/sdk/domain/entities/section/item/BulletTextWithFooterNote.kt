/*
 * Bullet-text item that ends with a FooterNote instead of a button; @Parcelize and data-class
 * equality both cover all three properties.
 */
package vallarel.sdk.domain.entities.section.item

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.cart.FooterNote
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.BulletText

@Parcelize
data class BulletTextWithFooterNote(
    override val title: GarneBex,
    override val bulletTexts: List<BulletText>,
    val footerText: FooterNote
) : BulletTextWithActionInfo(title, bulletTexts)
