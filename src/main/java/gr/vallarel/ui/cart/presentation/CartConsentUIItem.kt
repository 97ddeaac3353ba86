/*
 * Parcelable UI model of one cart consent: its non-blank text and selected state.
 */
package gr.vallarel.ui.cart.presentation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import vallarel.sdk.domain.entities.common.NonBlankString

@Parcelize
data class CartConsentUIItem(
    val text: NonBlankString,
    val isSelected: Boolean,
) : Parcelable
