/*
 * Bullet-text item that adds a ThemedButton; @Parcelize parcels all three constructor properties,
 * and data-class equality compares all three.
 */
package vallarel.sdk.domain.entities.section.item

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.sku.BulletText

@Parcelize
data class BulletTextWithButton(
    override val title: GarneBex,
    override val bulletTexts: List<BulletText>,
    val button: ThemedButton
) : BulletTextWithActionInfo(title, bulletTexts)
