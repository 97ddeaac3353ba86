/*
 * Maps cart buying options to UI items, marking the item whose position matches the selected index
 * as selected.
 */
package app.cart.buyingoptions

import badges.toBadgeUiItem
import gr.vallarel.ui.cart.presentation.CartItemBuyingOptions
import vallarel.sdk.domain.entities.cart.CartBuyingOption

fun CartBuyingOption.toUiItem(
    selected: Boolean
) = CartBuyingOptionUiItem(
    title = title,
    description = description,
    badge = badge?.toBadgeUiItem(),
    state = if (isEnabled) BuyingOptionState.Enabled(selected) else BuyingOptionState.Disabled
)

fun CartItemBuyingOptions.toUiItems() =
    CartBuyingOptionsUiItem(
        items = buyingOptions.items.mapIndexed { index, buyingOption ->
            buyingOption.toUiItem(
                selected = selectedOption == index
            )
        },
        title = buyingOptions.title
    )
