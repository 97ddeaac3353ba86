package gr.vallarel.ui.cart

import cart.CartPresenter

/**
 * Suspending work launched from onViewCreated; delegates to the presenter.
 */
internal suspend fun CartFragment.cartLoadCoroutine() {
    // Throws ClassCastException when the presenter is not a CartPresenter.
    val presenter = getPresenter() as CartPresenter
    presenter.loadData()
}
