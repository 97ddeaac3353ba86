package gr.vallarel.addtocart.mvi

import android.os.Parcelable

/**
 * Actions handled by the add-to-cart flow.
 */
sealed interface AddToCartAction : Parcelable
