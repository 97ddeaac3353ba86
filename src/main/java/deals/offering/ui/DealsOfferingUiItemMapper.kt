/*
 * Turns an SDK deals offering label into its UI item, copying each field as is, except the expiry
 * time, which becomes a countdown item and the action label, which becomes actionText.
 */
package deals.offering.ui

import vallarel.sdk.domain.entities.sku.DealsOfferingLabel

import counter.CounterUiItem

fun DealsOfferingLabel.toDealsOfferingUiItem(): DealsOfferingUiItem {
    val counterUiItem = CounterUiItem.fromExpiresAt(this.expiresAt)

    return DealsOfferingUiItem(
        prominentIcon = prominentIcon,
        prominentBackground = prominentBackground,
        contentBackground = contentBackground,
        contentText = contentText,
        counterUiItem = counterUiItem,
        actionText = actionLabel,
        actionIcon = actionIcon,
        action = action
    )
}
