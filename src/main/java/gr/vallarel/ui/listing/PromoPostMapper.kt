/*
 * Maps a promo post section item to its listing UI item.
 */
package gr.vallarel.ui.listing

import campaigns.toCountDownCardUiItem
import vallarel.sdk.domain.entities.section.item.ContentSectionItemPromoPost

/**
 * A countdown label is built only when a countdown badge exists, and the tooltip flag only records
 * whether a tooltip is present.
 */
fun ContentSectionItemPromoPost.toPromoPostUiItem(): ListingPromoPostUiItem {
    return ListingPromoPostUiItem(
        title = title,
        subTitle = subTitle,
        iconUrl = image?.url,
        countDownLabel = displayAttribute?.countdownBadge?.toCountDownCardUiItem(
            displayAttribute?.label
        ),
        shouldShowTooltip = tooltip != null
    )
}
