package gr.vallarel.addtocart.mvi

import androidx.compose.runtime.Stable
import kotlinx.parcelize.Parcelize

/**
 * The default render mode.
 */
@Parcelize
@Stable
data object Default : AddToCartButtonMode()
