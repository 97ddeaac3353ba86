/*
 * Converts an SDK promo banner into its UI model.
 */
package promobanner2

import vallarel.sdk.domain.entities.common.PromoBanner

/**
 * Each item's text and subText are unwrapped to their value; icon and button pass through
 * unchanged.
 */
internal fun PromoBanner.toPromoBannerUiData(): PromoBannerUiData {
    return PromoBannerUiData(
        items = this.items.map {
            PromoBannerItemUiData(
                text = it.text.value,
                subText = it.subText?.value,
                icon = it.icon,
                button = it.button,
            )
        },
        colors = colors,
        dismissible = isDismissible,
        action = action,
    )
}
