/*
 * Parcelable UI state that records whether adding to cart is enabled.
 */
package gr.vallarel.widgets.addtocartmodule

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AddToCartUiState(
    val addToCartEnabled: Boolean,
) : Parcelable
