/*
 * Parcelable singleton button mode; data object generates its equality and toString.
 */
package gr.vallarel.addtocart.mvi

import kotlinx.parcelize.Parcelize

@Parcelize
data object Unchanged : AddToCartButtonMode()
