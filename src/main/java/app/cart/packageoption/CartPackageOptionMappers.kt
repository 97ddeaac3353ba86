/*
 * Converts SDK cart package option entities into UI items, copying each field across and
 * converting the optional message only when present.
 */
package app.cart.packageoption

import cartmessage.toCartMessageUiItem
import vallarel.sdk.domain.entities.cart.CartPackageOption
import vallarel.sdk.domain.entities.cart.CartPackageOptions

/**
 * Maps [CartPackageOption] to its UI representation [CartPackageOptionUiItem].
 */
internal fun CartPackageOption.toCartPackageOptionUiItem(): CartPackageOptionUiItem {
    return CartPackageOptionUiItem(
        selected = selected,
        label = label,
        moreLabel = moreLabel,
        message = message?.toCartMessageUiItem(),
        icon = icon,
        action = action,
    )
}

/**
 * Maps options in their existing order, one UI item per option; an empty list yields an item with
 * no options.
 */
internal fun CartPackageOptions.toCartPackageOptionsUiItem(): CartPackageOptionsUiItem {
    return CartPackageOptionsUiItem(
        options = options.map { it.toCartPackageOptionUiItem() },
    )
}
