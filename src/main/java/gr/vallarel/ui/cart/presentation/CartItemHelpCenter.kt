/*
 * One shared, data-free cart entry standing for the help-center row.
 */
package gr.vallarel.ui.cart.presentation

import kotlinx.parcelize.Parcelize

@Parcelize
object CartItemHelpCenter : CartItem()
