package app.cart.packageoption

import cartmessage.CartMessageUiItem
import vallarel.sdk.action.Action
import vallarel.sdk.domain.entities.common.ProgressiveText
import vallarel.sdk.domain.entities.common.ThemedUrlImage

/**
 * Item for a single CartPackageOption, potentially containing icon, text, and selection state.
 *
 * @property selected Selection state. True indicates active selection.
 * @property label Primary option text.
 * @property moreLabel Optional secondary text for additional context.
 * @property message Optional CartMessage model is attached if provided.
 * @property icon Optional icon image shown after the label.
 * @property action Action to invoke upon selecting the option, null is not clickable.
 */
internal data class CartPackageOptionUiItem(
    val selected: Boolean,
    val label: ProgressiveText,
    val moreLabel: ProgressiveText?,
    val message: CartMessageUiItem?,
    val icon: ThemedUrlImage?,
    val action: Action?,
)
