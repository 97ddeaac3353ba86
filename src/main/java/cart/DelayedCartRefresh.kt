/*
 * Waits the polling interval from CartExtras, or zero when none is set, then has the presenter
 * reload data.
 */
package cart

import app.cart.checkout.CartExtras
import kotlinx.coroutines.delay

class DelayedCartRefresh(
    private val extras: CartExtras,
    private val presenter: CartPresenter
) {

    suspend fun refresh() {
        val delayMillis = extras.polling?.interval?.toLong() ?: 0L
        delay(delayMillis)
        presenter.loadData()
    }

}
