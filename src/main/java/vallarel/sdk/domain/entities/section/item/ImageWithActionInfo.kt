/*
 * Bottom-sheet item with a title, a description, a themed image and a button; it extends the base
 * directly, not the bullet-text parent.
 */
package vallarel.sdk.domain.entities.section.item

import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedUrlImage

@Parcelize
data class ImageWithActionInfo(
    override val title: GarneBex,
    val description: GarneBex,
    val image: ThemedUrlImage,
    val button: ThemedButton
) : InfoBottomSheetItem(title)
