package vallarel.sdk.domain.entities.sku

import vallarel.sdk.domain.entities.cart.FooterNote
import vallarel.sdk.domain.entities.common.GarneBex
import vallarel.sdk.domain.entities.common.ThemedButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * The additional services offered for a cart line: a header (image, title, subtitle), the services
 * to choose from, a footer note and the two buttons.
 */
data class AdditionalServices(
    val lineItemId: Long,
    val title: GarneBex,
    val subTitle: GarneBex,
    val image: ThemedUrlImage,
    val footerNote: FooterNote,
    val services: List<Service>,
    val primaryButton: ThemedButton,
    val secondaryButton: ThemedButton,
)
