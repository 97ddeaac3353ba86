/*
 * Holds the UI model for a whole promo banner.
 */
package promobanner2

import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ThemedBlockColors

/**
 * The dismissible flag is copied from the SDK banner's isDismissible.
 */
data class PromoBannerUiData(
    val items: List<PromoBannerItemUiData>,
    val colors: ThemedBlockColors,
    val dismissible: Boolean,
    val action: Action?
)
