/*
 * Holds the display values for one promo banner item, built from the SDK entity.
 */
package promobanner2

import vallarel.sdk.domain.entities.common.PromoBannerButton
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Only text is required; subText, icon and button may be null.
 */
data class PromoBannerItemUiData(
    val text: String,
    val subText: String?,
    val icon: ThemedUrlImage?,
    val button: PromoBannerButton?
)
