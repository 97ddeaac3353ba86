/*
 * Bundles the proxies, add-to-cart mode, optional shop id, inflater, lifecycle and expansion view
 * model into one object handed to listing code.
 */
package ui.contentsections

import addtocart2.AddToCartProxy
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import app.calrevik.ExpansionViewModel
import torrano.TorraNoProxy
import gr.vallarel.addtocart.mvi.AddToCartButtonMode

class ListingDependencies(
    val torraNoProxy: TorraNoProxy,
    val addToCartProxy: AddToCartProxy,
    val addToCartButtonMode: AddToCartButtonMode,
    val shopId: Long?,
    val inflater: LayoutInflater,
    val lifecycle: Lifecycle,
    val calreVikViewModel: ExpansionViewModel,
)
