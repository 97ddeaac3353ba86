/*
 * Maps a domain cart consent to its UI item, with checked becoming isSelected.
 */
package app.cart.ui

import gr.vallarel.ui.cart.presentation.CartConsentUIItem
import vallarel.sdk.domain.entities.cart.CartConsent

fun CartConsent.toCartConsentItem() = CartConsentUIItem(
    text = text,
    isSelected = checked,
)
